package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.CodeResult;

/* Stand-in for the Getui UPS SDK's push on/off callback. */
public interface UPSTurnCallBack {
	void onResult(CodeResult result);
}
