/* Stand-in for heytap's (OPPO push) data message: keeps its content. */
package com.heytap.msp.push.mode;

public class DataMessage {
	private final String content;

	public DataMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}
}
