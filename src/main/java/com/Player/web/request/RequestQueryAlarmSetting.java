/*
 * RequestCommon subclass whose b holds a RequestQueryAlarmSettingBody.
 */
package com.Player.web.request;

public class RequestQueryAlarmSetting extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestQueryAlarmSettingBody b;
}
