/*
 * Envelope whose typed b field carries a RequestDeviceSuperPasswordInfoBody.
 */
package com.Player.web.request;

public class RequestDeviceSuperPasswordInfo extends RequestCommon{
    public RequestDeviceSuperPasswordInfoBody b;
}
