package com.Player.Core;

import static org.junit.Assert.assertEquals;

import com.Player.Source.DeviceGetVersionCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in cameras of stubs/com/stream/umprotocol-world.json: UMTEST00CAM1 (admin/admin123, version
 * 600), UMTEST00OFF1 (offline) and the robot xmtest0000robot1 at 127.0.0.2:5804 (admin, no password).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientConnectTest {

	private static String conn(String umid, String user, String pwd) {
		return "VendorId=1009,DevId=" + umid + ",DevIp=,DevPort=0,DevUserName=" + user + ",DevUserPwd=" + pwd
				+ ",DevChNo=0,DevStreamNo=1";
	}

	@Test
	public void connectsAndDisconnectsWithTheRightPassword() {
		PlayerClient client = new PlayerClient();
		final int[] version = {-1};
		client.setVersionCallBack(new DeviceGetVersionCallBack() {
			@Override
			public void onVersion(int v) {
				version[0] = v;
			}
		});
		assertEquals(1, client.CameraConnect(conn("UMTEST00CAM1", "admin", "admin123")));
		assertEquals(600, version[0]);
		assertEquals(2, client.PlayCoreGetCameraPlayerState());
		assertEquals("P2P", client.Newstreamparser.GetConnectedType());

		client.CameraDisconnect();
		assertEquals(0, client.Newstreamparser.PCamera);
		assertEquals(0, client.PlayCoreGetCameraPlayerState());
	}

	@Test
	public void refusesWrongPasswordUnknownUserAndOfflineCamera() {
		PlayerClient client = new PlayerClient();
		assertEquals(-102, client.CameraConnect(conn("UMTEST00CAM1", "admin", "wrong")));
		assertEquals(3, client.PlayCoreGetCameraPlayerState());
		// the failed session is not playable, so the next call builds a new one
		assertEquals(-101, client.CameraConnect(conn("UMTEST00CAM1", "nobody", "admin123")));
		assertEquals(-112, client.CameraConnect(conn("UMTEST00OFF1", "admin", "admin123")));
		assertEquals(1, client.CameraConnect(conn("UMTEST00CAM1", "guest", "guest")));
	}

	@Test
	public void createCameraTakesEachFormItsCallersPass() {
		// bare UMID (CameraGetWIFIConfigEx and the other umid calls)
		assertEquals(1, new PlayerClient().CameraConnect("xmtest0000robot1"));
		// cloud and address forms
		assertEquals(1, new PlayerClient().RtsCameraConnect("UMTEST00CAM1", "admin", "admin123"));
		assertEquals(1, new PlayerClient().RtsCameraConnect(1009, "127.0.0.1", 5801, "admin", "admin123"));
		// bare IP (PlayerMp3Core): 0 connected, 2 refused (the camera at 127.0.0.1 has a password), 1 not created
		PlayerMp3Core mp3 = new PlayerMp3Core(RuntimeEnvironment.getApplication());
		assertEquals(0, mp3.ConnectDev("127.0.0.2"));
		assertEquals(2, mp3.ConnectDev("127.0.0.1"));
		assertEquals(1, mp3.ConnectDev(""));
	}
}
