package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.ParsedMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.PushService;
import cn.jpush.android.ui.PushActivity;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtil {
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_FROM_NOTIFICATION = "fromNotification";

	public static String buildDeviceJson(Context context, String url) {
		JSONObject json = new JSONObject();
		try {
			json.put("url", url);
			json.put("network", getNetworkTypeName(context));
			json.put("brand", Build.BRAND);
			json.put("model", Build.MODEL);
			json.put("sdk", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			return "";
		}
		return json.toString();
	}

	// The page that shows a rich-push message.
	public static Intent createActionIntent(Context context, PushMessage message, boolean fromNotification) {
		Intent intent = new Intent(context, PushActivity.class);
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
		return intent;
	}

	public static Intent createPopWinIntent(Context context, PushMessage message) {
		Intent intent = createActionIntent(context, message, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}

	// The push services of the other apps on the device.
	public static List<ComponentName> findServiceComponents(Context context) {
		List<ComponentName> components = new ArrayList<ComponentName>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES)) {
			if (info.services == null || info.packageName.equals(context.getPackageName())) {
				continue;
			}
			for (ServiceInfo service : info.services) {
				if (PushService.class.getName().equals(service.name)) {
					components.add(new ComponentName(info.packageName, service.name));
				}
			}
		}
		return components;
	}

	public static String getAppKey(Context context) {
		return DeviceConstants.appKey;
	}

	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? "none" : info.getTypeName();
	}

	public static String getNetworkTypeUpper(Context context) {
		return getNetworkTypeName(context).toUpperCase();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getMacMd5() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					return md5HexOfBytes(mac);
				}
			}
		} catch (Exception e) {
			Logger2.warn("PushUtil", e.toString());
		}
		return "";
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static double getScreenInches(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		double w = dm.widthPixels / (double) dm.xdpi;
		double h = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(w * w + h * h);
	}

	public static String getOrCreateDeviceId(Context context) {
		String id = PreferenceStore.getInstance().getString(context, "device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			PreferenceStore.getInstance().putString(context, "device_id", id);
		}
		return id;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// No quiet time can be set, so notifications always sound.
	public static boolean isInQuietTime(Context context) {
		return false;
	}

	public static boolean isReceiverRegistered(Context context, String className) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
			if (info.receivers != null) {
				for (ActivityInfo receiver : info.receivers) {
					if (receiver.name.equals(className)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.warn("PushUtil", e.toString());
		}
		return false;
	}

	public static String md5HexOfString(String s) {
		return md5HexOfBytes(s == null ? new byte[0] : s.getBytes());
	}

	public static String md5HexOfBytes(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void sendBundleBroadcast(Context context, String action, Bundle bundle) {
		Intent intent = new Intent(action);
		intent.putExtras(bundle);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	// A received message the app gets as a notification.
	public static void sendMessageBroadcast(Context context, ParsedMessage parsed) {
		NotificationMessage message = new NotificationMessage();
		message.messageId = parsed.messageId;
		message.contentTitle = parsed.title;
		message.contentText = parsed.alert;
		message.extraInfo = parsed.extraValue;
		message.appPackageName = parsed.group;
		message.channel = parsed.channel;
		message.type = parsed.type;
		message.count = parsed.count;
		message.priority = parsed.priority;
		message.flagged = parsed.flagged;
		message.tag = parsed.tag;
		NotificationHelper.showNotification(context, message);
	}
}
