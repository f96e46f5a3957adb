package com.Player.web.response;

import android.content.Context;
import android.text.TextUtils;

import com.Player.web.websocket.SharedPrefsUtil;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The signed-in user, kept as JSON under SharedPrefsUtil.LOGIN_USER_INFO. token is
 * host-port-secret of the setupHost that saved it.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String userName;
	public String password;
	public String sessionId;
	public String fullName;
	public boolean auto;
	public boolean localMode;
	public String connParams;
	public String token;

	public UserInfo() {
	}

	public UserInfo(String userName, String password, String sessionId, String fullName, String appKey, boolean auto, boolean localMode,
			String connParams, String token) {
		this.userName = userName;
		this.password = password;
		this.sessionId = sessionId;
		this.fullName = fullName;
		this.auto = auto;
		this.localMode = localMode;
		this.connParams = connParams;
		this.token = token;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getFullName() {
		return fullName;
	}

	public boolean isAuto() {
		return auto;
	}

	public boolean isLocalMode() {
		return localMode;
	}

	public static UserInfo getUserInfo(Context context) {
		String json = SharedPrefsUtil.getValue(context, SharedPrefsUtil.LOGIN_USER_INFO, "");
		return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfo.class);
	}

	/** The saved user only if it was saved for the same host, port and secret. */
	public static UserInfo getUserInfo(Context context, String token) {
		UserInfo info = getUserInfo(context);
		return info != null && TextUtils.equals(info.token, token) ? info : null;
	}

	/** null removes the saved user. */
	public static boolean setUserInfo(Context context, UserInfo info) {
		return SharedPrefsUtil.putValue(context, SharedPrefsUtil.LOGIN_USER_INFO, info == null ? "" : JSON.toJSONString(info));
	}
}
