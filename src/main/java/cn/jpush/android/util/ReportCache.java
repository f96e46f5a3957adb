/*
 * Keeps a JSON report cache in memory (the static cache field) and in an app-private file, and
 * uploads its reports in size-limited batches. enqueue hands arrays to a single-thread executor,
 * so queued tasks run one after another. uploadReports loads the file into cache when cache is
 * null and appends new reports. When offline it writes everything back. Otherwise it splits the
 * reports into batches, posts each with HttpUtil.postJson, and by status code drops the sent
 * batch, saves the rest or deletes the cache. The save paths write through writeJsonFile, which
 * holds a shared lock.
 */
package cn.jpush.android.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import cn.jpush.android.PushConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCache {

	/**
	 * Constants built once in the static block; callers pick entries by fixed index, so reordering
	 * the array changes every use.
	 */
	static final String[] strings;
	private static final String TAG;
	/**
	 * Last URL stored by buildUrl; getServerUrl falls back to it when the host lookup fails, and
	 * it starts as an empty string.
	 */
	private static String reportUrl;
	private static String urlSuffix;
	private static String serverHost;
	private static final String defaultReportUrl;
	/**
	 * A single worker thread, so upload tasks never run at the same time and run in submission
	 * order.
	 */
	private static ExecutorService executor;
	/**
	 * In-memory copy of the cache file; null means not loaded yet or cleared, and uploadReports
	 * reloads it from the file in that case.
	 */
	public static JSONObject cache;
	/**
	 * Monitor held by writeJsonFile so two writers cannot interleave output to the same file.
	 */
	private static Object lock;

	static {
		String[] encoded = new String[] {
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				""
		};
		// Each entry is decoded once at class load, and the later code reads only the decoded
		// array.
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		strings = decoded;
		TAG = ReportCache.class.getSimpleName();
		reportUrl = "";
		urlSuffix = decode("");
		serverHost = decode("");
		defaultReportUrl = new StringBuilder(strings[1]).append(urlSuffix).toString();
		executor = Executors.newSingleThreadExecutor();
		cache = null;
		lock = new Object();
	}

	// Decodes an obfuscated string constant with a repeating five-value XOR key.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2, so
			// key 117. Because XOR undoes itself, applying decode twice returns the input.
			switch (i % 5) {
				case 0:
					key = 126;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Builds uid followed by md5(uid + md5(password)); for uid 42 that is "42" plus the hex digest
	 * of "42" joined to the password digest. Returns null when uid is 0 or the digest is empty.
	 */
	public static String getAuthToken() {
		String s = null;
		long uid = PushConfig.getUid();
		if (uid == 0L) {
			Logger2.debug();
		} else {
			String s3 = PushUtil.md5HexOfString(uid + PushUtil.md5HexOfString(PushConfig.getPassword()));
			if (StringUtils.isEmpty(s3)) {
				return null;
			}
			return uid + "" + s3;
		}
		return s;
	}

	/**
	 * The lookup only tests whether the host resolves. On any exception the method returns
	 * reportUrl, otherwise strings[1] plus serverHost.
	 */
	public static String getServerUrl(int i) {
		try {
			InetAddress.getByName(strings[2]);
		} catch (Exception ex) {
			Logger2.error();
			return reportUrl;
		}
		return new StringBuilder(strings[1]).append(serverHost).toString();
	}

	/**
	 * The prefix and suffix are added only when missing, so passing an already-built URL returns
	 * it unchanged. The result also becomes reportUrl.
	 */
	public static String buildUrl(String url) {
		if (!url.startsWith(strings[16])) {
			url = new StringBuilder(strings[16]).append(url).toString();
		}
		if (!url.endsWith(urlSuffix)) {
			url += urlSuffix;
		}

		reportUrl = url;
		new StringBuilder(strings[15]).append(reportUrl);
		Logger2.verbose();
		return reportUrl;
	}

	/**
	 * The payload is gzipped and hashed by compressAndEncode, then the uid, the password digest
	 * and that hash are hashed together and prefixed with the uid. Returns null for empty input,
	 * uid 0 or an empty digest.
	 */
	public static String signPayload(String sign, int i) {
		if (StringUtils.isEmpty(sign)) {
			Logger2.debug();
			return null;
		}
		String md5 = compressAndEncode(sign);
		long uid = PushConfig.getUid();
		if (uid == 0L) {
			Logger2.debug();
			return null;
		}
		md5 = PushUtil.md5HexOfString(uid + PushUtil.md5HexOfString(PushConfig.getPassword()) + md5);
		if (StringUtils.isEmpty(md5)) {
			return null;
		}
		return uid + "" + md5;
	}

	// Splits the reports, newest first, into batches of at most 20 KB and stops once 200 KB are reached.
	private static ArrayList<JSONArray> splitIntoBatches(JSONArray jSONArray, int cacheSize) {
		ArrayList<JSONArray> arrayList = new ArrayList<JSONArray>();
		JSONArray jSONArray2 = new JSONArray();
		if (jSONArray != null && jSONArray.length() > 0) {
			int length = jSONArray.length() - 1;
			int i = 0;
			int i2 = 0;
			// Walks from the last element to the first, so the newest reports fill the first
			// batches and the oldest are the ones left out when the total limit is hit.
			for (; length >= 0; --length) {
				JSONObject optJSONObject = jSONArray.optJSONObject(length);
				if (optJSONObject == null) {
					continue;
				}
				try {
					int length2 = optJSONObject.toString().getBytes(strings[0]).length;
					// i2 is the running total over all batches, while i counts only the batch
					// being filled.
					i2 += length2;
					// Once the total passes 204800 bytes with more than one element still ahead,
					// the batches finished so far are returned without the one being filled.
					if (i2 > 204800 && length > 1) {
						if (length > 1) {
							return arrayList;
						} else if (length == 1) {
							jSONArray2.put(optJSONObject);
							arrayList.add(jSONArray2);
							return arrayList;
						}
					}
					i += length2;
					// With 8000-byte objects, the first two fit (16000), but the third makes 24000
					// > 20480, so the batch is closed and a new one starts with i = 8000. An
					// object over 20480 bytes met with i at 0 closes an empty batch, which
					// uploadReports skips.
					if (i <= 20480) {
						jSONArray2.put(optJSONObject);
					} else {
						arrayList.add(jSONArray2);
						jSONArray2 = new JSONArray();
						jSONArray2.put(optJSONObject);
						i = length2;
					}
				} catch (UnsupportedEncodingException e) {
					e.getMessage();
					Logger2.warn();
				}
			}
			if (jSONArray2.length() > 0) {
				arrayList.add(jSONArray2);
			}
		}
		return arrayList;
	}

	/**
	 * Reads the whole file into a buffer one byte larger than available() and parses it as one
	 * JSON object. Returns null for an empty name, a null context, a missing or unreadable file,
	 * empty text or bad JSON. The getFileName label is used only in log text.
	 */
	public static JSONObject readJsonFile(Context context, String file) {
		String s;
		FileInputStream inputStream = null;
		JSONObject jSONObject = null;
		if (file == null || file.length() <= 0) {
			Logger2.debug();
		} else {
			s = getFileName(file);
			if (context == null) {
				new StringBuilder(strings[6]).append(s);
				Logger2.debug();
			} else {
				try {
					inputStream = context.openFileInput(file);
					byte[] bArr = new byte[inputStream.available() + 1];
					inputStream.read(bArr);
					closeQuietly(inputStream);
					try {
						String str = new String(bArr, strings[0]);
						if (StringUtils.isEmpty(str)) {
							new StringBuilder().append(s).append(strings[9]);
							Logger2.debug();
						} else {
							jSONObject = new JSONObject(str);
						}
					} catch (UnsupportedEncodingException e) {
						new StringBuilder(strings[3]).append(s).append(strings[11]).append(e.getMessage());
						Logger2.debug();
					} catch (JSONException e2) {
						new StringBuilder(strings[4]).append(s).append(strings[8]).append(e2.getMessage());
						Logger2.debug();
					}
					return jSONObject;

				} catch (FileNotFoundException e3) {
					new StringBuilder(strings[10]).append(s).append(strings[5]).append(e3.getMessage());
					Logger2.debug();
				} catch (IOException e4) {
					new StringBuilder(strings[7]).append(s).append(strings[11]).append(e4.getMessage());
					Logger2.debug();
				} finally {
					closeQuietly(inputStream);
				}
			}
		}
		return null;
	}

	/**
	 * Writes empty content to the file named by strings[17], then clears both the memory copy and
	 * the file of the report cache.
	 */
	public static void reset(Context context) {
		Logger2.debug();
		writeJsonFile(context, strings[17], null);
		deleteCacheFile(context);
	}

	/**
	 * Makes room for sizeBytes more under a 204800-byte total by dropping the oldest reports
	 * first. For example, a 200000-byte cache plus 10000 gives overflow 5400; with 3000-byte
	 * reports, the first two (6000 bytes) are dropped and the rest kept. sizeBytes of 204800 or
	 * more clears the whole cache.
	 */
	public static void trimCache(Context context, int sizeBytes) {
		JSONObject jSONObject = cache;
		// With no cache loaded there is nothing to measure, so neither memory nor file changes.
		if (jSONObject == null) {
		} else if (sizeBytes >= 204800) {
			deleteCacheFile(context);
		} else {
			int length = 0;
			try {
				length = jSONObject.toString().getBytes(strings[13]).length;
			} catch (UnsupportedEncodingException e) {
			}
			int length2 = (length + sizeBytes) - 204800;
			if (length2 <= 0) {
				return;
			}
			JSONArray optJSONArray = jSONObject.optJSONArray(strings[14]);
			if (optJSONArray != null && optJSONArray.length() > 0) {
				try {
					JSONArray jSONArray = new JSONArray();
					int i = 0;
					for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
						JSONObject jSONObject2 = optJSONArray.getJSONObject(i2);
						if (jSONObject2 != null) {
							// A report is kept only once the sizes of the reports before it reach
							// the overflow, so the dropped reports always cover at least length2
							// bytes.
							if (i >= length2) {
								jSONArray.put(jSONObject2);
							}
							i += jSONObject2.toString().getBytes(strings[13]).length;
						}
					}
					if (jSONArray.length() > 0) {
						jSONObject.put(strings[14], jSONArray);
					} else {
						// If every report was dropped, the cache becomes null and the file is
						// written empty.
						jSONObject = null;
					}
					cache = jSONObject;
					writeJsonFile(context, strings[12], jSONObject);
				} catch (JSONException | UnsupportedEncodingException e2) {
				}
			}
		}
	}

	/**
	 * A null context or empty array is only logged. Otherwise each call queues one UploadTask on
	 * the single worker thread.
	 */
	public static void enqueue(Context context, JSONArray jSONArray) {
		if (context == null) {
			Logger2.debug();
			return;
		}
		if (jSONArray == null || jSONArray.length() <= 0) {
			Logger2.debug();
		} else {
			executor.execute(new UploadTask(context, jSONArray));
		}
	}

	public static void enqueue(Context context, JSONObject jSONObject) {
		enqueue(context, new JSONArray().put(jSONObject));
	}

	/**
	 * Merges every batch still in the list into one array, stores it under strings[14] in
	 * jSONObject, and writes that as the new cache. With an empty list the cache is deleted first,
	 * and the object is still written with an empty array afterwards.
	 */
	private static void saveBatches(Context context, JSONObject jSONObject, ArrayList<JSONArray> arrayList) {
		if (arrayList.size() <= 0) {
			deleteCacheFile(context);
		}
		JSONArray jSONArray = new JSONArray();
		for (int i2 = 0; i2 < arrayList.size(); i2++) {
			JSONArray jSONArray2 = arrayList.get(i2);
			int i3 = 0;
			while (i3 < jSONArray2.length()) {
				if (jSONArray2.optJSONObject(i3) != null) {
					jSONArray.put(jSONArray2.optJSONObject(i3));
				}
				i3++;
			}
		}
		try {
			jSONObject.put(strings[14], jSONArray);
		} catch (JSONException e) {
		}
		cache = jSONObject;
		writeJsonFile(context, strings[12], jSONObject);
	}

	/**
	 * One batch left means it is the batch just handled, so the whole cache is deleted. Otherwise
	 * the batch is removed from the caller's list, which changes what later saveBatches or
	 * removeBatch calls in the same upload loop store, and the rest are saved.
	 */
	static void removeBatch(Context context, JSONObject jSONObject, JSONArray jSONArray, ArrayList<JSONArray> arrayList) {
		if (arrayList.size() == 1) {
			deleteCacheFile(context);
			return;
		}
		if (jSONArray == null) {
			return;
		}
		if (arrayList.size() > 1) {
			arrayList.remove(jSONArray);
			JSONArray jSONArray2 = new JSONArray();
			for (int i = 0; i < arrayList.size(); i++) {
				JSONArray jSONArray3 = arrayList.get(i);
				for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
					if (jSONArray3.optJSONObject(i2) != null) {
						jSONArray2.put(jSONArray3.optJSONObject(i2));
					}
				}
			}
			try {
				jSONObject.put(strings[14], jSONArray2);
			} catch (JSONException e) {
			}
			cache = jSONObject;
			writeJsonFile(context, strings[12], jSONObject);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * A null object writes an empty file. Returns true only when the bytes were written. Failures,
	 * including a NullPointerException, are logged and give false.
	 */
	public static boolean writeJsonFile(Context context, String fileName, JSONObject jSONObject) {
		String s;
		FileOutputStream fileOutputStream = null;
		if (StringUtils.isEmpty(fileName)) {
			Logger2.debug();
			return false;
		}
		s = getFileName(fileName);
		if (context == null) {
			new StringBuilder(strings[37]).append(s);
			Logger2.debug();
			return false;
		}
		synchronized (lock) {
			String str = "";
			if (jSONObject != null) {
				str = jSONObject.toString();
				if (fileName.equals(strings[12])) {
					try {
						new StringBuilder(strings[35]).append(jSONObject.toString(1));
						Logger2.verbose();
					} catch (Exception e) {
						Logger2.error();
					}
				}
			}
			try {
				// Mode 0 is Context.MODE_PRIVATE, which replaces any existing content instead of
				// appending.
				fileOutputStream = context.openFileOutput(fileName, 0);
				fileOutputStream.write(str.getBytes(strings[0]));
				return true;
			} catch (FileNotFoundException e) {
				new StringBuilder(strings[10]).append(s).append(strings[38]).append(e.getMessage());
				Logger2.debug();
			} catch (UnsupportedEncodingException e2) {
				new StringBuilder(strings[3]).append(s).append(strings[39]).append(e2.getMessage());
				Logger2.debug();
			} catch (IOException e3) {
				new StringBuilder(strings[36]).append(s).append(strings[39]).append(e3.getMessage());
				Logger2.debug();
			} catch (NullPointerException e4) {
				new StringBuilder(strings[40]).append(s).append(strings[34]).append(e4.getMessage());
				Logger2.debug();
			} finally {
				closeQuietly(fileOutputStream);
			}
			return false;
		}
	}

	/**
	 * Adds the uid, the app key and a constant to the request body. Returns false when uid is 0 or
	 * the app key is empty, and uploadReports then saves the batches instead of posting. The
	 * strings[24] field is set even when the method returns false.
	 */
	private static boolean putCommonFields(JSONObject jSONObject, Context context) throws JSONException {
		jSONObject.put(strings[24], "");
		long u;
		if ((u = PushConfig.getUid()) != 0) {
			jSONObject.put(strings[22], u);
			String appKey = PushUtil.getAppKey(context);
			if (StringUtils.isEmpty(appKey)) {
				Logger2.warn();
				return false;
			} else {
				jSONObject.put(strings[21], appKey);
				jSONObject.put(strings[23], strings[20]);
				return true;
			}
		}
		Logger2.warn();
		return false;
	}

	/**
	 * URL-safe Base64 of the platform-default bytes of str, without line breaks; any exception,
	 * including a null str, gives null.
	 */
	public static String encode(String str) {
		String a2 = null;
		try {
			a2 = android.util.Base64.encodeToString(str.getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
		} catch (Exception e) {
			Logger2.warn();
		}
		return a2;
	}

	/**
	 * Clears the memory copy first, then tries to overwrite the file with empty content. The file
	 * is deleted only when that write fails.
	 */
	private static void deleteCacheFile(Context context) {
		cache = null;
		if (!writeJsonFile(context, strings[12], null)) {
			try {
				if (context.deleteFile(getFileName(strings[12]))) {
					new StringBuilder(strings[19]).append(getFileName(strings[12]));
					Logger2.warn();
				}
			} catch (IllegalArgumentException e) {
				new StringBuilder(strings[18]).append(e.getMessage());
				Logger2.warn();
			} catch (Exception e2) {
				new StringBuilder(strings[18]).append(e2.getMessage());
				Logger2.warn();
			}
		}
	}

	// Adds the reports to the cache and, when connected, uploads the cache in batches.
	static void uploadReports(Context context, JSONArray reports) {
		String fileName = strings[12];
		// The file is read only when nothing is in memory, so a loaded cache is not re-read on
		// later uploads.
		if (cache == null) {
			cache = readJsonFile(context, fileName);
		}
		JSONObject jSONObject = cache;
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JSONArray cached = jSONObject.optJSONArray(strings[14]);
		if (cached == null) {
			cached = new JSONArray();
		}
		try {
			if (reports != null && reports.length() > 0) {
				for (int i = 0; i < reports.length(); i++) {
					cached.put(reports.get(i));
				}
			}
			// Offline, the merged reports are written back and nothing is posted.
			if (!PushUtil.isNetworkConnected(context)) {
				jSONObject.put(strings[14], cached);
				writeJsonFile(context, strings[12], jSONObject);
				return;
			}
		} catch (JSONException e) {
		}
		if (cached.length() > 0) {
			ArrayList<JSONArray> batches = splitIntoBatches(cached, 20480);
			// A separate list that removeBatch and saveBatches shrink or store, so it holds what
			// must survive if the loop stops early.
			ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
			remaining.addAll(batches);
			try {
				new StringBuilder(strings[32]).append(cached.toString().getBytes(strings[13]).length);
				Logger2.debug();
			} catch (UnsupportedEncodingException e) {
			}
			new StringBuilder(strings[31]).append(batches.size()).append(strings[28]);
			Logger2.debug();
			boolean stop = false;
			for (int i = 0; i < batches.size(); i++) {
				JSONArray batch = batches.get(i);
				// The stop flag is set by a 401 and ends the loop at the next batch.
				if (stop) {
					return;
				}
				if (batch.length() <= 0) {
					remaining.remove(batch);
					continue;
				}
				try {
					// jSONObject doubles as the request body: its report array is replaced by the
					// current batch before posting, and saveBatches later puts back all remaining
					// reports.
					jSONObject.put(strings[14], batch);
				} catch (JSONException e) {
					new StringBuilder(strings[33]).append(e);
					Logger2.debug();
					removeBatch(context, jSONObject, batch, remaining);
					continue;
				}
				try {
					if (!putCommonFields(jSONObject, context)) {
						saveBatches(context, jSONObject, remaining);
						return;
					}
				} catch (Exception e) {
					new StringBuilder(strings[30]).append(e);
					Logger2.debug();
					saveBatches(context, jSONObject, remaining);
					return;
				}
				if (jSONObject != null) {
					try {
						new StringBuilder(strings[29]).append(jSONObject.toString(1));
						Logger2.info();
					} catch (JSONException e) {
						new StringBuilder(strings[29]).append(jSONObject.toString());
						Logger2.info();
					}
				}
				// Codes -2 to -5 and 200 reach removeBatch, so the batch counts as handled. Codes
				// -1, 404, 429 and 500 save all remaining batches and go on. 401 deletes the cache
				// and stops. Any other code leaves storage as it is. For example, 429 on batch 1
				// keeps it, then a success on batch 2 removes only batch 2 and saves batch 1
				// again.
				int statusCode = HttpUtil.postJson(context, jSONObject, true);
				if (statusCode != -5 && statusCode != -4 && statusCode != -3 && statusCode != -2) {
					if (statusCode == -1) {
						saveBatches(context, jSONObject, remaining);
						continue;
					}
					if (statusCode != 200) {
						if (statusCode == 401) {
							deleteCacheFile(context);
							stop = true;
							continue;
						}
						if (statusCode != 404 && statusCode != 429 && statusCode != 500) {
							continue;
						}
						saveBatches(context, jSONObject, remaining);
						continue;
					}
				}
				removeBatch(context, jSONObject, batch, remaining);
			}
		}
	}

	/**
	 * Posts one report right away without touching the cache. An exception or failed request drops
	 * the report.
	 */
	public static void sendNow(Context context, JSONObject jSONObject) {
		try {
			JSONArray jSONArray = new JSONArray();
			jSONArray.put(jSONObject);
			JSONObject jSONObject2 = new JSONObject();
			jSONObject2.put(strings[14], jSONArray);
			if (putCommonFields(jSONObject2, context)) {
				new StringBuilder(strings[25]).append(jSONObject.toString());
				Logger2.debug();
				int statusCode = HttpUtil.postJson(context, jSONObject2, true);

				if (statusCode == 200) {
					Logger2.debug();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Gzips the UTF-style bytes chosen by strings[0] and returns the MD5 hex of the compressed
	 * bytes, or null if compression fails.
	 */
	private static String compressAndEncode(String val) {
		String s = null;
		try {
			byte[] bytes = val.getBytes(strings[0]);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
			gZIPOutputStream.write(bytes);
			gZIPOutputStream.close();
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			s = PushUtil.md5HexOfBytes(byteArray);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		return s;
	}

	/**
	 * Replaces the memory copy and writes it to the cache file in one step.
	 */
	static void saveCache(Context context, JSONObject jSONObject) {
		cache = jSONObject;
		writeJsonFile(context, strings[12], jSONObject);
	}

	/**
	 * Maps a file name to one of two labels: strings[26] for the cache file and strings[27] for
	 * any other name. It returns null for an empty name.
	 */
	private static String getFileName(String val) {
		if (StringUtils.isEmpty(val)) {
			Logger2.debug();
			return null;
		} else if (val.equals(strings[12])) {
			return strings[26];
		} else {
			return strings[27];
		}
	}

}
