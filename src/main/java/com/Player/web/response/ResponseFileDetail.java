/*
 * Response envelope with a file detail body b.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseFileDetail extends ResponseCommon {
	public ResponseFileDetailBody b;
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
