/*
 * Writes a short MP4 with MP4make from the live generator's frames, then reads it back through
 * PlayerLocalFileCore and a PlayerCore of type OWSPSERVER, checking the file info and the playback
 * states. record finishes WriteMP4 before any reader opens the path. The second test makes the
 * same calls on a path where no file exists.
 */
package com.Player.Core;

import static com.Player.Core.PlayerCoreLiveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;
import com.mp4.maker.MP4make;
import com.stream.LiveMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Local MP4: a recording MP4make wrote, read back through Mp4StreamParser (libMp4StreamParser). */
@RunWith(RobolectricTestRunner.class)
public class PlayerLocalFileTest {

	// 30 frames, 320x240 at 25 fps, a key frame every 10, of the live generator's picture.
	static File record(Activity activity) {
		// LiveMedia is used here as a frame source without a connection; nextVideo returns null
		// until a frame is ready, and the loop then sleeps 5 ms and retries without counting.
		LiveMedia live = new LiveMedia("UMTEST00CAM1", 0, 320, 240, 25, 10, new LiveMedia.Ptz());
		MP4make mp4 = new MP4make();
		mp4.initMP4Writer(activity);
		// One 1 MiB buffer takes each encoded frame; frame.iLen tells how many of its bytes count.
		byte[] buf = new byte[1 << 20];
		for (int n = 0; n < 30; ) {
			TSourceFrame frame = live.nextVideo(buf);
			if (frame == null) {
				PlayerCoreLiveTest.sleep(5);
				continue;
			}
			mp4.writevideoframeEx(buf, frame.iLen, 25, frame.EncodeType, frame.iPTS);
			n++;
		}
		File file = new File(activity.getCacheDir(), "rec20240501_fps25.mp4");
		mp4.WriteMP4(file.getPath());
		return file;
	}

	@Test
	public void aRecordedMp4GivesItsInfoAndPlaysToTheEnd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String path = record(activity).getPath();
		TMp4FileInfo info = new PlayerLocalFileCore(activity).GetMp4FileInfo(path);
		assertEquals(25, info.fps);
		assertEquals(320, info.width);
		assertEquals(240, info.height);
		assertEquals(30, info.totalframenum);
		// totaltime is in milliseconds: 30 frames at 25 fps are 30 / 25 s = 1200 ms.
		assertEquals(1200, info.totaltime);

		PlayerCore core = new PlayerCore(activity, PlayerCore.OWSPSERVER);
		assertEquals(1200, core.GetMp4FileInfo(path).totaltime);
		ImageView view = new ImageView(activity);
		core.InitParam(path, 1, view);
		core.Play();
		assertTrue(waitFor(() -> core.GetPlayerState() == 1 && view.getDrawable() instanceof BitmapDrawable));
		assertEquals(320, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		core.Pause();
		// Pause reports state 6; after Resume, playback runs on to the file's end.
		assertEquals(6, core.GetPlayerState());
		core.Resume();
		// at the file's end the parser reports the record file over
		assertTrue(waitFor(() -> core.GetPlayerState() == -15));
		core.Stop();
	}

	@Test
	public void aMissingMp4HasNoInfoAndDoesNotPlay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String path = new File(activity.getCacheDir(), "none_fps25.mp4").getPath();
		// A missing file gives null info from both classes, and playing it ends in state -7.
		assertNull(new PlayerLocalFileCore(activity).GetMp4FileInfo(path));
		PlayerCore core = new PlayerCore(activity, PlayerCore.OWSPSERVER);
		assertNull(core.GetMp4FileInfo(path));
		core.InitParam(path, 1, new ImageView(activity));
		core.Play();
		assertTrue(waitFor(() -> core.GetPlayerState() == -7));
		core.Stop();
	}
}
