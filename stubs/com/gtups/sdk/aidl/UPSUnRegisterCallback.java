package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.TokenResult;

/* Stand-in for the Getui UPS SDK's unregistration callback. */
public interface UPSUnRegisterCallback {
	void onResult(TokenResult result);
}
