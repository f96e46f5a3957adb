/*
 * Searches, plays back and downloads recordings on the simulated camera and recorder through
 * PlayerSearchCore, PlayerQueryFile, PlayerCore and PlayerDownFileCore. setUp initialises the core
 * with the live test's connection string and tearDown stops it, so each playback test only picks a
 * file or a time range. Small builders turn day, hour and minute into the two time types the APIs
 * take. names flattens a search result into base names in order, so a whole result is checked with
 * one string comparison. A search fills a result that the GetNext-style calls drain until they
 * return null.
 */
package com.Player.Core;

import static com.Player.Core.PlayerCoreLiveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TVideoFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Recordings of the stand-in devices: UMTEST00CAM1 holds 2024-05-01 10:00-10:10
 * (general), 12:30:15-12:31:15 (alarm) and 2024-05-02 08:00-08:10 (general); UMTEST00NVR4 holds one
 * on channel 1 and an alarm one on channel 2, both on 2024-05-01.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRecordingsTest {
	/**
	 * The same camera connection as live view, so recordings come from the same simulated device.
	 */
	static final String CONN = PlayerCoreLiveTest.CONN;
	/**
	 * Full device path of the alarm recording, used by the search check, playback and every
	 * download.
	 */
	static final String ALARM_FILE = "/mnt/sd/20240501/123015.mp4";

	Activity activity;
	ImageView view;
	PlayerCore core;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ImageView(activity);
		core = new PlayerCore(activity);
		core.InitParam(CONN, view);
	}

	@After
	public void tearDown() {
		core.Stop();
	}

	/**
	 * Year and month are fixed and only day, hour and minute vary; Date_Time keeps hour and minute
	 * as bytes, hence the casts, and unset fields keep their defaults.
	 */
	static Date_Time at(int day, int hour, int minute) {
		Date_Time t = new Date_Time();
		t.year = 2024;
		t.month = 5;
		t.day = day;
		t.hour = (byte) hour;
		t.minute = (byte) minute;
		return t;
	}

	/**
	 * The same moment as a TDateTime with int fields, the type PlayTimeFile and the downloads
	 * take.
	 */
	static TDateTime time(int day, int hour, int minute) {
		TDateTime t = new TDateTime();
		t.iYear = 2024;
		t.iMonth = 5;
		t.iDay = day;
		t.iHour = hour;
		t.iMinute = minute;
		return t;
	}

	/**
	 * Keeps the text after the last '/', e.g. a path ending in /100000.mp4 gives 100000.mp4; names
	 * are joined by spaces and trimmed, so an empty result gives an empty string.
	 */
	static String names(PlayerSearchCore search) {
		StringBuilder names = new StringBuilder();
		for (TVideoFile f; (f = search.Camera_GetNextFile()) != null; ) {
			names.append(f.FileName.substring(f.FileName.lastIndexOf('/') + 1)).append(' ');
		}
		return names.toString().trim();
	}

	/**
	 * Builds a playback file starting at 10:00 on day 1 and ending minutes later in the same hour;
	 * the start minute keeps its default 0, so file(name, 10) spans ten minutes.
	 */
	static TVideoFile file(String name, int minutes) {
		TVideoFile f = new TVideoFile();
		f.FileName = name;
		f.syear = f.eyear = 2024;
		f.smonth = f.emonth = 5;
		f.sday = f.eday = 1;
		f.shour = f.ehour = 10;
		f.eminute = (byte) minutes;
		return f;
	}

	@Test
	public void searchFindsTheFilesOfTheRangeTypeAndChannel() {
		PlayerSearchCore search = new PlayerSearchCore(activity);
		assertEquals(1, search.SearchRecFile(CONN, at(1, 0, 0), at(1, 23, 59)));
		// The whole first day returns both of that day's files, in time order.
		assertEquals("100000.mp4 123015.mp4", names(search));
		// Over two days, the alarm type returns only the alarm file, with its size, start hour and
		// end minute, and nothing after it.
		assertEquals(1, search.SearchRecFileEx(CONN, at(1, 0, 0), at(2, 23, 59), PlayerSearchCore.NPC_D_MON_REC_FILE_TYPE_ALARM));
		TVideoFile alarm = search.GetNextRecFile();
		assertEquals(ALARM_FILE, alarm.FileName);
		assertEquals(3145728, alarm.nFileSize);
		assertEquals(12, alarm.shour);
		assertEquals(31, alarm.eminute);
		assertNull(search.GetNextRecFile());
		// 10:05-12:00 overlaps only the first file; the date search takes whole days
		assertEquals(1, search.SearchRecFile(CONN, at(1, 10, 5), at(1, 12, 0), -1, PlayerSearchCore.NPC_D_MON_FILE_TYPE_RECORD, 0, 0));
		assertEquals("100000.mp4", names(search));
		assertEquals(1, search.SearchRecFileDate(CONN, at(2, 12, 0), at(2, 12, 0), -1, PlayerSearchCore.NPC_D_MON_FILE_CREATE_MODE_TIMER, 0, 0));
		// Results of the date search are read with Camera_GetNextFileDate rather than
		// Camera_GetNextFile.
		assertEquals("/mnt/sd/20240502/080000.mp4", search.Camera_GetNextFileDate().FileName);
		// a day without recordings and a range that ends before it begins find nothing
		assertEquals(1, search.SearchRecFile(CONN, at(3, 0, 0), at(3, 23, 59)));
		assertNull(search.Camera_GetNextFile());
		assertEquals(1, search.SearchRecFile(CONN, at(1, 12, 0), at(1, 10, 0)));
		assertNull(search.Camera_GetNextFile());
		// The recorder is reached through separate vendor, address, port and credential arguments;
		// channel 2 yields only its single file.
		assertEquals(1, search.SearchRecFileEx(1009, "127.0.0.1", 5802, "admin", "nvr4pass", 2, 1, at(1, 0, 0), at(1, 23, 59), -1));
		assertEquals("20240501_093012.h264", names(search));
		search.Release();

		PlayerQueryFile query = new PlayerQueryFile();
		// The recorder's string is made from CONN by swapping id, password and channel; each
		// replaced text occurs once in CONN.
		String nvr = CONN.replace("UMTEST00CAM1", "UMTEST00NVR4").replace("admin123", "nvr4pass").replace("DevChNo=0", "DevChNo=1");
		assertEquals(1, query.QueryFile(nvr, PlayerQueryFile.NPC_D_MON_FILE_TYPE_RECORD, at(1, 0, 0), at(1, 23, 59), 0, 0, 0));
		assertEquals("/hdd0/ch1/20240501_090000.h264", query.GetNextRecFile().FileName);
		assertNull(query.GetNextRecFile());
		// A wrong password fails the query with -102.
		assertEquals(-102, query.QueryFile(nvr.replace("nvr4pass", "wrong"), 0, at(1, 0, 0), at(1, 23, 59), 0, 0, 0));
		query.Release();
	}

	@Test
	public void playbackOfAFileFollowsSeekSpeedAndPause() {
		core.Play(file("/mnt/sd/20240501/100000.mp4", 10));
		assertTrue(waitFor(core::isPlayed));
		// Ten minutes give 600000 ms in total; positions count in seconds, so seeking to 300 is
		// half of the 600-second file.
		assertEquals(600000, core.GetFileAllTime_Int());
		assertTrue(core.SeekFilePos(300, 0));
		assertTrue(waitFor(() -> core.GetPlayFile_CurPlayPos() >= 300));
		assertEquals(1, core.SetPlayBackSpeed(1, 4));
		int from = core.GetPlayFile_CurPlayPos();
		// After the speed change, the position only has to move 4 further, showing playback
		// continues.
		assertTrue(waitFor(() -> core.GetPlayFile_CurPlayPos() >= from + 4));
		core.Pause();
		int paused = core.GetPlayFile_CurPlayPos();
		PlayerCoreLiveTest.sleep(500);
		// While paused, the position may move by at most 1 over 500 ms.
		assertEquals(paused, core.GetPlayFile_CurPlayPos(), 1);
		core.Resume();
		// the next file plays on the same session from its start
		core.PlayNextFile(file(ALARM_FILE, 1));
		// A position below 60 shows the one-minute alarm file started from its beginning rather
		// than carrying over the earlier position.
		assertTrue(waitFor(() -> core.GetPlayFile_CurPlayPos() < 60));
	}

	@Test
	public void playbackOfATimeRangeEndsWithTheRecordings() {
		// the range holds the last 15 s of the alarm recording (12:30:15-12:31:15): playing stops at its end
		core.PlayTimeFile(time(1, 12, 31), time(1, 13, 0), 0);
		assertTrue(waitFor(core::isPlayed));
		// Speed 16 runs through the range's remaining seconds sooner, well inside waitFor's 20 s.
		assertEquals(1, core.SetPlayBackSpeed(1, 16));
		assertTrue(waitFor(() -> core.GetPlayerState() != 1));
		int end = core.GetPlayFile_CurPlayPos();
		PlayerCoreLiveTest.sleep(300);
		// Once the state leaves 1, the position must stay frozen, and it ends below 15 because the
		// range holds only the recording's last 15 s.
		assertEquals(end, core.GetPlayFile_CurPlayPos());
		assertTrue(end < 15);
		core.Stop();
		// audio switching is refused during the range only
		assertEquals(-22, core.PlayCtrlMediaStream(0, 1));

		// one minute of a file
		core.PlayTimeFile(file("/mnt/sd/20240501/100000.mp4", 10), time(1, 10, 5), time(1, 10, 6));
		assertTrue(waitFor(core::isPlayed));
		// PlayTimeFile with a file plays only 10:05 to 10:06 of it, so the total is 60000 ms
		// instead of the file's 600000.
		assertEquals(60000, core.GetFileAllTime_Int());
	}

	@Test
	public void aMissingFileIsNeitherPlayedNorDownloaded() {
		core.Play(file("/mnt/sd/20240501/999999.mp4", 10));
		// A file the device lacks ends playback in state -1.
		assertTrue(waitFor(() -> core.PlayCoreGetCameraPlayerState() == -1));
		// For the missing file, StartDownFile returns 0 while the core's start-down returns 1, the
		// reverse of their success values in the download test.
		assertEquals(0, new PlayerDownFileCore(CONN).StartDownFile("/mnt/sd/20240501/999999.mp4", 100, 0, new TDateTime(), new TDateTime()));
		assertEquals(1, core.PlayerCore_CameraRecFileStartDown("/mnt/sd/20240501/999999.mp4", new TDateTime(), new TDateTime()));
	}

	@Test
	public void downloadHandsOutTheWholeFile() {
		PlayerDownFileCore down = new PlayerDownFileCore(CONN);
		assertNotEquals(0, down.StartDownFile(ALARM_FILE, 3145728, 0, new TDateTime(), new TDateTime()));
		byte[] first = null;
		long total = 0;
		// Drains frames until DownOver is set; after each, GetDownPos must equal the bytes so far
		// as a whole percent, e.g. 1048576 of 3145728 gives 104857600 / 3145728 = 33; total is a
		// long, so total * 100 cannot overflow.
		for (TDownFrame frame; (frame = down.GetDownFileData()).DownOver == 0; ) {
			// Only the first frame is kept, trimmed to iLen, to compare with the first bytes the
			// other download paths hand out.
			first = first == null ? Arrays.copyOf(frame.iData, frame.iLen) : first;
			total += frame.iLen;
			assertEquals(total * 100 / 3145728, down.GetDownPos());
		}
		assertEquals(3145728, down.CurrentDownSize);
		assertEquals(100, down.GetDownPos());
		assertEquals(1, down.StopDownFile());

		// the same bytes through the player and by UMID
		assertEquals(0, core.PlayerCore_CameraRecFileStartDown(ALARM_FILE, time(1, 12, 30), time(1, 12, 31)));
		TMediaFrameInfo info = new TMediaFrameInfo();
		assertTrue(Arrays.equals(first, core.PlayerCore_CameraRecFileGetFrame(10, info)));
		assertEquals(2, core.PlayerCore_CameraRecFileGetPercent());
		assertEquals(1, core.PlayerCore_CameraRecFileQueryState());
		core.PlayerCore_CameraRecFileStopDown();
		// Download by device id and credentials alone starts with the same first bytes.
		PlayerDownFileCore byUmid = new PlayerDownFileCore("UMTEST00CAM1", "admin", "admin123");
		assertNotEquals(0, byUmid.StartDownFileByUMID(ALARM_FILE, 3145728));
		assertTrue(Arrays.equals(first, byUmid.GetDownFileData().iData));
		byUmid.StopDownFile();
	}

	@Test
	public void aDownloadStoppedHalfWayEndsAndStartsAgainFromTheBeginning() {
		PlayerDownFileCore down = new PlayerDownFileCore(CONN);
		assertNotEquals(0, down.StartDownFile(ALARM_FILE, 3145728, 0, new TDateTime(), new TDateTime()));
		byte[] first = down.GetDownFileData().iData;
		// Reads until at least half the file has arrived, each read still unfinished; StopDownFile
		// then resets position and size to 0.
		while (down.GetDownPos() < 50) {
			assertEquals(0, down.GetDownFileData().DownOver);
		}
		assertEquals(1, down.StopDownFile());
		assertEquals(0, down.GetDownPos());
		assertEquals(0, down.CurrentDownSize);

		// Starting again begins at position 0 with the first frame, not where the stopped download
		// left off.
		assertNotEquals(0, down.StartDownFile(ALARM_FILE, 3145728, 0, new TDateTime(), new TDateTime()));
		assertEquals(0, down.GetDownPos());
		assertTrue(Arrays.equals(first, down.GetDownFileData().iData));
		down.StopDownFile();
	}
}
