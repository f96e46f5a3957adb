package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.PushConfig;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.helpers.NotificationIdQueue;

public final class NotificationUtil {

	// Clears the oldest notifications above the allowed count.
	public static void refresh(Context context) {
		NotificationHelper.cancelPendingNotifications(context,
				NotificationIdQueue.size() - PushConfig.getMaxNotificationCount(context));
	}
}
