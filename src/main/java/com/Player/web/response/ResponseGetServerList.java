/*
 * ResponseCommon subclass whose b holds a ResponseGetServerListBody.
 */
package com.Player.web.response;

public class ResponseGetServerList extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseGetServerListBody b;
}
