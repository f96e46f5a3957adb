/*
 * Envelope whose b carries a RequestDeleteAlarmBody, including its no_login_mode.
 */
package com.Player.web.request;

public class RequestDeleteAlarm extends RequestCommon {

	private static final long serialVersionUID = 4487982433342863858L;

	public RequestDeleteAlarmBody b;
}
