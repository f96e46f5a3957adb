/*
 * Serializable login body: user id and password, client identity and version, plus area_code,
 * ver_code and ver_type; ints default to zero.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLoginBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String user_passwd;
	public String custom_flag;
	public int client_type;
	public String client_id;
	public String client_ver;
	public String area_code;
	public String ver_code;
	public int ver_type;
}
