package com.Player.web.response;

public class ResponseRefreshSession extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	// the new session comes in h.s
}
