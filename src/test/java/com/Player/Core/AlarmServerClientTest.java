/*
 * Checks the alarm client against a camera that raises a motion alarm every second. A good login
 * starts the service and alarms come back until it is stopped. A wrong password or an unknown
 * device address never starts it.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.TAlarmPushInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in camera at 127.0.0.1 (UMTEST00CAM1, admin/admin123) raises a motion alarm each second. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServerClientTest {

	/**
	 * Polls the queue up to 40 times, 100 ms apart (about four seconds), and returns null if
	 * nothing arrived.
	 */
	static TAlarmPushInfor waitFor(AlarmServerClient alarms) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			TAlarmPushInfor msg = alarms.getAlarmServerMsg();
			if (msg != null) {
				return msg;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void alarmsOfTheWatchedDeviceComeBackUntilStopped() throws InterruptedException {
		AlarmServerClient alarms = AlarmServerClient.getInstanse();
		assertTrue(alarms.startAlarmServer("", 5, "", 100, "", "admin", "admin123", "127.0.0.1"));
		// A started service reports state 2; after stopAlarmServer it reports -1 and the queue
		// gives nothing.
		assertEquals(2, alarms.queryAlarmServerState());
		TAlarmPushInfor msg = waitFor(alarms);
		assertNotNull(msg);
		assertEquals("UMTEST00CAM1", msg.sDevId);
		assertEquals(PlayerClient.NPC_D_MON_ALARM_TYPE_MOTION, msg.iAlarmType);
		alarms.stopAlarmServer();
		assertEquals(-1, alarms.queryAlarmServerState());
		assertNull(alarms.getAlarmServerMsg());
	}

	@Test
	public void refusesAWrongPasswordAndAnUnknownDevice() {
		AlarmServerClient alarms = AlarmServerClient.getInstanse();
		assertFalse(alarms.startAlarmServer("", 5, "", 100, "", "admin", "wrong", "127.0.0.1"));
		// Both refusals leave the service stopped, as the next two asserts confirm.
		assertFalse(alarms.startAlarmServer("", 5, "", 100, "", "admin", "admin123", "127.0.0.9"));
		assertEquals(-1, alarms.queryAlarmServerState());
		assertNull(alarms.getAlarmServerMsg());
	}
}
