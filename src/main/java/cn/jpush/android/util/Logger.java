package cn.jpush.android.util;

/**
 * The log of the SDK's HTTP and report code; the same log as Logger2.
 */
public final class Logger {

	public static void verbose() {
	}

	public static void debug() {
	}

	public static void warn() {
	}

	public static void error() {
	}

	public static void exception() {
	}

	public static void error(String tag, String msg) {
		Logger2.error(tag, msg);
	}
}
