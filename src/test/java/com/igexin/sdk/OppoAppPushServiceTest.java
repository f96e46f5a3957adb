/*
 * Starts OppoAppPushService with a data-message content extra. MessageManger must then hold one
 * payload message with that content unchanged and source "OP_".
 */
package com.igexin.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OppoAppPushServiceTest {

	@Test
	public void dataMessageBecomesAnOppoPayload() {
		// Drained first because MessageManger is a singleton shared with other tests in the same
		// run.
		MessageManger.getInstance().takeMessages();
		Intent intent = new Intent();
		intent.putExtra(DataMessageCallbackService.EXTRA_CONTENT, "{\"alarm\":\"cam02\"}");
		Robolectric.buildService(OppoAppPushService.class, intent).create().startCommand(0, 1);

		List<MessageBean> messages = MessageManger.getInstance().takeMessages();
		assertEquals(1, messages.size());
		assertEquals("payload", messages.get(0).getMessageType());
		assertEquals("{\"alarm\":\"cam02\"}", messages.get(0).getMessageData());
		assertEquals("OP_", messages.get(0).getMessageSource());
	}
}
