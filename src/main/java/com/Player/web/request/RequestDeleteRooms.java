/*
 * Envelope whose typed b field carries a RequestDeleteRoomsBody.
 */
package com.Player.web.request;

public class RequestDeleteRooms extends RequestCommon {
    public RequestDeleteRoomsBody b;
}
