/*
 * RequestCommon subclass whose b holds the RequestModifyPwdBody fields.
 */
package com.Player.web.request;

public class RequestModifyPwd extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestModifyPwdBody b;
}
