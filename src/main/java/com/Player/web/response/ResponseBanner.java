/*
 * Response envelope carrying a banner-list body b. toJsonString writes the header, the flag and
 * the body together.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseBanner extends ResponseCommon
{
	private static final long serialVersionUID = -4524482133527206281L;

	public ResponseBannerBody	b;

	@Override
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
