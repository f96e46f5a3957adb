package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONArray;

/**
 * Adds reports to the report cache and uploads it (an empty array uploads the cache as it is).
 */
public final class UploadTask implements Runnable {
	private final Context context;
	private final JSONArray reports;

	public UploadTask(Context context, JSONArray reports) {
		this.context = context;
		this.reports = reports;
	}

	@Override
	public final void run() {
		ReportCache.uploadReports(this.context, this.reports);
	}
}
