/*
 * RequestCommon subclass whose b holds the RequestGetServerListBody fields.
 */
package com.Player.web.request;

public class RequestGetServerList extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetServerListBody b;
}
