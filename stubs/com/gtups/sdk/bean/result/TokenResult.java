/* Stand-in for the Getui UPS SDK's token result. */
package com.gtups.sdk.bean.result;

public class TokenResult extends CodeResult {
	private final String token;

	public TokenResult(int resultCode, String reason, String token) {
		super(resultCode, reason);
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}
}
