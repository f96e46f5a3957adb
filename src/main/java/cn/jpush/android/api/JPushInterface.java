package cn.jpush.android.api;

/**
 * The push SDK's public names: the actions it broadcasts to the app and their extras. The SDK's own
 * strings are hidden, so each value here is its constant's name under the SDK's package.
 */
public final class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.ACTION_REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.ACTION_MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.ACTION_NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.ACTION_NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.ACTION_CONNECTION_CHANGE";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.EXTRA_REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA_EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.EXTRA_ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.EXTRA_NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.EXTRA_CONNECTION_CHANGE";

	// No app sets a builder of its own, so every id gets the default one.
	public static PushNotificationBuilder getPushNotificationBuilder(int builderId) {
		return new PushNotificationBuilder();
	}

	public static boolean isCustomBuilder(int builderId) {
		return false;
	}
}
