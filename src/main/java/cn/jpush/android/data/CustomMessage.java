/*
 * setPackage limits the broadcast to the app's own package, and the package name as category means
 * a receiver's filter must list that category too. Only then does it get ACTION_MESSAGE_RECEIVED
 * with the content text and extras.
 */
package cn.jpush.android.data;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * A message for the app itself: broadcast to it, not shown.
 */
public class CustomMessage extends PushMessage {

	@Override
	public void deliver(Context context) {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, this.contentText);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, this.extraInfo);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
