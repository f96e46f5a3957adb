/*
 * Envelope whose typed b field carries a RequestClearUserByDeviceIdBody.
 */
package com.Player.web.request;

public class RequestClearUserByDeviceId extends RequestCommon {
    public RequestClearUserByDeviceIdBody b;
}
