/*
 * Stand-in for Huawei's push receiver base. The push service's broadcasts (actions of this class's
 * name + .MESSAGE/.TOKEN/.EVENT) go to the callbacks with their extras.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.huawei.hms.support.api.push.PushReceiver.MESSAGE";
	public static final String ACTION_TOKEN = "com.huawei.hms.support.api.push.PushReceiver.TOKEN";
	public static final String ACTION_EVENT = "com.huawei.hms.support.api.push.PushReceiver.EVENT";
	public static final String EXTRA_MESSAGE = "msg_data";
	public static final String EXTRA_TOKEN = "device_token";
	public static final String EXTRA_EVENT = "event_type";

	public enum Event {
		NOTIFICATION_OPENED
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
		} else if (ACTION_TOKEN.equals(action)) {
			onToken(context, extras.getString(EXTRA_TOKEN), extras);
		} else if (ACTION_EVENT.equals(action)) {
			onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
		}
	}

	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		return false;
	}

	public void onToken(Context context, String token, Bundle extras) {
	}

	public void onEvent(Context context, Event event, Bundle extras) {
	}

	/**
	 * Nothing in this stub's onReceive calls onPushState, whereas Huawei's receiver reports push
	 * state changes through this callback.
	 */
	public void onPushState(Context context, boolean pushState) {
	}
}
