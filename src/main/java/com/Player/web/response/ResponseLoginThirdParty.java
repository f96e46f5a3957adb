/*
 * ResponseCommon subclass reusing ResponseLoginBody; WebRequest reads b.user_id from it after a
 * 204 success.
 */
package com.Player.web.response;

public class ResponseLoginThirdParty extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseLoginBody b;
}
