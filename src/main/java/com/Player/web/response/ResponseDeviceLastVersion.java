/*
 * Response envelope with a latest-version body b, serialized together with the inherited header
 * and flag.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDeviceLastVersion extends ResponseCommon
{
	private static final long serialVersionUID = -4524482133527206281L;

	public ResponseDeviceLastVersionBody	b;
	
	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
