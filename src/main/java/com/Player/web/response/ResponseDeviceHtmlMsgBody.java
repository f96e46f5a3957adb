/*
 * Body pairing a list of DeviceHtmlExpire entries with the item id they belong to. toJsonString
 * serializes only this body.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDeviceHtmlMsgBody implements Serializable {
	public List<DeviceHtmlExpire> expire;
	public String item_id;	// 设备唯一id

	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
