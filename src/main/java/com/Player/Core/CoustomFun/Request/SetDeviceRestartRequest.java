/*
 * Value is created up front, so toJsonString includes it unless a caller sets it to null.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.DevChlidCommand;
import com.alibaba.fastjson.JSON;

public class SetDeviceRestartRequest {
	public int Operation;
	public int Request_Type;
	public DevChlidCommand Value = new DevChlidCommand();

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
