/*
 * Body with the user id and node id of an added node. toJsonString serializes only this body.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseAddNodeBody implements Serializable
{
	public String user_id;
	public String node_id;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
