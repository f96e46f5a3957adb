/*
 * Serializable body with the target email, send_lang, an integer type and custom_flag.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSendEmailCodeBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String email;
	public int send_lang;
	public int type;
	public String custom_flag;
}
