/*
 * Server-address part of an SCS reply; string fields start as empty strings, so unset values
 * serialize as "" rather than being dropped, since fastjson skips nulls by default.
 */
package com.Player.web.response.scs;

import com.alibaba.fastjson.JSON;

public class ResponseServerBodySCS{
	
	public String ust_ip = "";//smart ust服务器ip地址
	public int ust_port; //smart ust服务端口
	public String scs_ip = "";//获取服务器地址（外网地址）
	public String client_ip = "";//返回主动客户端连接地址。格式：ip1:port1,ip2:port2...
	public int scs_port; //SCS服务监听端口，用于对接交换机播发SCS接入。
	public String scs_ver = "";//SCS服务器版本
	
	
	public String toJsonString(){
		
		return JSON.toJSONString(this);
	};
}
