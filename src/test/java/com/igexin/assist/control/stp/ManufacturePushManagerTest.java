/*
 * Tests choosing a manufacturer push plugin by setting Build.MANUFACTURER through ShadowBuild.
 * MessageManger is a shared singleton, so each test first drains it with takeMessages and reads
 * only what the code under test added afterwards.
 */
package com.igexin.assist.control.stp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gtups.sdk.PushManager;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.igexin.assist.control.AbstractPushManager;
import com.igexin.assist.util.AssistUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ManufacturePushManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * For "Sony", starting the Getui service sets the PushManager app id to "ipcam-getui-appid"
	 * and posts one token message whose data is "SN_" plus the token.
	 */
	@Test
	public void getuiCoreRegistersTheSonyPluginAndItsSwitchesReachUps() {
		ShadowBuild.setManufacturer("Sony");
		MessageManger.getInstance().takeMessages();

		AssistUtils.startGetuiService(app);

		PushManager ups = PushManager.getInstance();
		assertEquals("ipcam-getui-appid", ups.getAppId());
		List<MessageBean> messages = MessageManger.getInstance().takeMessages();
		assertEquals(1, messages.size());
		assertEquals("token", messages.get(0).getMessageType());
		assertEquals("SN_" + ups.getToken(), messages.get(0).getMessageData());

		// The plugin from getPushManager drives the same PushManager instance: turning push off
		// and on flips isPushOn, and unregister clears the token.
		AbstractPushManager plugin = AssistUtils.getPushManager();
		plugin.turnOffPush(app);
		assertFalse(ups.isPushOn());
		plugin.turnOnPush(app);
		assertTrue(ups.isPushOn());
		plugin.unregister(app);
		assertNull(ups.getToken());
	}

	/**
	 * Hisense and smartisan are supported, and their tokens are prefixed HX_ and ST_. For "Acme",
	 * isSupport is false and register posts nothing.
	 */
	@Test
	public void factoryFollowsTheDeviceCode() {
		MessageManger.getInstance().takeMessages();
		String[][] devices = { { "Hisense", "HX_" }, { "smartisan", "ST_" } };
		for (String[] device : devices) {
			ShadowBuild.setManufacturer(device[0]);
			// A new manager is built after each manufacturer change, since the device is checked
			// when the manager is created.
			ManufacturePushManager manager = new ManufacturePushManager(app);
			assertTrue(manager.isSupport());
			manager.register(app);
			assertTrue(MessageManger.getInstance().takeMessages().get(0).getMessageData().startsWith(device[1]));
		}

		ShadowBuild.setManufacturer("Acme");
		ManufacturePushManager other = new ManufacturePushManager(app);
		assertFalse(other.isSupport());
		other.register(app);
		assertTrue(MessageManger.getInstance().takeMessages().isEmpty());
	}
}
