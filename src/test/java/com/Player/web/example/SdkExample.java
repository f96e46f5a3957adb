package com.Player.web.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.server.AccountServer;
import com.Player.web.websocket.ClientCore;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The account SDK as an app calls it, against the account-server stand-in: set up the host, register, log in,
 * add two cameras, list them, read their state, raise and query an alarm, log out. Each call answers in a Handler
 * with what = the server's code (200 = success) and obj = the parsed reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	public static void main(String[] args) {
		JUnitCore.main(SdkExample.class.getName());
	}

	@Test
	public void run() throws Exception {
		AccountServer server = new AccountServer(0);
		server.start();

		ClientCore core = ClientCore.getInstance();
		core.init(RuntimeEnvironment.getApplication());
		core.setupHost("127.0.0.1", server.getPort(), "demo-app-key", 1, "demo-app", "demo-client", "1.0", "demo");

		show("register", call(h -> core.registeredUser("alice", "secret", "Alice", "", "", "", h)));
		show("login", call(h -> core.loginServerAtUserId("alice", "secret", "", h)));
		show("add camera", call(h -> core.addNodeInfo("Front door", "0", 2, 2, 1, "DEMOUMID0001", "", 0, "admin", "pw", 0, 0, 0, 0, 0, h)));
		show("add camera", call(h -> core.addNodeInfo("Garden", "0", 2, 2, 1, "DEMOUMID0002", "", 0, "admin", "pw", 0, 0, 0, 0, 0, h)));

		Message list = show("list", call(h -> core.getNodeList("0", 0, 10, h)));
		List<String> umids = new ArrayList<String>();
		for (DevItemInfo node : ((ResponseDevList) list.obj).b.nodes) {
			System.out.println("  " + node.node_name + "  umid=" + node.umid + "  user=" + node.dev_user);
			umids.add(node.umid);
		}
		Message state = show("state", call(h -> core.getDevState(umids, h)));
		for (DevState dev : ((ResponseDevState) state.obj).b.devs) {
			System.out.println("  " + dev.dev_id + (dev.state == 1 ? " online" : " offline"));
		}

		// a camera reports motion to the server (over HTTP: POST /device/alarm {"dev_id":..,"alarm_event":..})
		server.raiseAlarm("DEMOUMID0001", 1, "motion");
		Message alarms = show("alarms", call(h -> core.queryAlarmList(h)));
		for (AlarmInfo alarm : ((ResponseQueryAlarm) alarms.obj).b.alarms) {
			System.out.println("  " + alarm.alarm_time + "  " + alarm.dev_name + "  event " + alarm.alarm_event + "  " + alarm.alarm_info);
		}
		show("logout", call(h -> core.logoutServer(0, h)));
		server.stop();
	}

	private static Message show(String step, Message reply) {
		System.out.println(step + ": " + (reply.what == 200 ? "ok" : "error " + reply.what));
		return reply;
	}

	/** Runs one SDK call and waits for the message it sends its Handler. */
	private static Message call(Consumer<Handler> job) throws InterruptedException {
		List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		};
		job.accept(handler);
		while (got.isEmpty()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return got.get(0);
	}
}
