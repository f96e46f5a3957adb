package com.Player.Core.Utils;

import android.content.Context;

import com.Player.Source.LogOut;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies the app's log (logcat, with thread ids) into appName/DeepLog/device_id_time.log in the
 * app's storage until setRun(false), or until less than disk_remain MB stay free there.
 */
public class WriteDeepLogThread extends Thread {
	private Context context;
	private String appName;
	private String device_id;
	private int disk_remain;
	private volatile boolean isRun = true;
	private volatile Process process;

	public WriteDeepLogThread(Context context, String appName, String device_id, int disk_remain) {
		this.context = context;
		this.appName = appName;
		this.device_id = device_id;
		this.disk_remain = disk_remain;
	}

	public void setRun(boolean run) {
		isRun = run;
		// Ending logcat wakes the read in run().
		Process p = process;
		if (!run && p != null) {
			p.destroy();
		}
	}

	@Override
	public void run() {
		File dir = new File(CommenUtil.getExternalStorageFile(context) + "/" + appName + "/DeepLog");
		dir.mkdirs();
		File file = new File(dir, device_id + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log");
		try (FileWriter writer = new FileWriter(file, true)) {
			process = new ProcessBuilder("logcat", "-v", "threadtime").redirectErrorStream(true).start();
			if (!isRun) {
				process.destroy();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while (isRun && (line = reader.readLine()) != null) {
				if (dir.getUsableSpace() < disk_remain * 1024L * 1024L) {
					LogOut.w("WriteDeepLogThread", "less than " + disk_remain + " MB free, deep log stopped");
					break;
				}
				writer.write(line + "\n");
				writer.flush();
			}
		} catch (Exception e) {
			LogOut.e("WriteDeepLogThread", "log to " + file + " failed: " + e);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}
}
