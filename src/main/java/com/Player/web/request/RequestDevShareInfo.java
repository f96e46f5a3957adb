/*
 * Envelope whose typed b field carries a RequestDevShareInfoBody.
 */
package com.Player.web.request;

public class RequestDevShareInfo extends RequestCommon {
    public RequestDevShareInfoBody b;
}
