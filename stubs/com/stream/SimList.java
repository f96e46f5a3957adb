// Part of the UmProtocol stand-in: the lists its query calls hand out by handle (MP3 files, platform nodes, alarm records, messages...).
package com.stream;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A snapshot taken by a query, read one element at a time. A new list stands at its first
 * element; moveFirst rewinds it, next gives null at the end or for a handle of another kind.
 */
class SimList {
	private static final Map<Long, SimList> lists = new ConcurrentHashMap<Long, SimList>();
	private final List<?> items;
	private int pos;

	private SimList(List<?> items) {
		this.items = items;
	}

	static long open(List<?> items) {
		long handle = SimWorld.newHandle();
		lists.put(handle, new SimList(items));
		return handle;
	}

	static int moveFirst(long handle) {
		SimList list = lists.get(handle);
		if (list == null) {
			return -1;
		}
		synchronized (list) {
			list.pos = 0;
		}
		return 0;
	}

	static <T> T next(long handle, Class<T> type) {
		SimList list = lists.get(handle);
		if (list == null) {
			return null;
		}
		synchronized (list) {
			if (list.pos >= list.items.size() || !type.isInstance(list.items.get(list.pos))) {
				return null;
			}
			return type.cast(list.items.get(list.pos++));
		}
	}

	static int size(long handle) {
		SimList list = lists.get(handle);
		return list != null ? list.items.size() : -1;
	}

	static int release(long handle) {
		return lists.remove(handle) != null ? 0 : -1;
	}
}
