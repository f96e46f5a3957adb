/*
 * Drives SmartHomeClient and PlayerClient's smart switch against one hub. The hub flow connects
 * with bad and then good credentials, reads the version and the paired sub-device list, pairs and
 * removes a sub-device, and stops. initSmartHome must run before smartHomeConnect. Queries return
 * null before a connection and after smartHomeStop.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-in hub UMTEST00HUB1 at 127.0.0.3:5805 (admin/hub12345): a door sensor and a smoke
 * sensor paired, a motion sensor waiting to pair; it is also a smart switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeClientTest {
	/**
	 * The password is left as a format slot so one template serves both the wrong and the right
	 * password.
	 */
	private static final String HUB = "VendorId=1009,DevId=UMTEST00HUB1,DevIp=,DevPort=0,DevUserName=admin,"
			+ "DevUserPwd=%s,DevChNo=0,DevStreamNo=1";

	@Test
	public void pairsAndRemovesSubDevices() {
		SmartHomeClient home = new SmartHomeClient();
		assertNull(home.smartHomeGetDevList());
		home.initSmartHome("127.0.0.3", 5805, "admin", "wrong");
		// With the wrong password, an empty id gives -102 and the id UMTEST00CAM1 gives -112.
		assertEquals(-102, home.smartHomeConnect(""));
		assertEquals(-112, home.smartHomeConnect("UMTEST00CAM1"));
		home.initSmartHome("127.0.0.3", 5805, "admin", "hub12345");
		assertEquals(0, home.smartHomeConnect(""));
		assertEquals("SH-1.2.0", home.smartHomeGetVersion());
		assertEquals(2, home.smartHomeGetDevList().length);
		assertEquals("SH00DOOR0001", home.smartHomeGetUmid(0));

		// Adding appends the waiting sub-device at index 2 with type 2, and a second add returns
		// -2.
		assertEquals(0, home.smartHomeAddDev());
		assertEquals(3, home.smartHomeGetDevList().length);
		assertEquals("SH00PIR00001", home.smartHomeGetUmid(2));
		assertEquals(2, home.smartHomeGetType(2));
		assertEquals(-2, home.smartHomeAddDev());
		assertEquals(0, home.smartHomeStopAddOrRemove());
		// After smartHomeStopAddOrRemove, remove brings the list back to 2 entries, so index 2
		// reports type -1.
		assertEquals(0, home.smartHomeRemoveDev());
		assertEquals(2, home.smartHomeGetDevList().length);
		assertEquals(-1, home.smartHomeGetType(2));
		assertEquals(0, home.smartHomeStop());
		assertNull(home.smartHomeGetVersion());
	}

	@Test
	public void smartSwitchAnswersWithItsState() {
		PlayerClient client = new PlayerClient();
		// Requests return null before initSmartSwitch succeeds and again after SmartSwitchStop. An
		// empty JSON object reads power 1, and sending power 0 changes it to 0.
		assertNull(client.SmartSwitchSendRequest("{}", 1000));
		assertEquals(-102, client.initSmartSwitch(String.format(HUB, "wrong"), 1));
		assertEquals(0, client.initSmartSwitch(String.format(HUB, "hub12345"), 1));
		assertEquals(1, JSON.parseObject(client.SmartSwitchSendRequest("{}", 1000)).getIntValue("power"));
		assertEquals(0, JSON.parseObject(client.SmartSwitchSendRequest("{\"power\":0}", 1000)).getIntValue("power"));
		assertEquals(0, client.SmartSwitchStop());
		assertNull(client.SmartSwitchSendRequest("{}", 1000));
	}
}
