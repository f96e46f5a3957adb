/*
 * Envelope whose typed b field carries a RequestAddAdviceBody.
 */
package com.Player.web.request;

public class RequestAddAdvice extends RequestCommon {
    public RequestAddAdviceBody b;
}
