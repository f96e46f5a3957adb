/*
 * Response envelope with a device HTML expiry body b, serialized together with the header and
 * flag.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDeviceHtmlMsg extends ResponseCommon {
	private static final long serialVersionUID = 8255236789537523140L;

	public ResponseDeviceHtmlMsgBody	b;

	@Override
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
