/*
 * ResponseCommon subclass whose b holds a ResponseQueryUserInfoBody.
 */
package com.Player.web.response;

public class ResponseQueryUserInfo extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseQueryUserInfoBody b;
}
