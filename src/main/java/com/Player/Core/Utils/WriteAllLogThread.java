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
 * Copies the app's log (the output of logcat) into a new file in fileDir until setRun(false).
 * inForce creates fileDir when it is missing; otherwise a missing folder means no log is written.
 * WriteDeepLogThread is the same copy with thread ids that also stops when too little disk is free.
 */
public class WriteAllLogThread extends Thread {
	private Context context;
	private String fileDir;
	private boolean inForce;
	private String fileName = "all_";
	private String format = "time";
	private long minFree;
	private volatile boolean isRun = true;
	private volatile Process process;

	public WriteAllLogThread(Context context, String fileDir, boolean inForce) {
		this.context = context;
		this.fileDir = fileDir;
		this.inForce = inForce;
	}

	WriteAllLogThread(Context context, String fileDir, String fileName, long minFree) {
		this(context, fileDir, true);
		this.fileName = fileName;
		this.format = "threadtime";
		this.minFree = minFree;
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
		File dir = new File(fileDir != null ? fileDir : CommenUtil.getExternalStorageFile(context) + "/log");
		if (!dir.isDirectory() && !(inForce && dir.mkdirs())) {
			LogOut.e(getClass().getSimpleName(), "no log folder " + dir);
			return;
		}
		File file = new File(dir, fileName + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log");
		try (FileWriter writer = new FileWriter(file, true)) {
			process = new ProcessBuilder("logcat", "-v", format).redirectErrorStream(true).start();
			if (!isRun) {
				process.destroy();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while (isRun && (line = reader.readLine()) != null) {
				if (minFree > 0 && dir.getUsableSpace() < minFree) {
					LogOut.w(getClass().getSimpleName(), "less than " + minFree + " bytes free, log stopped");
					break;
				}
				writer.write(line + "\n");
				writer.flush();
			}
		} catch (Exception e) {
			LogOut.e(getClass().getSimpleName(), "log to " + file + " failed: " + e);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}
}
