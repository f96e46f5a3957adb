/*
 * RequestCommon subclass whose b holds a RequestLogoutUserAccountBody.
 */
package com.Player.web.request;

public class RequestLogoutUserAccount extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestLogoutUserAccountBody b;
}
