/*
 * Serializable body with a custom_flag string and an integer client_lang.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetServerListBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String custom_flag;
	public int client_lang;
}
