/*
 * RequestCommon subclass whose b holds the RequestRegistBody fields.
 */
package com.Player.web.request;

public class RequestRegist extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestRegistBody b;
}
