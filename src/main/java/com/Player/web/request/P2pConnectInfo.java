/*
 * Holds the login details for one device channel. RequestAlarmSettingBody carries arrays of these
 * in no_login_devs.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * p2p信息
 */
public class P2pConnectInfo implements Serializable {

	private static final long serialVersionUID = -2750074387316204857L;
	/** umid ID **/
	public String umid = "";
	/** 用户名 **/
	public String user = "";
	/** 密码 **/
	public String passwd = "";
	/** 设备ID **/
	public String dev_id = "";
	/** 通道号 **/
	public int channel = 0;
	/** 设备名称 **/
	public String dev_name = "";
	
	/**
	 * Serializes just this object with fastjson, with the field names as JSON keys.
	 */
	public String toJsonString() {
	    return JSON.toJSONString(this);
	}

    
}
