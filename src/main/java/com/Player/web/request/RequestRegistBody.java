/*
 * Serializable registration body: user id and password, client identity, email, name, phone and id
 * card, email_active, client_lang, a code and phone_areacode.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestRegistBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_id;
	public String user_passwd;
	public String custom_flag;
	public int client_type;
	public String client_id;
	public String user_email;
	public String user_name;
	public String user_phone;
	public String user_id_card;
	public int email_active;
	public int client_lang;
	public String code;
	public String phone_areacode;
}
