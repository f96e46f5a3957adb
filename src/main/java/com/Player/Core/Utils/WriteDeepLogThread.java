package com.Player.Core.Utils;

import android.content.Context;

/**
 * Copies the app's log (logcat, with thread ids) into appName/DeepLog/device_id_time.log in the
 * app's storage until setRun(false), or until less than disk_remain MB stay free there.
 */
public class WriteDeepLogThread extends WriteAllLogThread {

	public WriteDeepLogThread(Context context, String appName, String device_id, int disk_remain) {
		super(context, CommenUtil.getExternalStorageFile(context) + "/" + appName + "/DeepLog", device_id + "_",
				disk_remain * 1024L * 1024L);
	}
}
