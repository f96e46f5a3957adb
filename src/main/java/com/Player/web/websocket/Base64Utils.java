package com.Player.web.websocket;

import android.util.Base64;

public class Base64Utils {
	/** DEFAULT skips the '\r' and '\n' the key texts carry. */
	public static byte[] decode(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
