/*
 * fastjson writes Operation, Request_Type and the DevCodeConfig Value, the type
 * GetCodeConfigResponse also carries.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.DevCodeConfig;
import com.alibaba.fastjson.JSON;

public class SetCodeConfigRequest {
	public int Operation;
	public int Request_Type;
	public DevCodeConfig Value;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
