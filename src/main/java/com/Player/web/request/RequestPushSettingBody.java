/*
 * Serializable push-settings body: enable and wechat flags, client id, type, language and token,
 * custom_flag, unread_count, no_login_mode, param_type and param_content, platform_flag and
 * disable_push_other_users.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestPushSettingBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public int enable_push;
	public String client_id;
	public int client_type;
	public int client_lang;
	public String client_token;
	public String custom_flag;
	public int disable_push_other_users;
	public int unread_count;
	public int no_login_mode;
	public String param_type;
	public String param_content;
	public String platform_flag;
	public int enable_wechat_push;
}
