/*
 * Covers the JPush receiver path. A registration broadcast stores the id in IdSourceCodes under
 * "JpushRegID". A notification click delivered through the SDK's PushReceiver starts StartActivity
 * with the device taken from the alert. Custom messages, connection changes, rich push callbacks
 * and unknown actions are each logged under the "JpushReceiver" tag. Broadcasts are dispatched on
 * the main looper, so each test idles it before checking.
 */
package com.ixrelor.IPCamPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import base.core.storage.IdSourceCodes;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.CustomMessage;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.ServiceState;

import com.hy.ameba.StartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyPushReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void registrationBroadcastStoresTheId() {
		Intent intent = new Intent(JPushInterface.ACTION_REGISTRATION_ID);
		intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a2b3c");
		intent.setPackage(app.getPackageName());
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1a2b3c", IdSourceCodes.getInstance().get("JpushRegID"));
	}

	@Test
	public void openedNotificationStartsStartActivityWithTheDevice() {
		// the app started as its launcher starts it, with no running task to report
		Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		// Drops the launch recorded just above, so getNextStartedActivity returns only the
		// activity the click starts.
		shadowOf(app).clearNextStartedActivities();

		// the notification's click goes to the SDK's PushReceiver, which hands it to the app
		Intent click = new Intent(app, PushReceiver.class);
		// The alert text is "cam01 alarm", while the started intent carries device_data "cam01".
		click.putExtra(JPushInterface.EXTRA_ALERT, "cam01 alarm");
		app.sendBroadcast(click);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("cam01", started.getStringExtra("device_data"));
		// Starting an activity from a receiver's non-activity context requires
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void otherActionsAreLogged() {
		CustomMessage message = new CustomMessage();
		message.contentText = "door opened";
		// Delivering the custom message is expected to log "define message=>" followed by its
		// text.
		message.deliver(app);
		ConnectingHelper.sendConnectionChanged(app, ServiceState.connected);
		Intent rich = new Intent(JPushInterface.ACTION_RICHPUSH_CALLBACK);
		rich.putExtra(JPushInterface.EXTRA_EXTRA, "{\"page\":1}");
		rich.setPackage(app.getPackageName());
		app.sendBroadcast(rich);
		shadowOf(Looper.getMainLooper()).idle();
		// Called directly, so the unknown action reaches onReceive without needing a matching
		// intent filter and ends in the unhandled branch.
		new MyPushReceiver().onReceive(app, new Intent("other.action"));

		List<String> logged = new ArrayList<String>();
		// ShadowLog keeps every log of this test, so all four lines are checked by membership
		// regardless of order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JpushReceiver")) {
			logged.add(item.msg);
		}
		assertTrue(logged.contains("define message=>door opened"));
		assertTrue(logged.contains(JPushInterface.ACTION_CONNECTION_CHANGE + " connected state change to true"));
		assertTrue(logged.contains("用戶收到RICH PUSH CALLBACK=>{\"page\":1}"));
		assertTrue(logged.contains("Unhandled intent - other.action"));
	}
}
