package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.TokenResult;

/* Stand-in for the Getui UPS SDK's registration callback. */
public interface UPSRegisterCallback {
	void onToken(TokenResult result);
}
