/*
 * ResponseCommon subclass whose b holds a ResponseGetPublicAccountInfoBody.
 */
package com.Player.web.response;

public class ResponseGetPublicAccountInfo extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseGetPublicAccountInfoBody b;
}
