package com.Player.web.websocket;

import java.lang.reflect.Method;

public class RSAUtils2 {
	/**
	 * Calls encryptRSAForBase64 on the instance from com.pritavex.tool.b through reflection. Any
	 * failure is printed and returns "" instead of throwing, so callers must check for an empty
	 * result.
	 */
	public static String encryptRSAForBase64(String text, String key, String extra) //加密
	{
		try {
			Class<?> classType = Class.forName("com.pritavex.tool.b"); //反射實例化
			Method method = classType.getDeclaredMethod("getInstance");
			Object result = method.invoke(null);

			Method cys = classType.getDeclaredMethod("encryptRSAForBase64", String.class,
					String.class, String.class);

			return (String) cys.invoke(result, text, key, extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
