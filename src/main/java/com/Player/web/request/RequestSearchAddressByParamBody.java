/*
 * Serializable search body: client identity and custom_flag, a param string with its param_key, an
 * integer type, app_key and no_login_mode.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSearchAddressByParamBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String client_id;
	public int client_type;
	public String custom_flag;
	public String param;
	public String param_key;
	public int type;
	public String app_key;
	public int no_login_mode;
}
