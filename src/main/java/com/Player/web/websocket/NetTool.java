/*
 * Checks connectivity through ConnectivityManager, either directly on the calling thread or on a
 * new thread that posts the answer to a Handler.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class NetTool {
	/** Answers on the handler: what 0 = no network, 1 = network usable. */
	public static void isNetWorkAvailable(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				// Takes the context from the ClientCore singleton rather than from the caller.
				handler.sendEmptyMessage(isNetSystemUsable(ClientCore.getInstance().getContext()) ? 1 : 0);
			}
		}.start();
	}

	public static boolean isNetSystemUsable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as unusable.
		return info != null && info.isConnected();
	}
}
