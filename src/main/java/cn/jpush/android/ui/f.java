/*
 * Built on the main looper, so both messages run on the UI thread whichever thread sends them. The
 * activity is held only weakly: a message arriving after it has been collected is dropped rather
 * than keeping it alive.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.PushMessage;

import java.lang.ref.WeakReference;

/**
 * PushActivity's handler: 1 shows the message in obj, 2 shows the title bar.
 */
final class f extends Handler {
	private final WeakReference<PushActivity> activityRef;

	f(PushActivity activity) {
		super(Looper.getMainLooper());
		this.activityRef = new WeakReference<PushActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		PushActivity activity = this.activityRef.get();
		if (activity == null) {
			return;
		}
		if (msg.what == 1) {
			PushActivity.showMessage(activity, (PushMessage) msg.obj);
		} else if (msg.what == 2) {
			activity.showTitleBar();
		}
	}
}
