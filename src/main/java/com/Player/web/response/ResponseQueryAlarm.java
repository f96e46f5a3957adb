/*
 * ResponseCommon subclass whose b holds a ResponseQueryAlarmBody.
 */
package com.Player.web.response;

public class ResponseQueryAlarm extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseQueryAlarmBody b;
}
