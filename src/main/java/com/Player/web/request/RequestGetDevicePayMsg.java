/*
 * Request extending RequestCommon whose body b is a RequestGetDevicePayMsgBody.
 */
package com.Player.web.request;

public class RequestGetDevicePayMsg extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetDevicePayMsgBody b;
}
