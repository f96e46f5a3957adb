/*
 * Request extending RequestCommon whose body b is a RequestGetDeviceHtmlMsgBody.
 */
package com.Player.web.request;

public class RequestGetDeviceHtmlMsg extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetDeviceHtmlMsgBody b;
}
