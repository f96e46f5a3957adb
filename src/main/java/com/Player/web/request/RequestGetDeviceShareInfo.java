/*
 * RequestCommon subclass whose b holds a RequestGetDeviceShareInfoBody.
 */
package com.Player.web.request;

public class RequestGetDeviceShareInfo extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetDeviceShareInfoBody b;
}
