/*
 * Serializable profile body: client identity and custom_flag, then email, name, phone, img,
 * telephone, sex, address, birth_time and online_duration, all as strings.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSetUserInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String client_id;
	public int client_type;
	public String custom_flag;
	public String user_email;
	public String user_name;
	public String user_phone;
	public String img;
	public String telephone;
	public String sex;
	public String address;
	public String birth_time;
	public String online_duration;
}
