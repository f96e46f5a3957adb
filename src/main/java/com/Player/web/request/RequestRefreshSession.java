/*
 * RequestCommon subclass adding no body field, only the inherited common fields.
 */
package com.Player.web.request;

public class RequestRefreshSession extends RequestCommon {
	private static final long serialVersionUID = 1L;
}
