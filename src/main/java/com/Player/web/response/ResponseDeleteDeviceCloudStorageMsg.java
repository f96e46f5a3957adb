/*
 * Standalone response for deleting device cloud files, holding its own header and body. It does
 * not extend ResponseCommon, so it has no isLocalLogin field.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseDeleteDeviceCloudStorageMsg implements Serializable
{
	private static final long serialVersionUID = -4524482133527206281L;

	public Header h;
	public ResponseDeleteDeviceCloudStorageMsgBody b;
	
	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
