/*
 * ResponseCommon subclass whose b holds the ResponseGetSencesBody scene list.
 */
package com.Player.web.response;

public class ResponseGetSences extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseGetSencesBody b;
}
