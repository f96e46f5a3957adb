/*
 * Response envelope with a super password body b, serialized along with the header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDeviceSuperPasswordInfo extends ResponseCommon
{
	public ResponseDeviceSuperPasswordInfoBody	b;
	
	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
