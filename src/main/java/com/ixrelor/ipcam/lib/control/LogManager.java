/*
 * Static wrappers passing a tag and message straight to Android's Log at error, info or debug
 * level.
 */
package com.ixrelor.ipcam.lib.control;

import android.util.Log;

public class LogManager {

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Writes at info level.
	 */
	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
