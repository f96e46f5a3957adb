/*
 * Body for deleting alarm records chosen by device, user, event types, time range or alarm IDs.
 * client_type defaults to 3 and client_id to empty. Its no_login_mode is read by
 * RequestCommon.toJsonString when the body sits in a RequestDeleteAlarm.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteAlarmBody implements Serializable {

	private static final long serialVersionUID = 1048043112440453632L;
	
	/** umid id **/
	public String dev_id;
	/** 用户ID **/
	public String user_id;
	/** 报警事件集合 **/
	public int[] alarm_events;
	/** 开始时间 **/
	public String start_time;
	/** 结束时间 **/
	public String end_time;
	/** 报警信息ID集合 **/
	public String[] alarm_ids;
	/** 报警信息ID **/
	public String alarm_id;
	/** 安全码 **/
	public String client_id = "";
	/** 客户端类型：1：android，2：ios，3：web 5：百度推送，6：极光推送 **/
	public int client_type = 3;
	/** 自定义标记 **/
	public String custom_flag = "";
	/** 不登录方式,0:只查询未登录的通道,1:查询所有通道的不登录信息 **/
	public int no_login_mode = 0;
	
	public String toJsonString() {
	    return JSON.toJSONString(this);
	}
}
