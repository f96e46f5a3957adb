/* Stand-in for Getui's message bean: what a vendor plug-in hands to the Getui core. */
package com.igexin.assist;

import android.content.Context;

public class MessageBean {
	private final String messageType;
	private final String messageData;
	private String messageSource;

	public MessageBean(Context context, String messageType, String messageData) {
		this.messageType = messageType;
		this.messageData = messageData;
	}

	public void setMessageSource(String messageSource) {
		this.messageSource = messageSource;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public String getMessageData() {
		return this.messageData;
	}

	public String getMessageSource() {
		return this.messageSource;
	}
}
