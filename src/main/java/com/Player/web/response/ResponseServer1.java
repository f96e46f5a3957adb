/*
 * ResponseCommon subclass with only the ResponseServerBody b, lacking ResponseServer's extra
 * fields.
 */
package com.Player.web.response;

public class ResponseServer1 extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseServerBody b;
}
