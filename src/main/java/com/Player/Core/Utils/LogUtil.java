/*
 * Passes debug messages to LogOut.d, which logs them under the PlayerSDK tag.
 */
package com.Player.Core.Utils;

import com.Player.Source.LogOut;

public class LogUtil {
	public static void LOGD(String msg) {
		LogOut.d(msg);
	}
}
