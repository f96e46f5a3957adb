/*
 * Response envelope with a baby-profile body b, serialized together with the header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetBabyInfo extends ResponseCommon
{
	private static final long serialVersionUID = -2593198517431617619L;
	public ResponseGetBabyInfoBody	b;
	
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
