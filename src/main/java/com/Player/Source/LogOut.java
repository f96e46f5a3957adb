package com.Player.Source;

import android.util.Log;

/** The SDK's log: one tag for the one-argument forms, the caller's tag for the others. */
public class LogOut {
	public static final String TAG = "PlayerSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	/** A line of the flow through the device calls. */
	public static void f(String msg) {
		Log.i(TAG, msg);
	}

	public static void f(String tag, String msg) {
		Log.i(tag, msg);
	}
}
