/*
 * RequestCommon subclass whose b holds a RequestResetPasswordBody.
 */
package com.Player.web.request;

public class RequestResetPassword extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestResetPasswordBody b;
}
