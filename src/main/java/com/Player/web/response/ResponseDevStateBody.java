/*
 * Body holding a list of DevState entries, one per device. toJsonString serializes only this
 * wrapper.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDevStateBody implements Serializable {
	private static final long serialVersionUID = 5807368042381046387L;

	public List<DevState> devs;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
