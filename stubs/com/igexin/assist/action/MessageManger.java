/* Stand-in for Getui's message queue: keeps the beans the plug-ins add until the core takes them. */
package com.igexin.assist.action;

import com.igexin.assist.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageManger {
	private static final MessageManger instance = new MessageManger();
	private final List<MessageBean> messages = new ArrayList<MessageBean>();

	public static MessageManger getInstance() {
		return instance;
	}

	public synchronized void addMessage(MessageBean bean) {
		this.messages.add(bean);
	}

	public synchronized List<MessageBean> takeMessages() {
		List<MessageBean> taken = new ArrayList<MessageBean>(this.messages);
		this.messages.clear();
		return taken;
	}
}
