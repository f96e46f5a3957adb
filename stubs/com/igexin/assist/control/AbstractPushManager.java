/* Stand-in for Getui's interface of a vendor push plug-in. */
package com.igexin.assist.control;

import android.content.Context;

public interface AbstractPushManager {
	String getBrandCode();

	void register(Context context);

	void unregister(Context context);

	void turnOnPush(Context context);

	void turnOffPush(Context context);

	boolean isSupport();

	String getToken(Context context);

	void setSilentTime(Context context, int begin, int duration);
}
