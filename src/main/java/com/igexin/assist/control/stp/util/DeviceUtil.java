/*
 * Holds two static helpers. compareVersions orders dotted numeric version strings, returning 1, 0,
 * -1, or -2 when either string fails the format check. getDeviceFactory asks PushManager for the
 * device code and maps it to one of three IUpsFactory subclasses, or to null.
 */
package com.igexin.assist.control.stp.util;

import android.content.Context;

import com.gtups.sdk.PushManager;
import com.gtups.sdk.core.CoreConsts;
import com.igexin.assist.control.stp.IUpsFactory;
import com.igexin.assist.control.stp.impl.HisenseFactoryImpl;
import com.igexin.assist.control.stp.impl.SmartisanFactoryImpl;
import com.igexin.assist.control.stp.impl.SonyFactoryImpl;

public class DeviceUtil {
	private static final String TAG = "Assist_UPS";

	/**
	 * compare version
	 * return:
	 * -2 their format are illegal
	 * 1  versionOne > versionTwo
	 * 0  versionOne == versionTwo
	 * -1  versionOne < versionTwo
	 * */
	public static int compareVersions(String versionOne, String versionTwo) {
		int result = 0;
		// Only the first argument loses a suffix after "-": "2.1-beta" becomes "2.1", while the
		// second argument is only trimmed.
		String s1 = versionOne.split("-")[0].trim();
		String s2 = versionTwo.trim();
		
		// The pattern also accepts "" and ".5", but "1." is rejected and returns -2. Both accepted
		// forms split into an empty first component, so parseInt throws NumberFormatException. A
		// component too large for int throws the same way.
		if(s1.matches("([0-9]+)?((\\.[0-9]+)*)?") && s2.matches("([0-9]+)?((\\.[0-9]+)*)?")) {
			String[] s1Array = s1.split("\\.");
			String[] s2Array = s2.split("\\.");
			
			int len1 = s1Array.length;
			int len2 = s2Array.length;
			int size = 0;
			if(len1 > len2) {
				size = len1;
			} else {
				size = len2;
			}
			
			for(int index = 0; index < size; index++) {
				// Shared components are compared left to right and the first difference decides.
				// For "1.2.3" against "1.3", index 1 gives 2 < 3, so the result is -1.
				if(index < len1 && index < len2) {
					int i1 = Integer.parseInt(s1Array[index]);
					int i2 = Integer.parseInt(s2Array[index]);
					if(i1 > i2) {
						result = 1;
						break;
					} else if(i1 < i2) {
						result = -1;
						break;
					}
				} else {
					if(len1 > len2) {   //第一个部分位数多
						for(int i = index; i < len1; i++) {
							if(Integer.parseInt(s1Array[i]) > 0) {
								result = 1;    //第一个更大
							}
						}
					} else {   //第二个部分位数多
						for(int i = index; i < len2; i++) {
							if(Integer.parseInt(s2Array[i]) > 0) {
								result = -1;   //第一个更小
							}
						}
					}
					// Stops the outer loop, since every remaining index lies in the tail just
					// examined.
					break;
				}
			}
		} else {
			result = -2;
		}
		return result;
	}

	//return the plugin factory by the device
	public static IUpsFactory getDeviceFactory(Context context) {
		IUpsFactory pushFactory = null;
		int deviceCode = PushManager.getInstance().getDeviceCode(context);
		// Any code other than the three listed leaves pushFactory null, which
		// ManufacturePushManager treats as an unsupported device.
		if(CoreConsts.Device.SMARTISAN.code == deviceCode) {
			pushFactory = new SmartisanFactoryImpl();
		} else if(CoreConsts.Device.HISENSE.code == deviceCode) {
			pushFactory = new HisenseFactoryImpl();
		} else if(CoreConsts.Device.SONY.code == deviceCode) {
			pushFactory = new SonyFactoryImpl();
		} else {
			String log = "getDeviceFactory.code = " + deviceCode;
		}
		return pushFactory;
	}
	
}
