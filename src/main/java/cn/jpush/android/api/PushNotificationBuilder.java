/*
 * The context comes from PushGlobals.appContext, so PushService.onCreate must have run before a
 * build. On API 26 and later each build first registers the "push" channel and ties the
 * notification to it; earlier releases use the channel-less builder. The extras map is not read.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.PushGlobals;

import java.util.Map;

/**
 * Builds the notification shown for a push message: the app's icon, the alert as text.
 */
public class PushNotificationBuilder {
	static final String CHANNEL_ID = "push";

	public String getChannel() {
		return CHANNEL_ID;
	}

	@SuppressWarnings("deprecation")
	public Notification buildNotification(String alert, Map<String, String> extras) {
		Context context = PushGlobals.appContext;
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Registering a channel whose id already exists keeps that channel, so repeating this
			// on every build is harmless.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// The title is the app's label rather than the message title, and the timestamp is the
		// moment of building.
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(alert)
				.setWhen(System.currentTimeMillis());
		return builder.build();
	}
}
