/*
 * Request extending RequestCommon whose body b is a RequestGetDeviceCloudStorageBody.
 */
package com.Player.web.request;

public class RequestGetDeviceCloudStorage extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestGetDeviceCloudStorageBody b;
}
