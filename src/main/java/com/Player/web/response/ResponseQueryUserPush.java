/*
 * ResponseCommon subclass whose b holds a ResponseQueryUserPushBody.
 */
package com.Player.web.response;

public class ResponseQueryUserPush extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseQueryUserPushBody b;
}
