/*
 * Serializable body naming the client by id, type and token, with custom_flag and no_login_mode.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryUserPushBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String client_id;
	public int client_type;
	public String custom_flag;
	public String client_token;
	public int no_login_mode;
}
