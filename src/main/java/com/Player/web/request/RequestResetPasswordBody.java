/*
 * Serializable body with just the user_id and client_id strings.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestResetPasswordBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String client_id;
}
