/*
 * Request extra made of a millisecond timestamp t and a key k that AesEncryptionUtil derives from
 * the device, package name, data, client settings, user, t and source.
 */
package com.Player.web.websocket;

import android.content.Context;

import java.io.Serializable;

public class Rextra implements Serializable {
	public String k;
	public String t;

	public Rextra(Context context, int userId, int source, String deviceId, String data) {
		t = String.valueOf(System.currentTimeMillis());
		k = AesEncryptionUtil.encryptRequestKey(deviceId, WebRequest.aCustomFlag, PackageUtils.getPackageName(context), data,
				WebRequest.aClientType, WebRequest.aClientId, String.valueOf(userId), t, String.valueOf(source));
	}
}
