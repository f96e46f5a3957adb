/*
 * RequestCommon subclass whose b holds the RequestQueryAlarmBody fields.
 */
package com.Player.web.request;

public class RequestQueryAlarm extends RequestCommon {
	private static final long serialVersionUID = 1L;
	public RequestQueryAlarmBody b;
}
