/*
 * Response envelope with a file list body b.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseFileList  extends ResponseCommon {
	public ResponseFileListBody b;
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
