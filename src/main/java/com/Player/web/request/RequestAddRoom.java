/*
 * Envelope whose typed b field carries a RequestAddRoomBody.
 */
package com.Player.web.request;

public class RequestAddRoom extends RequestCommon {
    public RequestAddRoomBody b;
}
