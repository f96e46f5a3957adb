/*
 * RequestCommon subclass whose b holds the RequestPushSettingBody fields.
 */
package com.Player.web.request;

public class RequestPushSetting extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestPushSettingBody b;
}
