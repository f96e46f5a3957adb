/*
 * Envelope whose typed b field carries a RequestAddDevBody.
 */
package com.Player.web.request;

public class RequestAddDev extends RequestCommon {

	private static final long serialVersionUID = 6650133367495555144L;
	
	public RequestAddDevBody b;

}
