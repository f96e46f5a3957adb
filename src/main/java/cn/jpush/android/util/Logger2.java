/*
 * Each two-argument method passes straight to android.util.Log at the level its name gives. debug,
 * debugTagged and log all call Log.d, so they differ only in name. Nothing is filtered here:
 * whether verbose or debug output appears is left to the platform's log settings.
 */
package cn.jpush.android.util;

import android.util.Log;

/**
 * The push SDK's log. Calls without arguments carry no message and write nothing.
 */
public final class Logger2 {

	public static void verbose() {
	}

	public static void debug() {
	}

	public static void info() {
	}

	public static void warn() {
	}

	public static void warning() {
	}

	public static void error() {
	}

	public static void exception() {
	}

	public static void errorException() {
	}

	public static void warnException() {
	}

	public static void logException() {
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debugTagged(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Log appends the throwable's stack trace to the message.
	 */
	public static void verboseWithError(String tag, String msg, Throwable t) {
		Log.v(tag, msg, t);
	}

	public static void debugWithError(String tag, String msg, Throwable t) {
		Log.d(tag, msg, t);
	}
}
