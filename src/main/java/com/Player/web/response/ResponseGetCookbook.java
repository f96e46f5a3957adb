/*
 * Response envelope with a cookbook-list body b, serialized together with the header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetCookbook extends ResponseCommon
{
	private static final long serialVersionUID = -8328496636392558081L;

	public ResponseGetCookbookBody b;
	
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
