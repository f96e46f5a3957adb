/*
 * Serializable logout body: client id, type and token, custom_flag, and an integer disable_push
 * flag.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLogoutBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String client_id;
	public String custom_flag;
	public int client_type;
	public String client_token;
	public int disable_push;
}
