/*
 * RequestCommon subclass whose b holds the RequestSendSMSBody fields.
 */
package com.Player.web.request;

public class RequestSendSMS extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestSendSMSBody b;
}
