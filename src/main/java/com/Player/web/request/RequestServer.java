/*
 * RequestCommon subclass whose b holds the RequestServerBody fields.
 */
package com.Player.web.request;

public class RequestServer extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestServerBody b;
}
