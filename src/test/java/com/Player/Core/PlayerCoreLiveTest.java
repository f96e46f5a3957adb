/*
 * Drives a PlayerCore against the simulated camera named in CONN and checks what reaches the
 * ImageView, the audio shadows and the simulator's LiveMedia state. setUp gives each test a fresh
 * activity, view and core, and tearDown stops the core, so a device session does not outlive its
 * test. Asynchronous results are polled with waitFor, which also runs the main looper so work
 * posted to the UI thread lands on the view. play, shown and assertPicture build on it to start
 * live view and compare the displayed bitmap with the picture the simulator renders for its
 * current pan and tilt. waitFor, sleep, assertPicture and CONN are also used by the other test
 * classes in the package.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Source.DevInfo;
import com.Player.Source.NewLiveSource;
import com.Player.Source.SetRecodeVideoListener;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCustomData;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TImageColor;
import com.Player.Source.TLockControl;
import com.mp4.maker.MP4make;
import com.stream.LiveMedia;
import com.stream.UmProtocol;

import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Live view and what goes with it, against the simulated camera UMTEST00CAM1. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreLiveTest {
	/**
	 * Device id shared by the connection string and by the LiveMedia queries, so the picture and
	 * state checks look at the same simulated device the core connects to.
	 */
	static final String UMID = "UMTEST00CAM1";
	/**
	 * Key=value connection string handed to InitParam; tests derive variants with String.replace,
	 * which swaps every occurrence, so a replaced value such as the password must not also appear
	 * in another field.
	 */
	static final String CONN = "VendorId=1009,DevId=" + UMID
			+ ",DevIp=127.0.0.1,DevPort=5801,DevUserName=admin,DevUserPwd=admin123,DevChNo=0,DevStreamNo=1";

	/**
	 * Recreated before each test; core draws into view, and the view takes the activity as its
	 * context.
	 */
	Activity activity;
	ImageView view;
	PlayerCore core;

	@Before
	public void setUp() {
		// setup() runs the activity through its lifecycle up to resumed and visible, so views made
		// on it behave as they would on screen.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ImageView(activity);
		core = new PlayerCore(activity);
	}

	@After
	public void tearDown() {
		// Stopping here releases the device session even when an assertion failed mid-test; where
		// a test replaces core, only the last one is stopped here.
		core.Stop();
	}

	/**
	 * Polls condition until it holds or 20 seconds pass, returning false on timeout or interrupt
	 * instead of throwing, so callers wrap it in assertTrue. Each round idles the main looper
	 * before sleeping 20 ms, so callbacks the player posted to the main thread run; without it,
	 * those posts would not run while the test thread waits.
	 */
	static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the bitmap behind the view's drawable, or null while nothing or a drawable of
	 * another kind is set.
	 */
	Bitmap shown() {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/**
	 * Starts live view from CONN and returns only once the core reports playing and a first bitmap
	 * is on the view, so callers can inspect frames or send controls straight away.
	 */
	void play() {
		core.InitParam(CONN, view);
		assertTrue(core.Play());
		assertTrue(waitFor(() -> core.isPlayed() && shown() != null));
	}

	// Each 16x16 block under the time band is one colour of the device's picture (H.264 is lossy).
	static void assertPicture(int[] expected, Bitmap bm) {
		// expected is a row-major ARGB array as wide as bm, indexed y * w + x.
		int w = bm.getWidth();
		// Starting at y 24 and x 8 and stepping 16 samples the centres of the 16x16 blocks that
		// begin at row 16, e.g. (8,24), (24,24), (8,40).
		for (int y = 24; y < bm.getHeight(); y += 16) {
			for (int x = 8; x < w; x += 16) {
				int e = expected[y * w + x], a = bm.getPixel(x, y);
				// Shifts 0, 8 and 16 pick blue, green and red out of the ARGB int, so alpha is not
				// compared; each channel may differ by up to 40, e.g. expected 200 accepts 160 to
				// 240.
				for (int shift = 0; shift <= 16; shift += 8) {
					assertEquals("pixel " + x + "," + y, e >> shift & 0xff, a >> shift & 0xff, 40);
				}
			}
		}
	}

	@Test
	public void liveViewShowsTheDevicePicture() {
		play();
		Bitmap bm = shown();
		// The shown bitmap and GetPlayFrameWidht both report the stream's full 640-pixel width.
		assertEquals(640, bm.getWidth());
		assertEquals(360, bm.getHeight());
		assertEquals(640, core.GetPlayFrameWidht());
		// The core reports state 2 while playing and, after Stop, state 4.
		assertEquals(2, core.PlayCoreGetCameraPlayerState());
		// The expected picture is rendered for channel 0 at the simulator's current ptz position,
		// so it matches only while no pan or tilt move is in progress.
		assertPicture(LiveMedia.picture(UMID, 0, 640, 360, 0, LiveMedia.ptz(UMID, 0)), bm);
		core.Stop();
		assertEquals(4, core.PlayCoreGetCameraPlayerState());

		// Playing again on the same source ends its earlier camera session.
		NewLiveSource source = new NewLiveSource();
		// NewLiveSource is driven directly here: the second Play must close the camera handle from
		// the first, which the protocol then rejects with -1 while the source itself keeps playing
		// in state 2.
		source.InitParam(CONN, 1, core);
		assertTrue(source.Play(0));
		long earlier = source.getCamreaHandler();
		assertTrue(source.Play(0));
		assertEquals(-1, new UmProtocol().CameraGetDevInfo(new DevInfo(), earlier));
		assertEquals(2, source.GetCameraPlayState());
		source.Stop();
	}

	@Test
	public void demoPlaysShowTheDevicePicture() {
		core.InitParam(CONN, view);
		core.PlayDemo("127.0.0.1", 8300, UMID, 1009, 2, CONN);
		assertTrue(waitFor(() -> core.isPlayed() && shown() != null));
		core.Stop();
		// The view is cleared and a new core made, so the second wait cannot pass on the bitmap
		// the first demo left behind.
		view.setImageDrawable(null);
		core = new PlayerCore(activity);
		core.InitParam(CONN, view);
		core.PlayP2PDemo("127.0.0.1", 8300, UMID, 1009, 2, CONN);
		assertTrue(waitFor(() -> core.isPlayed() && shown() != null));
	}

	@Test
	public void wrongPasswordGivesTheErrorState() {
		// Only the password differs from play(), so the login failure is the sole cause of the
		// error.
		core.InitParam(CONN.replace("admin123", "nope"), view);
		core.Play();
		// The error arrives asynchronously as state -102, and no frame may have reached the view.
		assertTrue(waitFor(() -> core.PlayCoreGetCameraPlayerState() == -102));
		assertEquals(null, shown());
	}

	@Test
	public void deviceAudioIsPlayedWhileOpen() {
		// CopyOnWriteArrayList because the audio listener adds from whatever thread writes the
		// track, while the test thread reads size and elements.
		List<byte[]> played = new CopyOnWriteArrayList<byte[]>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
		play();
		assertTrue(waitFor(() -> played.size() > 5));
		int peak = 0;
		// Reads the first buffer as little-endian 16-bit PCM: the low byte is masked with 0xff,
		// the high byte shifted left 8 keeps its sign, and the short cast gives -32768 to 32767;
		// e.g. bytes 0x40, 0x1f give 8000.
		for (int i = 0; i + 1 < played.get(0).length; i += 2) {
			peak = Math.max(peak, Math.abs((short) (played.get(0)[i] & 0xff | played.get(0)[i + 1] << 8)));
		}
		// The device's tone must peak near 8000, within 300.
		assertEquals(8000, peak, 300);
		core.CloseAudio();
		// After CloseAudio, up to two buffers already under way may still be written, hence closed
		// + 2 after the 300 ms pause.
		int closed = played.size();
		sleep(300);
		assertTrue(played.size() <= closed + 2);
		// OpenAudio must resume playback on the same session: more than five new buffers must
		// follow.
		core.OpenAudio();
		assertTrue(waitFor(() -> played.size() > closed + 5));
	}

	@Test
	public void talkReachesTheDevice() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Every 16-bit little-endian sample is filled with 0xe8, 0x03, which is 1000, so
				// the device side can be checked for that exact value.
				for (int i = offset; i + 1 < offset + size; i += 2) {
					data[i] = (byte) 0xe8;
					data[i + 1] = 0x03;
				}
				return size;
			}
		});
		play();
		AtomicReference<Integer> result = new AtomicReference<Integer>();
		// StartPPTAudio returns 1 and reports its outcome through the callback; the result is read
		// only after StopPPTAudio, by which time the callback must have run with 1.
		assertEquals(1, core.StartPPTAudio(ret -> {
			result.set(ret);
			return true;
		}));
		// At least 3200 bytes, 1600 samples, must reach the device's speaker before talk is
		// stopped.
		assertTrue(waitFor(() -> LiveMedia.speaker(UMID).length >= 3200));
		core.StopPPTAudio();
		assertEquals(Integer.valueOf(1), result.get());
		byte[] heard = LiveMedia.speaker(UMID);
		// Offset 100 is even, so bytes 100 and 101 form one whole sample, which must still be the
		// 1000 the recorder supplied.
		assertEquals(1000, (short) (heard[100] & 0xff | heard[101] << 8));
		sleep(200);
		// No growth over 200 ms after StopPPTAudio shows nothing is still being sent.
		assertEquals(heard.length, LiveMedia.speaker(UMID).length);
	}

	@Test
	public void ptzAndControlsChangeTheDevice() {
		play();
		core.SetPtz(PlayerCore.CORE_MD_RIGHT, 0);
		// One CORE_MD_RIGHT step moves the simulator's pan from 0 to 1, and CORE_MD_LEFT brings it
		// back to 0.
		assertTrue(waitFor(() -> LiveMedia.ptz(UMID, 0).pan == 1));
		int[] moved = LiveMedia.picture(UMID, 0, 640, 360, 0, LiveMedia.ptz(UMID, 0));
		// The expected picture is rendered for the new position, and using matches inside waitFor
		// lets frames from the old position still in the pipeline go by before the check succeeds.
		assertTrue(waitFor(() -> matches(moved, shown())));
		core.SetPtz(PlayerCore.CORE_MD_LEFT, 0);
		assertTrue(waitFor(() -> LiveMedia.ptz(UMID, 0).pan == 0));

		// The test pins the answers to both channel switches: 151 for channel 3 and 0 for channel
		// 0.
		assertEquals(151, core.CameraSwitchChannel(3, 1));
		assertEquals(0, core.CameraSwitchChannel(0, 1));

		TLockControl lock = new TLockControl();
		lock.sPassword = "wrong";
		// The lock accepts only its configured password: a wrong one gives -1, the right one 1.
		assertEquals(-1, core.CameraSetLock(0, lock));
		lock.sPassword = "20240501";
		assertEquals(1, core.CameraSetLock(0, lock));

		assertEquals(1, core.CameraPlayerCore_ComOpen(9600, 8, 1, 0, 0, 1));
		assertEquals(1, core.CameraPlayerCore_ComSendData(1, 3, new byte[] { 1, 2, 3 }, 0));
		assertEquals(1, core.CameraPlayerCore_ComClose(1, 0));
		// The port must be open to send: after ComClose the same send returns -1.
		assertEquals(-1, core.CameraPlayerCore_ComSendData(1, 3, new byte[] { 1, 2, 3 }, 0));

		assertEquals(1, core.KlPowerOff());
		// KlGetPowerState follows the last power command: 0 after off, 1 after on.
		assertEquals(0, core.KlGetPowerState());
		assertEquals(1, core.KlPowerOn());
		assertEquals(1, core.KlGetPowerState());
	}

	@Test
	public void snapshotAndRecordingOfTheShownStream() throws Exception {
		// album and videos are not created here; the core must create them, since listFiles on a
		// missing directory returns null.
		File album = new File(activity.getCacheDir(), "album");
		File videos = new File(activity.getCacheDir(), "videos");
		play();
		core.SetAlbumPath(album.getPath());
		core.SetSnapPicture(true);
		// SetSnapPicture raises a flag that the core clears once the JPEG is written, so waiting
		// for GetIsSnapPicture to turn false waits for the file.
		assertTrue(waitFor(() -> !core.GetIsSnapPicture()));
		File[] jpegs = album.listFiles();
		assertEquals(1, jpegs.length);
		BitmapFactory.Options size = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the header, so outWidth and outHeight give the size
		// without decoding pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(jpegs[0].getPath(), size);
		assertEquals(640, size.outWidth);
		assertEquals(360, size.outHeight);

		AtomicReference<String> recorded = new AtomicReference<String>();
		core.setRecodeVideoListener(new SetRecodeVideoListener() {
			@Override
			public void finish(boolean ok, String path) {
				// Success and path are joined as "ok path" so one AtomicReference carries both;
				// substring(5) later strips the "true " prefix to get the path.
				recorded.set(ok + " " + path);
			}

			@Override
			public void record(boolean state, Bitmap bitmap) {
			}
		});
		core.SetVideoPath(videos.getPath());
		core.SetSnapVideo(true);
		// Recording is stopped only once the writer holds at least 15 frames, read from the core's
		// decodedisplay while it records.
		assertTrue(waitFor(() -> {
			MP4make mp4 = core.decodedisplay.mp4make;
			return mp4 != null && mp4.getMP4FrameSize() >= 15;
		}));
		core.SetSnapVideo(false);
		assertTrue(waitFor(() -> recorded.get() != null));
		// The file name carries the frame rate as _fps15, the stream's 15 fps.
		assertTrue(recorded.get(), recorded.get().startsWith("true ") && recorded.get().contains("_fps15"));
		// jcodec reads the file independently of the writer: width, a key frame first, and every
		// packet counted.
		DemuxerTrack track = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(new File(recorded.get().substring(5))))
				.getVideoTracks().get(0);
		assertEquals(640, track.getMeta().getVideoCodecMeta().getSize().getWidth());
		Packet first = track.nextFrame();
		assertTrue(first.isKeyFrame());
		int frames = 1;
		while (track.nextFrame() != null) {
			frames++;
		}
		assertTrue("frames " + frames, frames >= 15);

		// Rolling recording under a given name keeps each rolled file.
		core.SetVideorecordtime(1, true);
		core.SetVideoPath(videos.getPath(), "clip");
		core.SetSnapVideo(true);
		assertTrue(waitFor(() -> videos.list((dir, name) -> name.startsWith("clip")).length >= 2));
		core.SetSnapVideo(false);
	}

	@Test
	public void remoteSnapshotIsAJpegMadeOnTheDevice() {
		play();
		TDevSnapShot snap = new TDevSnapShot();
		// remoteSnapShot returns 0 and fills pPicData with iPicLen bytes of a JPEG the device made
		// 1280 wide, unlike the 640-wide live stream, so it is not a grab of the shown frame.
		assertEquals(0, core.remoteSnapShot(snap));
		Bitmap jpeg = BitmapFactory.decodeByteArray(snap.pPicData, 0, snap.iPicLen);
		assertEquals(1280, jpeg.getWidth());
		assertTrue(snap.sFileName.endsWith("_ch0.jpg"));
		TDevSnapShot other = new TDevSnapShot();
		// PlayerClient takes a snapshot from a connection string alone, without a playing core; an
		// empty string gives -1.
		assertEquals(0, new PlayerClient().remoteSnapShot(CONN, other));
		assertTrue(other.iPicLen > 0);
		assertEquals(-1, new PlayerClient().remoteSnapShot("", new TDevSnapShot()));
	}

	@Test
	public void deviceParametersAnswerFromItsState() {
		// settings never plays: its parameter calls work from CONN alone.
		PlayerCore settings = new PlayerCore(activity);
		TCameraParam mirror = new TCameraParam();
		mirror.bIfPictureMirror = 1;
		assertEquals(1, settings.CameraSetCameraParam(CONN, mirror));
		TCameraParam got = new TCameraParam();
		assertEquals(1, settings.CameraGetCameraParam(CONN, got));
		assertEquals(1, got.bIfPictureMirror);
		// A wrong password fails the read with -102, the same code live view reports.
		assertEquals(-102, settings.CameraGetCameraParam(CONN.replace("admin123", "nope"), got));

		TAlarmMotionDetect motion = new TAlarmMotionDetect();
		motion.bIfEnable = 1;
		motion.iLevel = 3;
		assertEquals(1, settings.CameraSetAlarmMotion(CONN, motion));
		TAlarmMotionDetect motionGot = new TAlarmMotionDetect();
		assertEquals(1, settings.CameraGetAlarmMotion(CONN, motionGot));
		assertEquals(3, motionGot.iLevel);

		play();
		// Set on the playing core, the alarm setting uses its session and leaves it playing.
		assertEquals(1, core.CameraSetAlarmMotion(CONN, motion));
		assertEquals(2, core.PlayCoreGetCameraPlayerState());
		// The device's sub-stream frame rate is 15, the rate in the _fps15 recording name.
		assertEquals(15, core.CameraGetDevCodec().iVideoSub_FrameRate);
		TImageColor color = new TImageColor();
		color.iBrightness = 70;
		assertEquals(1, core.CameraSetVideoImageColor(color));
		TImageColor colorGot = new TImageColor();
		assertEquals(1, core.CameraGetVideoImageColor(colorGot));
		assertEquals(70, colorGot.iBrightness);

		// With motion detection on, moving the view raises a motion alarm.
		assertEquals(1, core.CameraStartGetAlarmInfo());
		core.SetPtz(PlayerCore.CORE_MD_UP, 0);
		AtomicReference<TAlarmFrame> alarm = new AtomicReference<TAlarmFrame>();
		// alarm keeps the first non-null CameraGetAlarmInfo result, so a later null poll cannot
		// erase it; the motion alarm arrives as type 2.
		assertTrue(waitFor(() -> alarm.updateAndGet(a -> a != null ? a : core.CameraGetAlarmInfo()) != null));
		assertEquals(2, alarm.get().nAlarmType);
		// Tilt and motion detection are put back, so the simulator's picture, which follows its
		// tilt, and its alarm setting are where other tests expect them.
		core.SetPtz(PlayerCore.CORE_MD_DOWN, 0);
		assertTrue(waitFor(() -> LiveMedia.ptz(UMID, 0).tilt == 0));
		motion.bIfEnable = 0;
		settings.CameraSetAlarmMotion(CONN, motion);
	}

	@Test
	public void deviceListsReachTheCustomCallback() {
		AtomicReference<TCustomData> custom = new AtomicReference<TCustomData>();
		// iCustom is set before PlayAddress so the connection delivers the device's channel,
		// record-type and alarm lists to the callback.
		core.iCustom = true;
		core.setCustomCallback((devId, data) -> custom.set(data));
		// PlayAddress takes the device's fields one by one instead of a connection string.
		core.PlayAddress(1009, "127.0.0.1", 5801, "admin", "admin123", 0, 1);
		assertTrue(waitFor(() -> custom.get() != null));
		assertEquals("Front door", custom.get().tDevChannelInfo.get(0).sDevName);
		assertEquals(3, custom.get().tDevRecordType.size());
		assertEquals("Motion", custom.get().tDevAlarmEvent.get(0).alarmName);

		PlayerSearchCustom search = new PlayerSearchCustom();
		// PlayerSearchCustom asks for the same lists on its own connection: each query returns 0,
		// then GetNext calls walk the result until null; this device has exactly one channel.
		assertEquals(0, search.ConnectDev(1009, "127.0.0.1", 5801, "admin", "admin123"));
		assertEquals(0, search.QueryRecordTypeList("admin"));
		assertEquals(1, search.GetNextRecordType().type);
		assertEquals(0, search.QueryChannleList("admin"));
		assertNotNull(search.GetNextChannel());
		assertEquals(null, search.GetNextChannel());
		search.DisconnectDev();
	}

	/**
	 * Turns assertPicture's failure into false so it can serve as a waitFor condition.
	 */
	static boolean matches(int[] expected, Bitmap bm) {
		try {
			assertPicture(expected, bm);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	/**
	 * Sleeps without a checked exception so lambdas and helpers can call it; an interrupt becomes
	 * an IllegalStateException.
	 */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
