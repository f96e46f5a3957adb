/*
 * Envelope whose typed b field carries a RequestAddSenceBody.
 */
package com.Player.web.request;

public class RequestAddSence extends RequestCommon {
    public RequestAddSenceBody b;
}
