/*
 * RequestCommon subclass whose b holds the RequestQueryUserInfoBody fields.
 */
package com.Player.web.request;

public class RequestQueryUserInfo extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestQueryUserInfoBody b;
}
