/*
 * Serializable reply body with the user's id, name, email, phone and address strings.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseQueryUserInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String user_name;
	public String user_email;
	public String user_phone;
	public String address;
}
