/*
 * Response envelope with a device-state body b, serialized together with the inherited header and
 * flag.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseDevState extends ResponseCommon {
	private static final long serialVersionUID = 8255236789537523140L;

	public ResponseDevStateBody	b;

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
