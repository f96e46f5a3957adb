/*
 * Envelope whose typed b field carries a RequestFileDetailBody.
 */
package com.Player.web.request;

public class RequestFileDetail extends RequestCommon {
    public RequestFileDetailBody b;
}
