/* Stand-in for the Getui UPS SDK's push on/off callback. */
package com.gtups.sdk.aidl;

import com.gtups.sdk.bean.result.CodeResult;

public interface UPSTurnCallBack {
	void onResult(CodeResult result);
}
