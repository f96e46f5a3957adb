package cn.jpush.android.api;

public final class PushConstants {
	public static final int DEFAULT_CODE = -1;
	// Sent back with a tag/alias request that timed out.
	public static final int tagAliasCallback = 1;
}
