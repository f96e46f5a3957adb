/*
 * Response envelope that adds the node body b to the header from ResponseCommon. toJsonString
 * writes the whole object, body included, through fastjson.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseAddNode extends ResponseCommon
{
	private static final long serialVersionUID = -4524482133527206281L;

	public ResponseAddNodeBody	b;

	@Override
	public	String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
