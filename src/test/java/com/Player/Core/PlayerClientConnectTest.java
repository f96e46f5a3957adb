/*
 * Connects PlayerClient to a camera by connection string and checks the result codes, the version
 * callback, the player state and the connection type, then disconnects.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;

import com.Player.Source.DeviceGetVersionCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in cameras of stubs/com/stream/umprotocol-world.json: UMTEST00CAM1 (admin/admin123, version
 * 600, at 127.0.0.1:5801) and UMTEST00OFF1 (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientConnectTest {

	/**
	 * Builds the comma-separated key=value connection string with an empty address and port 0, so
	 * the camera is named by its id alone.
	 */
	private static String conn(String umid, String user, String pwd) {
		return "VendorId=1009,DevId=" + umid + ",DevIp=,DevPort=0,DevUserName=" + user + ",DevUserPwd=" + pwd
				+ ",DevChNo=0,DevStreamNo=1";
	}

	@Test
	public void connectsAndDisconnectsWithTheRightPassword() {
		PlayerClient client = new PlayerClient();
		// An array, so the anonymous callback can write into it; -1 shows whether the callback
		// ran.
		final int[] version = {-1};
		client.setVersionCallBack(new DeviceGetVersionCallBack() {
			@Override
			public void onVersion(int v) {
				version[0] = v;
			}
		});
		assertEquals(1, client.CameraConnect(conn("UMTEST00CAM1", "admin", "admin123")));
		assertEquals(600, version[0]);
		// The player state is 2 while connected, 0 after disconnect and 3 after a refused login.
		assertEquals(2, client.PlayCoreGetCameraPlayerState());
		assertEquals("P2P", client.Newstreamparser.GetConnectedType());

		client.CameraDisconnect();
		assertEquals(0, client.Newstreamparser.PCamera);
		assertEquals(0, client.PlayCoreGetCameraPlayerState());
	}

	@Test
	public void refusesWrongPasswordUnknownUserAndOfflineCamera() {
		PlayerClient client = new PlayerClient();
		// Refusal codes: -102 for a wrong password, -101 for an unknown user, -112 for an offline
		// device.
		assertEquals(-102, client.CameraConnect(conn("UMTEST00CAM1", "admin", "wrong")));
		assertEquals(3, client.PlayCoreGetCameraPlayerState());
		// the failed session is not playable, so the next call builds a new one
		assertEquals(-101, client.CameraConnect(conn("UMTEST00CAM1", "nobody", "admin123")));
		assertEquals(-112, client.CameraConnect(conn("UMTEST00OFF1", "admin", "admin123")));
		assertEquals(1, client.CameraConnect(conn("UMTEST00CAM1", "guest", "guest")));
	}

	@Test
	public void rtsConnectMakesACloudOrAnAddressCamera() {
		// Two overloads: by device id, or by vendor id, address and port.
		assertEquals(1, new PlayerClient().RtsCameraConnect("UMTEST00CAM1", "admin", "admin123"));
		assertEquals(1, new PlayerClient().RtsCameraConnect(1009, "127.0.0.1", 5801, "admin", "admin123"));
	}
}
