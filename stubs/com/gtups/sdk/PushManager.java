/*
 * Stand-in for the Getui UPS SDK's push manager (the vendor push service of Sony, Hisense and
 * Smartisan phones; not on Maven Central). No vendor service behind it: the device code comes from
 * Build.MANUFACTURER, a registration keeps the app id and answers at once with a token made from
 * app id, package and device; push on/off is kept.
 */
package com.gtups.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gtups.sdk.aidl.UPSRegisterCallback;
import com.gtups.sdk.aidl.UPSTurnCallBack;
import com.gtups.sdk.aidl.UPSUnRegisterCallback;
import com.gtups.sdk.bean.result.CodeResult;
import com.gtups.sdk.bean.result.TokenResult;
import com.gtups.sdk.core.CoreConsts;

import java.util.UUID;

public class PushManager {
	private static final PushManager instance = new PushManager();

	private String appId;
	private String token;
	private boolean pushOn = true;

	public static PushManager getInstance() {
		return instance;
	}

	public String getVersion(Context context) {
		return "1.0";
	}

	public int getDeviceCode(Context context) {
		for (CoreConsts.Device device : CoreConsts.Device.values()) {
			if (device.name().equalsIgnoreCase(Build.MANUFACTURER)) {
				return device.code;
			}
		}
		return -1;
	}

	public synchronized void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
		if (TextUtils.isEmpty(appId)) {
			callback.onToken(new TokenResult(1, "no app id", null));
			return;
		}
		this.appId = appId;
		this.token = UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName() + "/" + Build.MANUFACTURER).getBytes())
				.toString().replace("-", "");
		callback.onToken(new TokenResult(0, "", this.token));
	}

	public synchronized void unRegisterToken(Context context, UPSUnRegisterCallback callback) {
		boolean registered = this.token != null;
		this.token = null;
		callback.onResult(new TokenResult(registered ? 0 : 1, registered ? "" : "not registered", null));
	}

	public synchronized void turnOnPush(Context context, UPSTurnCallBack callback) {
		this.pushOn = true;
		callback.onResult(new CodeResult(0, ""));
	}

	public synchronized void turnOffPush(Context context, UPSTurnCallBack callback) {
		this.pushOn = false;
		callback.onResult(new CodeResult(0, ""));
	}

	public synchronized String getAppId() {
		return this.appId;
	}

	public synchronized String getToken() {
		return this.token;
	}

	public synchronized boolean isPushOn() {
		return this.pushOn;
	}
}
