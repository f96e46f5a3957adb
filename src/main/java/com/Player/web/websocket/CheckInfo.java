/*
 * Mutable holder for a verification count, a returned object, and login, registration and
 * node-list error codes.
 */
package com.Player.web.websocket;

public class CheckInfo {
	public int checkNum = 0;//验证次数
	public Object returnObj;
	public int loginError = 0;//登陆返回错误码
	public int registError = 0;//注册内部错误码
	public int getNodeListError = 0;//获取节点列表错误码
}
