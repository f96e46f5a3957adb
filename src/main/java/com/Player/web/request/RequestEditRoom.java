/*
 * Envelope whose typed b field carries a RequestEditRoomBody.
 */
package com.Player.web.request;

public class RequestEditRoom extends RequestCommon {
    public RequestEditRoomBody b;
}
