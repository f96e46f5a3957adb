/*
 * RequestCommon subclass whose b holds the RequestModifyDevBody fields.
 */
package com.Player.web.request;

public class RequestModifyDev extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestModifyDevBody b;
}
