package cn.jpush.android;

import android.content.Context;
import android.os.Build;

/**
 * The push SDK's settings and session state (uid, password, session, server) for this process.
 */
public final class PushConfig {
	private static long uid;
	private static String password;
	private static int sessionId;
	private static boolean registered;
	private static int registerErrorCode;
	private static int heartbeatInterval = 290;
	private static long lastCheckTime = -1L;
	private static int maxNotificationCount = 5;
	private static boolean pushEnabled = true;
	private static boolean reportEnabled = true;
	private static long reportId;
	private static final String host = "localhost";
	private static final int port = 7000;

	public static long getUid() {
		return uid;
	}

	public static String getPassword() {
		return password;
	}

	public static int getSessionId() {
		return sessionId;
	}

	// The login gives no control parameter.
	public static int getCtrlParam() {
		return 0;
	}

	public static boolean isRegistered() {
		return registered;
	}

	public static int getRegisterErrorCode() {
		return registerErrorCode;
	}

	// Keeps what registration answered; a failed one keeps only its code.
	public static void setRegistered(long newUid, String newPassword, int errorCode) {
		registered = errorCode == 0;
		registerErrorCode = errorCode;
		if (registered) {
			uid = newUid;
			password = newPassword;
		}
	}

	public static void setSession(int session) {
		sessionId = session;
	}

	public static int getHeartbeatInterval() {
		return heartbeatInterval;
	}

	public static long getTimeTick() {
		return System.currentTimeMillis() / 1000L;
	}

	public static long getLastCheckTime() {
		return lastCheckTime;
	}

	public static void setLastCheckTime(long time) {
		lastCheckTime = time;
	}

	public static int getMaxNotificationCount(Context context) {
		return maxNotificationCount;
	}

	public static boolean isPushEnabled() {
		return pushEnabled;
	}

	public static void setPushEnabled(Context context, boolean enabled) {
		pushEnabled = enabled;
	}

	// No push schedule is kept: nothing reads one.
	public static void clearSchedule() {
	}

	public static void setSchedule(Context context, long seconds) {
	}

	// Reports carry the uid, so they are ready once registration gave one.
	public static boolean isReady() {
		return uid != 0;
	}

	public static boolean isReportEnabled() {
		return reportEnabled;
	}

	public static synchronized long getReportId() {
		return ++reportId;
	}

	public static String getAppKey() {
		return DeviceConstants.appKey;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getConfigValue() {
		return DeviceConstants.versionName;
	}

	public static String getHost() {
		return host;
	}

	public static int getPort() {
		return port;
	}
}
