/*
 * Response envelope with a device-list body b and two extra flags, isDevListCache and isRootDir,
 * both false by default. toJsonString writes everything together.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDevList	extends ResponseCommon
{
	private static final long serialVersionUID = 8255236789537523140L;

	public ResponseDevListBody	b;
	public boolean				isDevListCache;
	public boolean				isRootDir;

	@Override
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
	
}
