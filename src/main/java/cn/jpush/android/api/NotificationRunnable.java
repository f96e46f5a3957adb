/*
 * Binds a context and a message so that NotificationHelper.postNotification can run later, on
 * whatever thread or handler the runnable is handed to.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.PushMessage;

final class NotificationRunnable implements Runnable {
	private final Context context;
	private final PushMessage message;

	NotificationRunnable(Context context, PushMessage message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		NotificationHelper.postNotification(this.context, this.message);
	}
}
