/*
 * Serializable body naming the user to query, with custom_flag and client type and id.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryUserInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String custom_flag;
	public int client_type;
	public String client_id;
}
