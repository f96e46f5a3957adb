/*
 * Stand-in for Getui's assist utilities. Starting the Getui core loads the vendor push plug-in
 * the way the core does, by class name with a Context, and registers it when the device is
 * supported; the core keeps that plug-in.
 */
package com.igexin.assist.util;

import android.content.Context;

import com.igexin.assist.control.AbstractPushManager;

public class AssistUtils {
	static final String PLUGIN = "com.igexin.assist.control.stp.ManufacturePushManager";
	private static AbstractPushManager pushManager;

	public static synchronized void startGetuiService(Context context) {
		if (context == null || pushManager != null) {
			return;
		}
		try {
			AbstractPushManager manager = (AbstractPushManager) Class.forName(PLUGIN)
					.getConstructor(Context.class).newInstance(context.getApplicationContext());
			if (manager.isSupport()) {
				manager.register(context.getApplicationContext());
				pushManager = manager;
			}
		} catch (ReflectiveOperationException e) {
			pushManager = null;
		}
	}

	public static synchronized AbstractPushManager getPushManager() {
		return pushManager;
	}
}
