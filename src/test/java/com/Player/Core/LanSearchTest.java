/*
 * Runs a LAN search through PlayerClient and RtsCustomClient and checks the devices found. It then
 * changes a found camera through the LAN set-up calls and reads the changes back with a new
 * search. Devices are addressed by their index in the last search, so each change needs a search
 * first.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.Player.Source.TDevIpInfo;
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
		// Only two devices answer; the recorder off the LAN and the offline camera are not
		// counted.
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
		// Index 2, past the count, gives null; after StopSearchDev the count is 0 and index 0
		// gives null too.
		assertNull(client.SearchDevByIndex(2));
		assertEquals(0, client.StopSearchDev());
		assertEquals(0, client.GetSearchDevNum());
		assertNull(client.SearchDevByIndex(0));

		RtsCustomClient rts = new RtsCustomClient();
		assertEquals(0, rts.StartSearchDev(1));
		assertEquals(2, rts.GetSearchDevNum());
		assertEquals("Front door", rts.SearchDevByIndex(0).sDevName);
		// A negative index gives null as well.
		assertNull(rts.SearchDevByIndex(-1));
	}

	@Test
	public void lanSetUpChangesTheDeviceTheSearchFound() {
		PlayerClient client = new PlayerClient();
		// Before any search there is no device at index 0, so the change fails with -1.
		assertEquals(-1, client.ModifyDevName(0, "Porch", "", ""));
		client.StartSearchDev();
		assertEquals("UMTEST00CAM1", client.SearchDevByIndex(0).sDevId);
		assertEquals(1, client.ModifyDevIpaddr(0, "127.0.0.9", "255.255.255.0", "127.0.0.254", "", "", ""));
		assertEquals(1, client.EnableDevDhcp(1, "", "", "", 100));
		assertEquals(1, client.ModifyDevName(0, "Porch", "", ""));
		// A wrong old password gives -3 and new passwords that differ give -4; only the third call
		// changes the password.
		assertEquals(-3, client.ModifyDevPwd(0, "wrong", "lan-pass", "lan-pass", ""));
		assertEquals(-4, client.ModifyDevPwd(0, "admin123", "lan-pass", "lan-pas", ""));
		assertEquals(1, client.ModifyDevPwd(0, "admin123", "lan-pass", "lan-pass", ""));
		assertEquals(1, client.YXSmartWifiConfig("UMTEST00CAM1", "{\"Wifi\":\"lan-ap\",\"Wifi_Pwd\":\"lan-secret\"}"));

		// A new search returns the changed name and address; the IP and Wi-Fi details are then
		// read with the new password.
		client.StartSearchDev();
		TSearchDev cam = client.SearchDevByIndex(0);
		assertEquals("Porch", cam.sDevName);
		assertEquals("127.0.0.9", cam.sIpaddr);
		assertEquals("255.255.255.0", cam.sNetmask);
		TDevIpInfo ip = client.CameraGetIpConfig("UMTEST00CAM1", "admin", "lan-pass");
		assertEquals(1, ip.bDhcpEnable);
		assertEquals("127.0.0.254", ip.sGateway);
		assertEquals("lan-ap", client.CameraGetWIFIConfigEx(1009, "127.0.0.9", 5801, "admin", "lan-pass").sWifiSSID);
		// a factory reset puts the camera back for the other tests
		assertEquals(1, client.setDeviceRecovery("VendorId=1009,DevId=UMTEST00CAM1,DevIp=,DevPort=0,DevUserName=admin,"
				+ "DevUserPwd=lan-pass,DevChNo=0,DevStreamNo=1").Result);
	}
}
