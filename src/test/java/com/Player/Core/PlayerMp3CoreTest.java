/*
 * Exercises PlayerMp3Core against two simulated devices: a camera holding MP3 files and a recorder
 * holding none. Operations return 0 on success; the tests pin 1 for calls made before ConnectDev
 * and 2 for calls the connected device refuses. list and file re-query the music folder on every
 * call, so each check sees the device's current files rather than an earlier listing.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MP3 box of the stand-in camera UMTEST00CAM1 (lullaby.mp3, rain.mp3); the recorder UMTEST00NVR4
 * has no MP3 files.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMp3CoreTest {
	/**
	 * DevIp is empty and DevPort 0, so these strings name their devices by DevId alone.
	 */
	private static final String CAM1 = "VendorId=1009,DevId=UMTEST00CAM1,DevIp=,DevPort=0,DevUserName=admin,"
			+ "DevUserPwd=admin123,DevChNo=0,DevStreamNo=1";
	private static final String NVR4 = "VendorId=1009,DevId=UMTEST00NVR4,DevIp=,DevPort=0,DevUserName=admin,"
			+ "DevUserPwd=nvr4pass,DevChNo=0,DevStreamNo=1";

	/**
	 * Each call re-runs the query, which must return 0, then drains GetNextMp3File until null.
	 */
	private static List<TMp3FileInfo> list(PlayerMp3Core mp3) {
		assertEquals(0, mp3.QueryMp3FileList("music"));
		List<TMp3FileInfo> files = new ArrayList<TMp3FileInfo>();
		for (TMp3FileInfo f = mp3.GetNextMp3File(); f != null; f = mp3.GetNextMp3File()) {
			files.add(f);
		}
		return files;
	}

	/**
	 * Linear search by exact name; null when absent, which the delete check relies on.
	 */
	private static TMp3FileInfo file(PlayerMp3Core mp3, String name) {
		for (TMp3FileInfo f : list(mp3)) {
			if (f.sFileName.equals(name)) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void playsOneFileSetsVolumeUploadsAndDeletes() {
		PlayerMp3Core mp3 = new PlayerMp3Core(RuntimeEnvironment.getApplication());
		assertEquals(0, mp3.ConnectDev(CAM1));
		assertEquals(0, mp3.StartPlayMp3File("lullaby.mp3"));
		assertEquals(0, mp3.CtrlVolume("lullaby.mp3", 80));
		assertEquals(1, file(mp3, "lullaby.mp3").bPlaying);
		assertEquals(80, file(mp3, "lullaby.mp3").iVolume);
		// the box plays one file at a time
		assertEquals(0, mp3.StartPlayMp3File("rain.mp3"));
		assertEquals(0, file(mp3, "lullaby.mp3").bPlaying);
		assertEquals(0, mp3.StopPlayMp3File("rain.mp3"));
		assertEquals(0, file(mp3, "rain.mp3").bPlaying);

		// 48000 bytes are sent in two calls, 30000 and then 18000, the second as a copied slice
		// that starts at offset 0; the third argument is each call's byte count.
		byte[] song = new byte[48000];
		Arrays.fill(song, (byte) 0x55);
		TUpMp3Info up = new TUpMp3Info();
		up.sFileName = "birds.mp3";
		up.iFileSize = song.length;
		// StartUploadMp3File returns the info with iChannel set, and every later upload call uses
		// that channel.
		up = mp3.StartUploadMp3File("music", 0, up);
		assertEquals(0, mp3.UploadFileData(up.iChannel, song, 30000));
		assertEquals(0, mp3.UploadFileData(up.iChannel, Arrays.copyOfRange(song, 30000, song.length), 18000));
		assertEquals(0, mp3.StopUploadMp3File(up.iChannel));
		TMp3FileInfo birds = file(mp3, "birds.mp3");
		assertEquals(48000, birds.iFileSize);
		// The device reports the finished upload as 48000 bytes lasting 3 in the music folder.
		assertEquals(3, birds.iDuration);
		assertEquals("music", birds.sFolder);

		assertEquals(0, mp3.DeleteMp3File("birds.mp3"));
		assertNull(file(mp3, "birds.mp3"));
		assertNotNull(file(mp3, "lullaby.mp3"));
		mp3.DisconnectDev();
	}

	@Test
	public void refusesWithoutDeviceUnknownFileEmptyListAndShortUpload() {
		PlayerMp3Core mp3 = new PlayerMp3Core(RuntimeEnvironment.getApplication());
		// Before ConnectDev, every call is refused with 1 or null, and the iterator yields
		// nothing.
		assertEquals(1, mp3.QueryMp3FileList("music"));
		assertEquals(1, mp3.StartPlayMp3File("lullaby.mp3"));
		assertNull(mp3.StartUploadMp3File("music", 0, new TUpMp3Info()));
		assertNull(mp3.GetNextMp3File());

		assertEquals(0, mp3.ConnectDev(NVR4));
		assertTrue(list(mp3).isEmpty());
		assertEquals(2, mp3.DeleteMp3File("lullaby.mp3"));
		assertEquals(2, mp3.StartPlayMp3File("lullaby.mp3"));
		// Only 10 of the announced 1000 bytes are sent: the data call still returns 0, but
		// StopUploadMp3File returns 2 and no file appears.
		TUpMp3Info up = new TUpMp3Info();
		up.sFileName = "short.mp3";
		up.iFileSize = 1000;
		up = mp3.StartUploadMp3File("music", 0, up);
		assertEquals(0, mp3.UploadFileData(up.iChannel, new byte[10], 10));
		assertEquals(2, mp3.StopUploadMp3File(up.iChannel));
		assertTrue(list(mp3).isEmpty());
		mp3.DisconnectDev();
	}
}
