/*
 * Supplies the "HX_" token prefix to IUpsFactory, which carries out all registration and push
 * switching.
 */
package com.igexin.assist.control.stp.impl;

import com.igexin.assist.control.stp.IUpsFactory;
import com.igexin.assist.control.stp.ManufacturePushManager;

public class HisenseFactoryImpl extends IUpsFactory {
	private static final String TAG = "Assist_Hisense";

	@Override
	protected String getPrefix() {
		return ManufacturePushManager.HX_PREFIX;
	}
	
}
