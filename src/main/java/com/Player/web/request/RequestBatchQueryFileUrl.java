/*
 * Envelope whose typed b field carries a RequestBatchQueryFileUrlBody.
 */
package com.Player.web.request;

public class RequestBatchQueryFileUrl extends RequestCommon {
    public RequestBatchQueryFileUrlBody b;
}
