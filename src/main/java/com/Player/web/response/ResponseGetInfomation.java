/*
 * ResponseCommon subclass whose b holds a ResponseGetInfomationBody.
 */
package com.Player.web.response;

public class ResponseGetInfomation extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseGetInfomationBody b;
}
