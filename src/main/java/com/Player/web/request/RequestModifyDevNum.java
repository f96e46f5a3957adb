/*
 * RequestCommon subclass whose b is a RequestModifyDevBodyNum, not a same-named body.
 */
package com.Player.web.request;

public class RequestModifyDevNum extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestModifyDevBodyNum b;
}
