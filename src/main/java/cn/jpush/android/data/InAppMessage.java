package cn.jpush.android.data;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.util.PushUtil;

/**
 * A message shown at once as a page in the app.
 */
public class InAppMessage extends PushMessage {

	@Override
	public void deliver(Context context) {
		Intent intent = PushUtil.createActionIntent(context, this, false);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
