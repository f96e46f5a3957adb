/*
 * Sends Huawei push broadcasts to the app's own package and checks what reaches MessageManger.
 * Message payloads sent as UTF-8 bytes come out as text with source "HW_", and tokens come out
 * prefixed "HW_" with no source. An opened-notification event forwards the gt_payload value from
 * its pushMsg JSON array. Each test drains MessageManger, sends, then idles the main looper so the
 * broadcasts are delivered before reading.
 */
package com.igexin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HmsPushReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void send(String action, String key, Object value) {
		Intent intent = new Intent(action);
		// byte[] and String need different putExtra overloads, so the value's runtime type picks
		// one.
		if (value instanceof byte[]) {
			intent.putExtra(key, (byte[]) value);
		} else {
			intent.putExtra(key, (String) value);
		}
		// Addressing the app's own package sends the broadcast to the receivers that package
		// registers.
		intent.setPackage(app.getPackageName());
		app.sendBroadcast(intent);
	}

	private void sendOpened(String pushMsg) {
		Intent intent = new Intent(PushReceiver.ACTION_EVENT);
		// The event is passed as its enum name string.
		intent.putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name());
		intent.putExtra("pushMsg", pushMsg);
		intent.setPackage(app.getPackageName());
		app.sendBroadcast(intent);
	}

	@Test
	public void huaweiPayloadTokenAndOpenedNotificationReachMessageManger() throws Exception {
		MessageManger.getInstance().takeMessages();
		send(PushReceiver.ACTION_MESSAGE, PushReceiver.EXTRA_MESSAGE, "{\"alarm\":\"cam01\"}".getBytes("UTF-8"));
		send(PushReceiver.ACTION_TOKEN, PushReceiver.EXTRA_TOKEN, "t0k");
		sendOpened("[{\"gt_payload\":\"opened cam01\"}]");
		// Broadcasts are only dispatched when the main looper runs, so without this idle the list
		// would still be empty.
		shadowOf(Looper.getMainLooper()).idle();

		List<MessageBean> messages = MessageManger.getInstance().takeMessages();
		assertEquals(3, messages.size());
		assertEquals("payload", messages.get(0).getMessageType());
		assertEquals("{\"alarm\":\"cam01\"}", messages.get(0).getMessageData());
		assertEquals("HW_", messages.get(0).getMessageSource());
		assertEquals("token", messages.get(1).getMessageType());
		assertEquals("HW_t0k", messages.get(1).getMessageData());
		assertNull(messages.get(1).getMessageSource());
		assertEquals("opened cam01", messages.get(2).getMessageData());
		assertEquals("HW_", messages.get(2).getMessageSource());
	}

	/**
	 * A zero-length payload, an empty token, an array entry without gt_payload and an empty array
	 * each produce no message.
	 */
	@Test
	public void emptyPayloadsAreNotForwarded() {
		MessageManger.getInstance().takeMessages();
		send(PushReceiver.ACTION_MESSAGE, PushReceiver.EXTRA_MESSAGE, new byte[0]);
		send(PushReceiver.ACTION_TOKEN, PushReceiver.EXTRA_TOKEN, "");
		sendOpened("[{\"other\":\"x\"}]");
		sendOpened("[]");
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(MessageManger.getInstance().takeMessages().isEmpty());
	}
}
