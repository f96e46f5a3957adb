/*
 * RequestCommon subclass whose b holds the RequestLogoutBody fields.
 */
package com.Player.web.request;

public class RequestLogout extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestLogoutBody b;
}
