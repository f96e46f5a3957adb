/*
 * Serializable reply body mirroring push settings: enable and wechat flags, client_lang,
 * client_token, unread_count, param_type and param_content, platform_flag and
 * disable_push_other_users.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseQueryUserPushBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public int enable_push;
	public int client_lang;
	public String client_token;
	public int disable_push_other_users;
	public int unread_count;
	public String param_type;
	public String param_content;
	public String platform_flag;
	public int enable_wechat_push;
}
