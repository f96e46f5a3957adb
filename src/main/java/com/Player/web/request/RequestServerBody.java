/*
 * Serializable server-lookup body: user_id, custom_flag, client id, type and version,
 * no_login_mode and app_id.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestServerBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String custom_flag;
	public String client_id;
	public int client_type;
	public int no_login_mode;
	public String client_ver;
	public String app_id;
}
