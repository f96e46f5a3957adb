/*
 * As in the Wi-Fi query, only Operation and Request_Type go into fastjson's JSON.
 */
package com.Player.Core.CoustomFun.Request;

import com.alibaba.fastjson.JSON;

public class GetWiredNetRequest {
	public int Operation;
	public int Request_Type;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
