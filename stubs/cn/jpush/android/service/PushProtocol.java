/*
 * Stand-in for the push SDK's native connection bridge (a JNI library in the SDK). Plain Java with
 * no push server behind it: a connection sends only once it was given an address; registration
 * keeps uid and password per app, so login checks them; RecvPush gets no packet: it waits until
 * the connection is stopped or the timeout ends.
 */
package cn.jpush.android.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PushProtocol {
	static final class Connection {
		String host;
		final CountDownLatch stopped = new CountDownLatch(1);
	}

	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final AtomicLong nextUid = new AtomicLong(1);
	private static final Map<Long, Connection> connections = new ConcurrentHashMap<Long, Connection>();
	private static final Map<String, Long> uids = new ConcurrentHashMap<String, Long>();
	private static final Map<Long, String> passwords = new ConcurrentHashMap<Long, String>();

	public static long InitConn() {
		long handle = nextHandle.getAndIncrement();
		connections.put(handle, new Connection());
		return handle;
	}

	public static long Close(long handle) {
		Connection c = connections.remove(handle);
		if (c != null) {
			c.stopped.countDown();
		}
		return 0;
	}

	public static int Stop(long handle) {
		Connection c = connections.get(handle);
		if (c != null) {
			c.stopped.countDown();
		}
		return 0;
	}

	public static int Connect(long handle, String host, int port) {
		Connection c = connections.get(handle);
		if (c == null || host == null || host.isEmpty() || port <= 0) {
			return -1;
		}
		c.host = host;
		return 0;
	}

	// uid (> 0) of the app on this device, or a negative error
	public static long Register(long handle, String appKey, String packageName, String password) {
		Connection c = connections.get(handle);
		if (c == null || c.host == null) {
			return -1;
		}
		if (appKey == null || appKey.isEmpty() || password == null) {
			return -2;
		}
		String key = appKey + "/" + packageName;
		Long uid = uids.get(key);
		if (uid == null) {
			uid = nextUid.getAndIncrement();
			uids.put(key, uid);
		}
		passwords.put(uid, password);
		return uid;
	}

	// 0 logged in, 1 refused (unknown uid or wrong password), < 0 no connection
	public static int Login(long handle, long uid, String password) {
		Connection c = connections.get(handle);
		if (c == null || c.host == null) {
			return -1;
		}
		return password != null && password.equals(passwords.get(uid)) ? 0 : 1;
	}

	// -994 on timeout, -1 once the connection is stopped or closed
	public static int RecvPush(long handle, byte[] buffer, int timeoutSec) {
		Connection c = connections.get(handle);
		if (c == null) {
			return -1;
		}
		try {
			return c.stopped.await(timeoutSec, TimeUnit.SECONDS) ? -1 : -994;
		} catch (InterruptedException e) {
			return -1;
		}
	}

	public static int MsgResponse(long handle, int flag, long uid, byte msgType, long msgId, long rid, int sid) {
		return send(handle);
	}

	public static int CtrlResponse(long handle, int flag, long uid, long msgId, int ctrlParam, int sid) {
		return send(handle);
	}

	public static int IMProtocol(long handle, byte[] packet, int flag) {
		return send(handle);
	}

	public static int TagAlias(long handle, long rid, int heartbeat, long timeTick, String appKey, String payload) {
		return send(handle);
	}

	public static int HbJPush(long handle, long rid, int heartbeat, long timeTick, short imLoginFlag) {
		return send(handle);
	}

	// 0 when the connection is open
	private static int send(long handle) {
		Connection c = connections.get(handle);
		return c == null || c.host == null ? -1 : 0;
	}
}
