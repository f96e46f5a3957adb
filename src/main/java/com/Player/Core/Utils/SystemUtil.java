/*
 * The static getters read Android's Build constants and the default Locale on every call; nothing
 * is cached, so a language change shows on the next call.
 */
package com.Player.Core.Utils;

import android.os.Build;

import java.util.Locale;

/** The phone's maker, model, language and system version. */
public class SystemUtil {

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * This is an int, unlike the release string, so it compares directly with Build.VERSION_CODES.
	 */
	public static int getSdkAPILevel() {
		return Build.VERSION.SDK_INT;
	}
}
