/*
 * RequestCommon subclass whose b holds the RequestQueryUserPushBody fields.
 */
package com.Player.web.request;

public class RequestQueryUserPush extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestQueryUserPushBody b;
}
