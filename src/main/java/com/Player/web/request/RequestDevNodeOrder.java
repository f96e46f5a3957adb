/*
 * Envelope whose typed b field carries a RequestDevNodeOrderBody.
 */
package com.Player.web.request;

public class RequestDevNodeOrder extends RequestCommon {
    public RequestDevNodeOrderBody b;
}
