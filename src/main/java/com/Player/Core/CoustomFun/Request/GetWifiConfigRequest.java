/*
 * There is no Value, so fastjson writes only Operation and Request_Type into the JSON.
 */
package com.Player.Core.CoustomFun.Request;

import com.alibaba.fastjson.JSON;

public class GetWifiConfigRequest {
	public int Operation;
	public int Request_Type;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
