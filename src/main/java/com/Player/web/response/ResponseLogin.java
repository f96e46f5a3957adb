package com.Player.web.response;

public class ResponseLogin extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	/** The session comes in h.s. */
	public ResponseLoginBody b;
}
