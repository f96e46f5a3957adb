/*
 * RequestCommon subclass whose b holds the RequestSetUserInfoBody fields.
 */
package com.Player.web.request;

public class RequestSetUserInfo extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestSetUserInfoBody b;
}
