package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Gets the click on a push notification and hands it to the app as ACTION_NOTIFICATION_OPENED
 * with the notification's extras.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		if (intent.getExtras() != null) {
			opened.putExtras(intent.getExtras());
		}
		opened.addCategory(context.getPackageName());
		opened.setPackage(context.getPackageName());
		context.sendBroadcast(opened);
	}
}
