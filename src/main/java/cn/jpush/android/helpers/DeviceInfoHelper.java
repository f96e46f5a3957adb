package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.PushGlobals;
import cn.jpush.android.service.PushService;

public final class DeviceInfoHelper {

	// Codes of commands that get no answer, so nothing waits for one: none of the commands sent here.
	public static boolean isSpecialErrorCode(int code) {
		return false;
	}

	public static void restartServiceIfEnabled(Context context) {
		if (context == null || !PushGlobals.serviceEnabled) {
			return;
		}
		Intent intent = new Intent(context, PushService.class);
		context.stopService(intent);
		context.startService(intent);
	}
}
