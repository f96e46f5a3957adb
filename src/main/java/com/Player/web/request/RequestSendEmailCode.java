/*
 * RequestCommon subclass whose b holds the RequestSendEmailCodeBody fields.
 */
package com.Player.web.request;

public class RequestSendEmailCode extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestSendEmailCodeBody b;
}
