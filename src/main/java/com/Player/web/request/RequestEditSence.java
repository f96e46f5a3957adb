/*
 * Envelope whose typed b field carries a RequestEditSenceBody.
 */
package com.Player.web.request;

public class RequestEditSence extends RequestCommon {
    public RequestEditSenceBody b;
}
