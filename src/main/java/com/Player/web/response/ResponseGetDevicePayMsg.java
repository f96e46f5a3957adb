/*
 * Response envelope with a body b of type ResponseGetDevicePayMsgBody, serialized together with
 * the header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetDevicePayMsg extends ResponseCommon
{
	private static final long serialVersionUID = -4524482133527206281L;

	public ResponseGetDevicePayMsgBody	b;
	
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
