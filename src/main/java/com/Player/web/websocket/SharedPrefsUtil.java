/*
 * Wraps Android SharedPreferences for this module. Most values are stored in the "LocalConfig"
 * file, device values in "local_device", and some boolean overloads accept any file name. Login
 * responses are saved as fastjson JSON strings and parsed back when read, and a missing or
 * unparsable entry comes back as null. Writes use commit(), so they finish before the call
 * returns, and the String writers return the commit result.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;

public class SharedPrefsUtil {
	/**
	 * Name of the preferences file used by every method that takes no file name, apart from the
	 * device methods.
	 */
	public static final String SETTING = "LocalConfig";
	public static final String LOGIN_INFO = "loginInfo";
	public static final String LOGIN_INFO1 = "loginInfo_chanClient";
	public static final String LOGIN_INFO_SINGLE = "loginInfoSingle";
	/**
	 * Separate preferences file for device values, so clearing LocalConfig leaves these entries in
	 * place.
	 */
	public static final String DEVICE = "local_device";

	public static final String LOGIN_USER_INFO = "userInfo";

	/**
	 * 清空登录信息
	 */
	public static void clearLoginInfo (Context context) {
		// Clears every key in LocalConfig, not only the login entries, so any other setting stored
		// through putValue is lost as well.
		Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
		com.Player.Source.LogOut.w("clearLoginInfo", "清除本地服务器缓存");
		editor.clear();
		editor.commit();
	}

	/**
	 * 取设备信息
	 *
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	public static String getDeviceValue (Context context, String key, String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	/**
	 * 设备
	 *
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean putDeviceValue (Context context, String key, String value) {
		// Returns false without writing when context is null; otherwise it returns whether commit
		// succeeded.
		if (context == null)
			return false;
		Editor editor = context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * 设置登录信息
	 *
	 * @return boolean
	 */
	public static boolean setLoginInfo (Context context, String key, ResponseServer value) {
		return putValue(context, key, JSON.toJSONString(value));
	}

	public static boolean setLoginInfo1 (Context context, String key, ResponseServer1 value) {
		// A response with a null body wipes all of LocalConfig and reports success without storing
		// anything, so a later getLoginInfo1 on that key returns null.
		if (value.b == null) {
			Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
			com.Player.Source.LogOut.w("SharedPreferences", "清除本地服务器缓存");
			editor.clear();
			editor.commit();
			return true;
		} else {
			return putValue(context, key, JSON.toJSONString(value));
		}
	}

	public static boolean setLoginInfo (Context context, String key, ResponseServerSCS value) {
		return putValue(context, key, JSON.toJSONString(value));
	}

	/**
	 * @return ResponseServer
	 * @notes 取登录信息
	 */
	public static ResponseServer getLoginInfo (Context context, String key) {
		ResponseServer responseLogin = null;
		String loginInfoStr = "";
		loginInfoStr = SharedPrefsUtil.getValue(context, key, "");
		// Only text containing '{' is parsed. An absent key, which yields the default "", and
		// other non-JSON text both return null.
		if (!TextUtils.isEmpty(loginInfoStr) && loginInfoStr.contains("{")) {
			com.Player.Source.LogOut.d("localInfo", "" + loginInfoStr);
			try {
				responseLogin = JSON.parseObject(loginInfoStr, ResponseServer.class);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return responseLogin;
		}
		return null;
	}

	/**
	 * Same flow as getLoginInfo, but the text is parsed as ResponseServer1, the type stored by
	 * setLoginInfo1.
	 */
	public static ResponseServer1 getLoginInfo1 (Context context, String key) {
		ResponseServer1 responseLogin = null;
		String loginInfoStr = "";
		loginInfoStr = SharedPrefsUtil.getValue(context, key, "");
		if (!TextUtils.isEmpty(loginInfoStr) && loginInfoStr.contains("{")) {
			com.Player.Source.LogOut.d("localInfo", "" + loginInfoStr);
			try {
				responseLogin = JSON.parseObject(loginInfoStr, ResponseServer1.class);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return responseLogin;
		}
		return null;
	}

	/**
	 * Same flow as getLoginInfo, for the ResponseServerSCS type stored by the SCS setLoginInfo
	 * overload.
	 */
	public static ResponseServerSCS getLoginInfoSCS (Context context, String key) {
		ResponseServerSCS responseLogin = null;
		String loginInfoStr = "";
		loginInfoStr = SharedPrefsUtil.getValue(context, key, "");
		if (!TextUtils.isEmpty(loginInfoStr) && loginInfoStr.contains("{")) {
			com.Player.Source.LogOut.d("localInfo", "" + loginInfoStr);
			try {
				responseLogin = JSON.parseObject(loginInfoStr, ResponseServerSCS.class);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return responseLogin;
		}
		return null;
	}

	/**
	 * 设置
	 *
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean putValue (Context context, String key, String value) {
		// Writes to LocalConfig. A null context returns false and writes nothing.
		if (context == null)
			return false;
		Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * 设置
	 *
	 * @param key
	 * @param value
	 * @return void
	 */
	public static void putValue (Context context, String prefsName, String key, boolean value) {
		// Writes a boolean to the preferences file the caller names, which is useful for flags
		// kept outside LocalConfig. A null context is ignored.
		if (context == null)
			return;
		Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 取
	 *
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	public static String getValue (Context context, String key, String defaultValue) {
		SharedPreferences settings;
		// Unlike the writers, this uses context without a null check, so callers must pass a
		// non-null context.
		settings = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	/**
	 * 设置
	 *
	 * @param key
	 * @param value
	 * @return void
	 */
	public static void putValue (Context context, String key, boolean value) {
		if (context == null)
			return;
		Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 设置
	 *
	 * @param key
	 * @param value
	 * @return void
	 */
	public static void putValue (Context context, String key, long value) {
		if (context == null)
			return;
		Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 取
	 *
	 * @param key
	 * @param defaultValue
	 * @return boolean
	 */
	public static boolean getValue (Context context, String key, boolean defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		// SharedPreferences throws ClassCastException when the key holds a non-boolean value, and
		// this method does not catch it.
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * Reads from the preferences file the caller names. It is the counterpart of the putValue
	 * overload that takes prefsName.
	 */
	public static boolean getValue (Context context, String prefsName, String key, boolean defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * 设置
	 *
	 * @param key
	 * @param value
	 * @return void
	 */
	public static void putValue (Context context, String key, int value) {
		if (context == null)
			return;
		Editor editor = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 取
	 *
	 * @param key
	 * @param defaultValue
	 * @return int
	 */
	public static int getValue (Context context, String key, int defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultValue);
	}

	/**
	 * 取
	 *
	 * @param key
	 * @param defaults
	 * @return long
	 */
	public static long getLongValue (Context context, String key, long defaults) {
		// Any exception, such as a ClassCastException when the key holds a value that is not a
		// long, returns 0 rather than the caller's default.
		long ts = 0l;
		try {
			SharedPreferences settings = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
			return settings.getLong(key, defaults);
		} catch (Exception e) {
			ts = 0l;
		}
		return ts;

	}

}
