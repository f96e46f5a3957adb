/*
 * ResponseCommon subclass whose b reuses ResponseDevListBody for its device nodes.
 */
package com.Player.web.response;

public class ResponseGetShareDeviceList extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseDevListBody b;
}
