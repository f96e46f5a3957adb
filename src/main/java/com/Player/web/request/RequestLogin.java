/*
 * RequestCommon subclass whose b holds the fields of RequestLoginBody.
 */
package com.Player.web.request;

public class RequestLogin extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestLoginBody b;
}
