/*
 * ResponseCommon subclass whose b holds the ResponseGetRoomsBody room list.
 */
package com.Player.web.response;

public class ResponseGetRooms extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseGetRoomsBody b;
}
