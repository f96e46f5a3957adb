/* Stand-in for the Getui UPS SDK's registration callback. */
package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.TokenResult;

public interface UPSRegisterCallback {
	void onToken(TokenResult result);
}
