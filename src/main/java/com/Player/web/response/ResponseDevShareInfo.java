/*
 * Response envelope with a share-list body b, serialized together with the inherited header and
 * flag.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDevShareInfo	extends ResponseCommon
{
	private static final long serialVersionUID = 8255236789537523140L;

	public ResponseDevShareInfoBody	b;

	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
	
}
