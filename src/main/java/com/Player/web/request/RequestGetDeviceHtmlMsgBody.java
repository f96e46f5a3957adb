/*
 * Serializable body of the strings key, dev_id, user_id and user_passwd, plus the ints channel,
 * expire_time and stream.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetDeviceHtmlMsgBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String key;
	public String dev_id;
	public String user_id;
	public String user_passwd;
	public int channel;
	public int expire_time;
	public int stream;
}
