/*
 * Server reply wrapper: header h, body b and saved-record fields (user, month, day, host, address,
 * selection flag), all serialized by toJsonString through fastjson.
 */
package com.Player.web.response.scs;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseServerSCS{
	public Header h;
	public ResponseServerBodySCS b;
	public String userName="";
	public int month=0;
	public int day=0;
	public String host="";
	public String address="";
	public boolean isSelect;

	public String toJsonString(){

		return JSON.toJSONString(this);
	};
}
