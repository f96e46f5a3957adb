package cn.jpush.android.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.ReportCache;
import cn.jpush.android.util.UploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message events for the report server (996 bad message, 1000 page shown, 1006 page closed,
 * 1016 link clicked, 1018 notification shown, 1021 fetch failed) and uploads of the report cache.
 */
public final class CacheUploader {
	private static final String TAG = "CacheUploader";

	public static void reportEvent(String messageId, int code, Context context) {
		reportEventWithExtra(messageId, code, null, context);
	}

	public static void reportEventWithExtra(String messageId, int code, String extra, Context context) {
		JSONObject event = new JSONObject();
		try {
			event.put("msg_id", messageId);
			event.put("result", code);
			event.put("time", System.currentTimeMillis() / 1000L);
			if (extra != null) {
				event.put("data", extra);
			}
		} catch (JSONException e) {
			Logger2.warn(TAG, e.toString());
			return;
		}
		ReportCache.enqueue(context, event);
	}

	// Uploads the cache, now or after delaySeconds, in as many rounds as given (at least one).
	public static void runTask(final Context context, boolean now, boolean enabled, long delaySeconds, final int rounds) {
		if (!enabled) {
			return;
		}
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < Math.max(rounds, 1); i++) {
					uploadCachedData(context);
				}
			}
		}, now ? 0L : delaySeconds * 1000L);
	}

	public static void uploadCachedData(Context context) {
		new Thread(new UploadTask(context, new JSONArray())).start();
	}

	public static void uploadInBatches(Context context) {
		uploadCachedData(context);
	}
}
