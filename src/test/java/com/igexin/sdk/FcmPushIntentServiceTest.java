/*
 * Starts FcmPushIntentService with an intent whose "action" extra selects the handling and whose
 * extra of the same name carries the data. It then reads the MessageBeans the service handed to
 * MessageManger, after first draining that shared list.
 */
package com.igexin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FcmPushIntentServiceTest {

	private void start(String action, String key, String value) {
		Intent intent = new Intent();
		intent.putExtra("action", action);
		intent.putExtra(key, value);
		// create() followed by startCommand runs the start handling synchronously, so the messages
		// are there right after this returns.
		Robolectric.buildService(FcmPushIntentService.class, intent).create().startCommand(0, 1);
	}

	/**
	 * Both messages arrive in order. The token message carries no source, while the actions
	 * message is tagged "FCM_".
	 */
	@Test
	public void tokenAndActionsBecomeMessageBeans() {
		MessageManger.getInstance().takeMessages();
		start("token", "token", "fcm-token-1");
		start("actions", "actions", "{\"open\":1}");

		List<MessageBean> messages = MessageManger.getInstance().takeMessages();
		assertEquals(2, messages.size());
		assertEquals("token", messages.get(0).getMessageType());
		assertEquals("fcm-token-1", messages.get(0).getMessageData());
		assertNull(messages.get(0).getMessageSource());
		assertEquals("actions", messages.get(1).getMessageType());
		assertEquals("FCM_", messages.get(1).getMessageSource());
	}

	/**
	 * An empty token, an unknown action and an intent with no extras all produce no message.
	 */
	@Test
	public void emptyTokenAndOtherActionsAreDropped() {
		MessageManger.getInstance().takeMessages();
		start("token", "token", "");
		start("other", "other", "x");
		Robolectric.buildService(FcmPushIntentService.class, new Intent()).create().startCommand(0, 1);

		assertTrue(MessageManger.getInstance().takeMessages().isEmpty());
	}
}
