/*
 * Wraps the PushManager singleton for token registration, unregistration and turning push on or
 * off, reporting results through callbacks. Subclasses supply only getPrefix, and register alone
 * uses it: a token received in onToken gets that prefix and is queued as a "token" MessageBean
 * with MessageManger. The other three methods pass the context straight to PushManager and only
 * format the result code and reason in their callbacks.
 */
package com.igexin.assist.control.stp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.gtups.sdk.PushManager;
import com.gtups.sdk.aidl.UPSRegisterCallback;
import com.gtups.sdk.aidl.UPSTurnCallBack;
import com.gtups.sdk.aidl.UPSUnRegisterCallback;
import com.gtups.sdk.bean.result.CodeResult;
import com.gtups.sdk.bean.result.TokenResult;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

public abstract class IUpsFactory {
	private static final String TAG = "Assist_iups";
	
	protected abstract String getPrefix();

	//register token
	protected void register(final Context appContext) {
		try {
			ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data, metaData is null. If the value is not a String,
			// the cast fails. Either way the exception is caught below, so registerToken is never
			// called.
			String appid = (String) appInfo.metaData.get("PUSH_APPID");
			if(TextUtils.isEmpty(appid)) {
				// fall back to GETUI_APPID when PUSH_APPID is missing
				appid = (String) appInfo.metaData.get("GETUI_APPID");
			}
			PushManager.getInstance().registerToken(appContext.getApplicationContext(), appid, null, null, new UPSRegisterCallback() {
				@Override
				public void onToken(TokenResult result) {
					String log = "register:" + result.getResultCode() + " " + result.getReason();
					// An empty or null token is dropped. Otherwise a token such as "abc" from a
					// subclass whose prefix is "SN_" becomes "SN_abc" before being queued.
					if(!TextUtils.isEmpty(result.getToken())) {
						String token = getPrefix() + result.getToken();
						MessageBean messageBean = new MessageBean(appContext, "token", token);
						MessageManger.getInstance().addMessage(messageBean);
						String tokenLog = "register token: " + token;
					}
				}
			});
		} catch (Throwable e) {
			// Any failure from the manifest lookup or the registerToken call is swallowed, so
			// register returns normally and no token message is produced.
			e.getMessage();
		}
	}

	//unregister token
	protected void unregister(Context context) {
		PushManager.getInstance().unRegisterToken(context.getApplicationContext(), new UPSUnRegisterCallback() {

			@Override
			public void onResult(TokenResult result) {
				String log = "unregister:" + result.getResultCode() + " " + result.getReason();
			}
		});
	}

	//turn on push
	protected void turnOnPush(Context context) {
		// A null context skips the PushManager call entirely, so no callback ever fires.
		// turnOffPush below follows the same rule.
		if(context != null) {
			PushManager.getInstance().turnOnPush(context, new UPSTurnCallBack() {

				@Override
				public void onResult(CodeResult result) {
					String log = "turn on push:" + result.getResultCode() + " " + result.getReason();
				}
			});
		}
	}

	//turn off push
	protected void turnOffPush(Context context) {
		if(context != null) {
			PushManager.getInstance().turnOffPush(context, new UPSTurnCallBack() {

				@Override
				public void onResult(CodeResult result) {
					String log = "turn off push:" + result.getResultCode() + " " + result.getReason();
				}
			});
		}
	}
	
}
