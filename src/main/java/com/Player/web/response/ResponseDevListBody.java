/*
 * Body holding the list of DevItemInfo nodes. toJsonString serializes only this wrapper.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDevListBody implements Serializable
{
	public List<DevItemInfo> nodes;

	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
