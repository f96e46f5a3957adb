package cn.jpush.android;

/**
 * What the push SDK knows of the app it runs in.
 */
public final class DeviceConstants {
	public static String appKey;
	public static String packageName;
	public static int versionCode;
	public static String versionName;
	public static int flag;
	/** The category of the SDK's own broadcasts (MessageHelper2). */
	public static String CATEGORY;
}
