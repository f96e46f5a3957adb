package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's preferences file.
 */
public final class PreferenceStore {
	private static final String FILE = "push_store";
	private static final PreferenceStore instance = new PreferenceStore();

	public static PreferenceStore getInstance() {
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}
}
