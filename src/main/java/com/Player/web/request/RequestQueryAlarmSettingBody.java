/*
 * Serializable body whose dev_id is typed Object, so any value, such as one id or an array, fits.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryAlarmSettingBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public Object dev_id;
	public String client_id;
	public int client_type;
	public String custom_flag;
	public int no_login_mode;
}
