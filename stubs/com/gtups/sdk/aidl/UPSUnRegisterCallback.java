/* Stand-in for the Getui UPS SDK's unregistration callback. */
package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.TokenResult;

public interface UPSUnRegisterCallback {
	void onResult(TokenResult result);
}
