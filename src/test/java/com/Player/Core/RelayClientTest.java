/*
 * Checks the relay client at three levels: the ClientCore singleton, PlayerClient's
 * client-then-camera sequence, and RtsCustomClient, which needs its client to exist. Each test
 * creates the client first, expects QueryP2pServerConnState to report 2, and tears down in reverse
 * order. ClientID is static and shared between the classes, so a test that depends on it being
 * unset resets it first.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.Player.web.websocket.ClientCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The relay (RTS) client and relay cameras of the UmProtocol stand-in; the relay server is 127.0.0.1:8300. */
@RunWith(RobolectricTestRunner.class)
public class RelayClientTest {

	@Test
	public void clientCoreKeepsOneClientPerServer() {
		ClientCore core = ClientCore.getInstance();
		long client = core.CLTStartClient("127.0.0.1", 8300);
		assertTrue(client > 0);
		assertEquals(2, core.QueryP2pServerConnState());
		// Asking again for the same host and port returns the same handle, while another port
		// gives a new one. After CLTStopClient the state is -1, not the 0 that PlayerClient's
		// destroy leaves.
		assertEquals(client, core.CLTStartClient("127.0.0.1", 8300));
		assertNotEquals(client, core.CLTStartClient("127.0.0.1", 8301));
		assertEquals(0, core.CLTStopClient());
		assertEquals(-1, core.QueryP2pServerConnState());
	}

	@Test
	public void playerClientMakesTheClientAndACloudCamera() {
		PlayerClient client = new PlayerClient();
		long id = client.PlayerClient_RTS_CreateClient("127.0.0.1", 8300);
		assertTrue(id > 0);
		assertEquals(id, PlayerClient.ClientID);
		assertEquals(2, client.QueryP2pServerConnState());
		// The camera is named by vendor id and device id only. It must be destroyed before the
		// client, and afterwards the parser's PCamera handle reads 0.
		assertTrue(client.PlayerClient_RTS_CreateCameraOfCloud(1009, "UMTEST00CAM1", "admin", "admin123", 0, 1) > 0);
		assertEquals(1, client.Newstreamparser.Camera_Connect());
		assertEquals(0, client.PlayerClient_RTS_DestroyCamera());
		assertEquals(0, client.Newstreamparser.PCamera);
		assertEquals(0, client.PlayerClient_RTS_DestroyClient());
		assertEquals(0, client.QueryP2pServerConnState());
	}

	@Test
	public void rtsCustomClientNeedsItsClientForWifiSearch() {
		RtsCustomClient rts = new RtsCustomClient();
		// Another test's client would otherwise still be set in the static ClientID. With it
		// zeroed, the Wi-Fi search returns 0.
		RtsCustomClient.ClientID = 0;
		assertEquals(0, rts.CameraSearchWifiAp(1009, "127.0.0.1", 5801, "admin", "admin123"));
		assertTrue(rts.PlayerClient_RTS_CreateClient("127.0.0.1", 8300) > 0);
		assertEquals(2, rts.QueryP2pServerConnState());
		assertTrue(rts.PlayerClient_RTS_CreateCameraOfAddress(1009, "127.0.0.1", 5801, "admin", "admin123", 0, 1) > 0);
		assertEquals(1, rts.Newstreamparser.Camera_Connect());
		assertEquals(0, rts.PlayerClient_RTS_DestroyCamera());
		assertEquals(0, rts.PlayerClient_RTS_DestroyClient());
		assertEquals(0, rts.QueryP2pServerConnState());
	}
}
