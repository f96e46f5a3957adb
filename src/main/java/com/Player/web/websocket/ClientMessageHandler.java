package com.Player.web.websocket;

import com.Player.web.response.ResponseServer;

public interface ClientMessageHandler {
	/**
	 * 获取引导服务器返回消息
	 * @param result	结果码
	 * @param server	登录的服务器数据
	 */
	public void responseGetServer(int result, ResponseServer server);
	/**
	 * 获取登陆返回消息
	 * @param result	结果码
	 * @param server	登录的服务器数据
	 */
	public void responseLogin(int result, ResponseServer server);
	/**
	 * 验证设备是否存在请求返回
	 */
	public void responseCode();
}
