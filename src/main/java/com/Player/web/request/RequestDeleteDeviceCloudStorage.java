/*
 * Envelope whose typed b field carries a RequestDeleteDeviceCloudStorageBody.
 */
package com.Player.web.request;

public class RequestDeleteDeviceCloudStorage extends RequestCommon{

    public RequestDeleteDeviceCloudStorageBody b;
}
