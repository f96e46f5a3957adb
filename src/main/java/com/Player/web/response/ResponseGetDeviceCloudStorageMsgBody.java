/*
 * Body holding the list of DeviceCloudStorageInfo records, with no serializer of its own.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetDeviceCloudStorageMsgBody implements Serializable
{
	public List<DeviceCloudStorageInfo> ret;
}
