/*
 * Body holding a list of CookbookInfo entries. toJsonString serializes only this wrapper.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseGetCookbookBody implements Serializable
{
	private static final long serialVersionUID = 6877624432063880830L;
	
	public List<CookbookInfo> cookbooks;
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
