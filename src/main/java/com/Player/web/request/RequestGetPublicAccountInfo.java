/*
 * RequestCommon subclass whose b holds a RequestGetPublicAccountInfoBody.
 */
package com.Player.web.request;

public class RequestGetPublicAccountInfo extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetPublicAccountInfoBody b;
}
