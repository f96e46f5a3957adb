/* Stand-in for the Getui UPS SDK's result: a code (0 = done) and a reason. */
package com.gtups.sdk.bean.result;

public class CodeResult {
	private final int resultCode;
	private final String reason;

	public CodeResult(int resultCode, String reason) {
		this.resultCode = resultCode;
		this.reason = reason;
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public String getReason() {
		return this.reason;
	}
}
