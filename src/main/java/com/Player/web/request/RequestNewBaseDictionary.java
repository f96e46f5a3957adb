package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/** The newer envelope: {"request": HeaderNew, "params": ...}, without h and r. */
public class RequestNewBaseDictionary implements Serializable {
	private static final long serialVersionUID = 1L;
	public HeaderNew request;
	public Object params;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
