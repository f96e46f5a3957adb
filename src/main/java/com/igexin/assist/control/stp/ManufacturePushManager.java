/*
 * Implements AbstractPushManager by delegating to the IUpsFactory picked for the current device.
 * The factory lives in a static field shared by every instance, and only checkDevice sets it;
 * isSupport calls checkDevice. register, turnOnPush, turnOffPush and unregister do nothing while
 * that field is null. getBrandCode and getToken return null, and setSilentTime ignores its
 * arguments.
 */
package com.igexin.assist.control.stp;

import android.content.Context;

import com.gtups.sdk.PushManager;
import com.igexin.assist.control.AbstractPushManager;
import com.igexin.assist.control.stp.util.DeviceUtil;

public class ManufacturePushManager implements AbstractPushManager {
	public static final String TAG = "Assist_UPS";
	public static final String PLUGIN_VERSION = "3.0.2";

	/**
	 * Null until checkDevice detects a supported device. Each checkDevice call replaces it, so a
	 * later call on an unsupported device sets it back to null.
	 */
	private static IUpsFactory pushFactory = null;
	private Context context;

	//prefix
	public static final String SONY_PREFIX = "SN_";
	public static final String HX_PREFIX = "HX_";
	public static final String ST_PREFIX = "ST_";

	public ManufacturePushManager(Context context) {
		this.context = context;
		// The factory name reads "nonFac" unless an earlier checkDevice call in this process
		// already set pushFactory.
		String log = "UPS plugin init, version = " + PLUGIN_VERSION + ", " + (pushFactory == null ? "nonFac" : pushFactory.getClass().getSimpleName()) + " = " + PushManager.getInstance().getVersion(context);
	}

	@Override
	public String getBrandCode() {
		return null;
	}

	@Override
	public void register(Context context) {
		// register token
		if(pushFactory != null && isSupport()) {
			pushFactory.register(context);
		}
	}

	@Override
	public void turnOffPush(Context context) {
		// turn off push
		if(pushFactory != null) {
			pushFactory.turnOffPush(context);
		}
	}

	@Override
	public void turnOnPush(Context context) {
		// turn on push
		if(pushFactory != null) {
			pushFactory.turnOnPush(context);
		}
	}

	@Override
	public void unregister(Context context) {
		// unregister token
		if(pushFactory != null) {
			pushFactory.unregister(context);
		}
	}

	@Override
	public boolean isSupport() {
		// Uses the context captured by the constructor, not one passed by the caller, so detection
		// depends on how this instance was built.
		if(context == null) {
			return false;
		}
		boolean checkDevice = checkDevice(context);
		String log = "is support stp = " + checkDevice;
		return checkDevice;
	}

	@Override
	public String getToken(Context context) {
		return null;
	}
	
	//check device info
	public static boolean checkDevice(Context context) {
		if(context == null) {
			return false;
		} else {
			pushFactory = DeviceUtil.getDeviceFactory(context);
			return pushFactory != null;
		}
	}

	//set the time of silent
	@Override
	public void setSilentTime(Context context, int begin, int duration) {
	}

}
