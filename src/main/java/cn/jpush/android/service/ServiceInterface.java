package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.PushConfig;

public final class ServiceInterface {

	// Push was turned off (by the server's control command).
	public static boolean isServiceStopped(Context context) {
		return !PushConfig.isPushEnabled();
	}
}
