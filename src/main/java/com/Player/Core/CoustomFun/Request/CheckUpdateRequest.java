/*
 * fastjson serializes the public fields Operation, Request_Type and the DevLastVersion Value into
 * one JSON object.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.DevLastVersion;
import com.alibaba.fastjson.JSON;

public class CheckUpdateRequest {
	public int Operation;
	public int Request_Type;
	public DevLastVersion Value;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
