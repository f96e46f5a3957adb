/*
 * Process-wide state that PushService fills in onCreate; onDestroy clears only serviceInstance.
 */
package cn.jpush.android;

import android.content.Context;

import cn.jpush.android.service.PushService;

public final class PushGlobals {
	public static Context appContext;
	public static PushService serviceInstance;
	public static boolean serviceEnabled;
}
