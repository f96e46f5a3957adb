package cn.jpush.android.helpers;

import java.util.LinkedList;

/**
 * Ids of the notifications shown, oldest first.
 */
public final class NotificationIdQueue {
	private static final LinkedList<Integer> ids = new LinkedList<Integer>();

	// 0 when no id is left
	public static synchronized Integer poll() {
		Integer id = ids.poll();
		return id == null ? Integer.valueOf(0) : id;
	}

	public static synchronized void add(int id) {
		ids.add(id);
	}

	public static synchronized boolean contains(int id) {
		return ids.contains(id);
	}

	public static synchronized int size() {
		return ids.size();
	}
}
