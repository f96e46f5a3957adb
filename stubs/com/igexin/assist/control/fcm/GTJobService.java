/* Stand-in for Getui's FCM relay service base: each start command's intent goes to a(), then the service stops. */
package com.igexin.assist.control.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTJobService extends Service {

	protected void a(Intent intent) {
		b(intent);
	}

	protected abstract void b(Intent intent);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		a(intent);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
