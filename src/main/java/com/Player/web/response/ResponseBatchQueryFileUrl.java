/*
 * Response envelope with a batch file-URL body b, serialized together with the inherited header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseBatchQueryFileUrl	extends	ResponseCommon
{
	public ResponseBatchQueryFileUrlBody b;
	@Override
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
