/*
 * RequestCommon subclass whose b holds a RequestSearchAddressByParamBody.
 */
package com.Player.web.request;

public class RequestSearchAddressByParam extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestSearchAddressByParamBody b;
}
