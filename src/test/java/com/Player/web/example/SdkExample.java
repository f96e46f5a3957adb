/*
 * Walks through the SDK as an app would, printing each step instead of asserting. run starts an
 * AccountServer on a free port and points the ClientCore singleton at it. It then chains account
 * calls through call, which supplies a main-looper Handler and pumps the Robolectric looper until
 * the reply comes. camera plays a simulated camera into an ImageView with PlayerCore, takes a
 * snapshot and a short recording, then reads and changes the camera's Wi-Fi setting through
 * PlayerClient.
 */
package com.Player.web.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.Core.CoustomFun.Entity.DevWifi;
import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.Player.Source.SetRecodeVideoListener;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.server.AccountServer;
import com.Player.web.websocket.ClientCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The account SDK as an app calls it, against the account-server stand-in: set up the host, register, log in,
 * add two cameras, list them, read their state, raise and query an alarm, log out. Each call answers in a Handler
 * with what = the server's code (200 = success) and obj = the parsed reply. Then the player and the device client
 * against a simulated camera of the UmProtocol stand-in: live view, a snapshot, a short recording, a setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void run() throws Exception {
		// Port 0 lets the server choose a free port, which getPort then hands to setupHost.
		AccountServer server = new AccountServer(0);
		server.start();

		ClientCore core = ClientCore.getInstance();
		// init receives the application context before setupHost sets the server address, and
		// every later call uses both.
		core.init(RuntimeEnvironment.getApplication());
		core.setupHost("127.0.0.1", server.getPort(), "demo-app-key", 1, "demo-app", "demo-client", "1.0", "demo");

		// The steps run in order: register, then log in, and only then add cameras, which go into
		// the logged-in user's list.
		show("register", call(h -> core.registeredUser("alice", "secret", "Alice", "", "", "", h)));
		show("login", call(h -> core.loginServerAtUserId("alice", "secret", "", h)));
		show("add camera", call(h -> core.addNodeInfo("Front door", "0", 2, 2, 1, "DEMOUMID0001", "", 0, "admin", "pw", 0, 0, 0, 0, 0, h)));
		show("add camera", call(h -> core.addNodeInfo("Garden", "0", 2, 2, 1, "DEMOUMID0002", "", 0, "admin", "pw", 0, 0, 0, 0, 0, h)));

		// Parent "0" asks for the top-level nodes, and their umids are collected for the state
		// query.
		Message list = show("list", call(h -> core.getNodeList("0", 0, 10, h)));
		List<String> umids = new ArrayList<String>();
		for (DevItemInfo node : ((ResponseDevList) list.obj).b.nodes) {
			System.out.println("  " + node.node_name + "  umid=" + node.umid + "  user=" + node.dev_user);
			umids.add(node.umid);
		}
		Message state = show("state", call(h -> core.getDevState(umids, h)));
		for (DevState dev : ((ResponseDevState) state.obj).b.devs) {
			// A state of 1 prints as online; any other value prints as offline.
			System.out.println("  " + dev.dev_id + (dev.state == 1 ? " online" : " offline"));
		}

		// a camera reports motion to the server (over HTTP: POST /device/alarm {"dev_id":..,"alarm_event":..})
		server.raiseAlarm("DEMOUMID0001", 1, "motion");
		// raiseAlarm stores the alarm on the server side, so this query lists it for the logged-in
		// user.
		Message alarms = show("alarms", call(h -> core.queryAlarmList(h)));
		for (AlarmInfo alarm : ((ResponseQueryAlarm) alarms.obj).b.alarms) {
			System.out.println("  " + alarm.alarm_time + "  " + alarm.dev_name + "  event " + alarm.alarm_event + "  " + alarm.alarm_info);
		}
		show("logout", call(h -> core.logoutServer(0, h)));
		server.stop();
	}

	@Test
	public void camera() throws Exception {
		// PlayerCore and PlayerClient both read this connection string of comma-separated
		// key=value pairs.
		String cam = "VendorId=1009,DevId=UMTEST00CAM1,DevIp=127.0.0.1,DevPort=5801,"
				+ "DevUserName=admin,DevUserPwd=admin123,DevChNo=0,DevStreamNo=1";
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(activity);
		PlayerCore player = new PlayerCore(activity);
		player.InitParam(cam, view);
		player.Play();
		// Play returns before a frame exists, so the test polls until the player reports played
		// and the view holds a drawable.
		waitFor(() -> player.isPlayed() && view.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		System.out.println("live view: state " + player.PlayCoreGetCameraPlayerState() + ", " + shown.getWidth() + "x" + shown.getHeight());

		player.SetAlbumPath(new File(activity.getCacheDir(), "album").getPath());
		// SetSnapPicture(true) asks for one snapshot, and GetIsSnapPicture turns false once it is
		// taken. The first file in the album folder is then printed.
		player.SetSnapPicture(true);
		waitFor(() -> !player.GetIsSnapPicture());
		System.out.println("snapshot: " + new File(activity.getCacheDir(), "album").listFiles()[0]);

		List<String> recorded = new ArrayList<String>();
		// finish collects the recording's path. record is left empty because only the finished
		// file is used.
		player.setRecodeVideoListener(new SetRecodeVideoListener() {
			@Override
			public void finish(boolean ok, String path) {
				recorded.add(path);
			}

			@Override
			public void record(boolean state, Bitmap bitmap) {
			}
		});
		player.SetVideoPath(new File(activity.getCacheDir(), "videos").getPath());
		// Recording runs for about 2 seconds between turning SetSnapVideo on and off. The wait
		// then lasts until finish has reported a path.
		player.SetSnapVideo(true);
		Thread.sleep(2000);
		player.SetSnapVideo(false);
		waitFor(() -> !recorded.isEmpty());
		System.out.println("recording: " + recorded.get(0));
		player.Stop();

		PlayerClient client = new PlayerClient();
		// Read-modify-write: the current Wi-Fi config is fetched, its Wifi name is changed and
		// sent back, then read again to print the new name.
		DevWifi wifi = client.getDeviceWifiConfig(cam).Value;
		wifi.Wifi = "office";
		client.setDeviceWifiConfig(cam, wifi);
		System.out.println("wifi: " + client.getDeviceWifiConfig(cam).Value.Wifi);
	}

	/**
	 * Loops until the condition holds. Each round idles the Robolectric main looper so that posted
	 * UI work runs on this thread.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Prints ok for code 200 and the code otherwise. It returns the message so a step can be
	 * printed and used in one expression.
	 */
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
				// Message.obtain copies the message because the Looper recycles the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		job.accept(handler);
		// Idling the main looper runs the Handler on this thread. Only the first reply is
		// returned, and any later ones are ignored.
		while (got.isEmpty()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return got.get(0);
	}
}
