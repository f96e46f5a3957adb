/*
 * Serializable third-party login body: client identity and version, user_id, custom_flag, and the
 * open_type, open_id, open_name and open_user fields.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLoginThirdPartyBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String client_id;
	public int client_type;
	public String user_id;
	public String custom_flag;
	public int open_type;
	public String open_id;
	public String open_name;
	public String open_user;
	public String client_ver;
}
