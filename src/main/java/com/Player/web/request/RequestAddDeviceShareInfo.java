/*
 * Envelope whose typed b field carries a RequestAddDeviceShareInfoBody.
 */
package com.Player.web.request;

public class RequestAddDeviceShareInfo extends RequestCommon {
    public RequestAddDeviceShareInfoBody b;
}
