/*
 * ResponseCommon subclass whose b holds a ResponseQueryAlarmSettingsBody.
 */
package com.Player.web.response;

public class ResponseQueryAlarmSettings extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseQueryAlarmSettingsBody b;
}
