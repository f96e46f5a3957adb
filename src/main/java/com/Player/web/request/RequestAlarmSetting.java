/*
 * Envelope whose b carries a RequestAlarmSettingBody, including its no_login_mode.
 */
package com.Player.web.request;

public class RequestAlarmSetting extends RequestCommon{

	private static final long serialVersionUID = 730966929077647532L;
	public RequestAlarmSettingBody b;
}
