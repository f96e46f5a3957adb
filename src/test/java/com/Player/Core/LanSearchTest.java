package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.Player.Source.TSearchDev;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in devices on the LAN are UMTEST00CAM1 and xmtest0000robot1; UMTEST00NVR4 is not on the
 * LAN and UMTEST00OFF1 is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest {

	@Test
	public void playerClientAndRtsCustomClientFindTheLanDevices() {
		PlayerClient client = new PlayerClient();
		client.initSearchDev();
		assertEquals(0, client.StartSearchDev());
		assertEquals(2, client.GetSearchDevNum());
		Map<String, TSearchDev> found = new HashMap<String, TSearchDev>();
		for (int i = 0; i < client.GetSearchDevNum(); i++) {
			TSearchDev dev = client.SearchDevByIndex(i);
			found.put(dev.sDevId, dev);
		}
		TSearchDev cam = found.get("UMTEST00CAM1");
		assertEquals("127.0.0.1", cam.sIpaddr);
		assertEquals(5801, cam.usPort);
		assertEquals(1, cam.usChNum);
		assertEquals(2060, found.get("xmtest0000robot1").dwVendorId);
		assertNull(client.SearchDevByIndex(2));
		assertEquals(0, client.StopSearchDev());
		assertEquals(0, client.GetSearchDevNum());
		assertNull(client.SearchDevByIndex(0));

		RtsCustomClient rts = new RtsCustomClient();
		assertEquals(0, rts.StartSearchDev(1));
		assertEquals(2, rts.GetSearchDevNum());
		assertEquals("Front door", rts.SearchDevByIndex(0).sDevName);
		assertNull(rts.SearchDevByIndex(-1));
	}
}
