/*
 * Body holding one device super password string. toJsonString writes just this field.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseDeviceSuperPasswordInfoBody implements Serializable
{
	public	String	super_password;	//	string 设备超级密码
	
	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
