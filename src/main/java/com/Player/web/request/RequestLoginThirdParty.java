/*
 * RequestCommon subclass whose b holds a RequestLoginThirdPartyBody.
 */
package com.Player.web.request;

public class RequestLoginThirdParty extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestLoginThirdPartyBody b;
}
