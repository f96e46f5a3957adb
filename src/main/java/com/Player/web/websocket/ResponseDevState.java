/*
 * JSON-serializable device-state response that pairs a Header with a ResponseDevStateBody;
 * toJsonString renders the whole object with fastjson.
 */
package com.Player.web.websocket;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseDevState implements Serializable {
	public Header h;
	public ResponseDevStateBody b;
	
	public String toJsonString(){
		return JSON.toJSONString(this);
	}
}
