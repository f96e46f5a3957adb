/*
 * Same JSON shape as the storage-format request: Operation, Request_Type and a DevChlidCommand
 * Value, via fastjson.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.DevChlidCommand;
import com.alibaba.fastjson.JSON;

public class GetStorageInfoRequest {
	public int Operation;
	public int Request_Type;
	public DevChlidCommand Value;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
