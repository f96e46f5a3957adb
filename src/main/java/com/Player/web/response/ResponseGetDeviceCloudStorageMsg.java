/*
 * Response envelope with a cloud storage message body b. toJsonString writes header, flag and
 * body.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetDeviceCloudStorageMsg extends ResponseCommon
{
	private static final long serialVersionUID = -4524482133527206281L;

	public ResponseGetDeviceCloudStorageMsgBody	b;
	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
