/*
 * Body for adding or removing alarm push settings for a set of devices, with opcode choosing
 * which. It also carries push client details and devices reached without login. When it is the b
 * of a RequestAlarmSetting, RequestCommon.toJsonString reads its no_login_mode and passes it into
 * the Rextra it builds. Setting that field therefore changes the envelope as well as the body.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAlarmSettingBody implements Serializable {

	private static final long serialVersionUID = 7670807412250457466L;
	
	/** 设备集合 **/
    public String[] devs;
    /** 报警事件集合 **/
    public int[] alarm_events;
    /** Token **/
    public String client_id;
    /** 客户端类型，5：百度推送，6：极光推送 **/
    public int client_type;
    /** 关闭推送，1：关闭推送，0：开启推送 **/
    public int disable_notify;
    /** 自定义标记 **/
    public String custom_flag = "";
    /** 推送类型。0：通用推送，1：静默推送 **/
    public int notify_type;
    /** and推送参数 **/
    public String notify_param;
    /** 0：添加，1：删除 **/
    public int opcode;
    /** 不登录信息 **/
    public P2pConnectInfo[] no_login_devs;
    /** 不登录方式,0:只查询未登录的通道,1:查询所有通道的不登录信息 **/
    public int no_login_mode = 0;
	
	public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
