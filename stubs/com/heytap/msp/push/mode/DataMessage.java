package com.heytap.msp.push.mode;

/* Stand-in for heytap's (OPPO push) data message: keeps its content. */
public class DataMessage {
	private final String content;

	public DataMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}
}
