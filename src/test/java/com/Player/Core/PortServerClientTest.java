/*
 * Runs one PortServerClient session from start to end. It adds a port before any server exists,
 * then creates the server with a wrong password and then the right one. It maps device channels to
 * local ports, deletes a port and destroys the server. Ports are handed out only after
 * DNPCreatePortServer returns nonzero.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Local ports for the devices of the stand-in platform account demo (UMTEST00CAM1, 4-channel UMTEST00NVR4). */
@RunWith(RobolectricTestRunner.class)
public class PortServerClientTest {

	@Test
	public void givesOnePortPerDeviceChannelOfTheAccount() {
		PortServerClient ports = new PortServerClient();
		// With no server, adding a port returns 0, and creating the server with a wrong password
		// also returns 0. Only the right credentials give a nonzero result and connection state 2.
		assertEquals(0, ports.DNPAddPort("UMTEST00CAM1"));
		assertEquals(0, ports.DNPCreatePortServer("127.0.0.1", 18000, "demo", "wrong"));
		assertTrue(ports.DNPCreatePortServer("127.0.0.1", 18000, "demo", "demo1234") != 0);
		assertEquals(2, ports.DNPCheckSrvConnState());

		// The first port is 18001, one past the server's 18000, and adding the same device again
		// returns that same port. Channel 3 of the four-channel device gets its own port, while
		// channel 4 and UMTEST00OFF1 each give -1.
		int cam = ports.DNPAddPort("UMTEST00CAM1");
		assertEquals(18001, cam);
		assertEquals(cam, ports.DNPAddPort("UMTEST00CAM1"));
		int yard = ports.DNPAddPortByChNo("UMTEST00NVR4", 3);
		assertNotEquals(cam, yard);
		assertEquals(-1, ports.DNPAddPortByChNo("UMTEST00NVR4", 4));
		assertEquals(-1, ports.DNPAddPort("UMTEST00OFF1"));

		// A port can be deleted only once. Adding the device again gets the same number back, and
		// destroying the server drops the state to 0.
		assertEquals(0, ports.DNPDelPort(cam));
		assertEquals(-1, ports.DNPDelPort(cam));
		assertEquals(cam, ports.DNPAddPort("UMTEST00CAM1"));
		assertEquals(0, ports.DNPDestroyPortServer());
		assertEquals(0, ports.DNPCheckSrvConnState());
	}
}
