package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.ResponseAddNode;
import com.Player.web.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Starts the account-server stand-in on a free port and a fresh ClientCore set up for it. */
public abstract class WebJobsBase {
	static final String APP_KEY = "appkey01";
	static final String CLIENT_ID = "client-1";

	AccountServer server;
	ClientCore core;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; getPort() then gives the real one to
		// setupHost.
		server = new AccountServer(0);
		server.start();
		// Both are static, so without clearing them getInstance would return the previous test's
		// client with its login session.
		ClientCore.instance = null;
		ClientCore.SESSION_ID = "";
		core = ClientCore.getInstance();
		core.init(RuntimeEnvironment.getApplication());
		// Calls go to the server by default; tests that need local list mode turn it on
		// themselves.
		core.setLocalList(false);
		core.setupHost("127.0.0.1", server.getPort(), APP_KEY, 1, "appid01", CLIENT_ID, "1.0", "send01");
	}

	@After
	public void stopServer() {
		// The static flags outlive the client instance, so resetting them keeps one test's
		// settings out of the next.
		core.RelaseClient();
		ClientCore.isSuportLocalAlarmPush = false;
		ClientCore.httpsConfigured = false;
		core.setPushToken("");
		server.stop();
	}

	/** Collects what a ClientCore call hands its Handler, running the main looper while waiting. */
	static class Replies extends Handler {
		final List<Message> got = new ArrayList<Message>();

		Replies() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) keeps a copy, because the looper recycles the original once
			// handleMessage returns.
			got.add(Message.obtain(msg));
		}

		/**
		 * Polls for up to 10 seconds and idles the main looper each round so replies posted to it
		 * get dispatched. On timeout it fails with "no reply"; otherwise it returns the oldest
		 * reply.
		 */
		Message next() {
			long end = System.currentTimeMillis() + 10000;
			while (got.isEmpty() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			assertTrue("no reply", !got.isEmpty());
			return got.remove(0);
		}
	}

	/**
	 * Each call gets its own Replies, so replies from different calls never mix; only the first
	 * reply is returned.
	 */
	static Message call(Consumer<Handler> job) {
		Replies replies = new Replies();
		job.accept(replies);
		return replies.next();
	}

	/**
	 * The cast is unchecked; a payload of another type fails with ClassCastException where the
	 * result is assigned.
	 */
	@SuppressWarnings("unchecked")
	static <T> T ok(Message msg) {
		assertEquals(200, msg.what);
		return (T) msg.obj;
	}

	/**
	 * Registers with the nickname user + " nick", then logs in; both replies must be 200.
	 */
	void registerAndLogin(String user, String pwd) {
		ok(call(h -> core.registeredUser(user, pwd, user + " nick", "", "", "", h)));
		ok(call(h -> core.loginServerAtUserId(user, pwd, "", h)));
	}

	/** Adds a camera reached by its UMID at the root and returns its node id. */
	String addCamera(String name, String umid) {
		ResponseAddNode added = ok(call(h -> core.addNodeInfo(name, "0", 2, 2, 1, umid, "", 0, "admin", "pw", 0, 0, 0, 0, 0, h)));
		return added.b.node_id;
	}
}
