/*
 * fastjson writes Operation, Request_Type and the DevWiredNet Value, matching the Value type of
 * GetWiredNetResponse.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.DevWiredNet;
import com.alibaba.fastjson.JSON;

public class SetWiredNetRequest {
	public int Operation;
	public int Request_Type;
	public DevWiredNet Value;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
