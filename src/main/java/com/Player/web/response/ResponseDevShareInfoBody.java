/*
 * Body holding the list of DevShareInfo entries. toJsonString serializes just this body.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDevShareInfoBody	implements	Serializable
{
	public List<DevShareInfo> share_list;

	public	String	toJsonString()
	{
		return	JSON.toJSONString(this);
	}
}
