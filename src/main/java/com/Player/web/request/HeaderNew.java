/*
 * Plain holder of app key, language, API version, auth type and access token.
 */
package com.Player.web.request;

import java.io.Serializable;

public class HeaderNew implements Serializable {
	
	public String app_key;
	public String language;
	public String api_ver;
	public int auth_type;
	public String acc_token;
}
