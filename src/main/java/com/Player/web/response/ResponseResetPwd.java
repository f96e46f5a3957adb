/*
 * ResponseCommon subclass with no body; only the inherited fields are read.
 */
package com.Player.web.response;

public class ResponseResetPwd extends ResponseCommon {
	private static final long serialVersionUID = 1L;
}
