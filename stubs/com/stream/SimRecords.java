// Part of the UmProtocol stand-in: recordings of a device: search, playback by file or time, download.
package com.stream;

import com.Player.Core.SwitchCallBackDateListener;
import com.Player.Source.Date_Time;
import com.Player.Source.SDKError;
import com.Player.Source.TDateTime;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device's recordings are the ones its data file lists ("recordings": channel, name, start, end,
 * type as the NPC_D_MON_REC_FILE_TYPE bits, size, event), or, for a device that lists none, one
 * general recording per time section of its record plans (settings "recordPlan", by channel, in
 * the form of the custom functions' DevRecordPlan, week 0 = Sunday) on each of the last 30 days,
 * up to now.
 * A search keeps the matching files in a SimList. Playback replays a span of recording time
 * through LiveMedia; a download hands out a file's bytes (made from its name and the offset) in
 * chunks.
 */
class SimRecords {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final int CHUNK = 64 * 1024;
	static final int PLAN_DAYS = 30;
	// The type bits a file type and a create mode select (record bits in the low byte, pictures in the second).
	static final int[] FILE_TYPE_MASK = { 0, 0x00ff, 0xff00 };
	static final int[] CREATE_MODE_MASK = { 0, 0x0a0a, 0x0404, 0x0101 };
	private static final Map<Integer, Download> downloads = new ConcurrentHashMap<Integer, Download>();

	/** One recorded file. */
	static class Rec {
		int channel, type, event;
		String name;
		LocalDateTime start, end;
		long size;

		TVideoFile toVideoFile() {
			TVideoFile f = new TVideoFile();
			f.FileName = name;
			f.syear = (short) start.getYear();
			f.smonth = (short) start.getMonthValue();
			f.sday = (byte) start.getDayOfMonth();
			f.shour = (byte) start.getHour();
			f.sminute = (byte) start.getMinute();
			f.ssecond = (byte) start.getSecond();
			f.eyear = (short) end.getYear();
			f.emonth = (short) end.getMonthValue();
			f.eday = (byte) end.getDayOfMonth();
			f.ehour = (byte) end.getHour();
			f.eminute = (byte) end.getMinute();
			f.esecond = (byte) end.getSecond();
			f.nFileSize = (int) size;
			f.nFileType = type;
			f.nParam1 = channel;
			f.nParam2 = event;
			return f;
		}
	}

	/** The device's recordings that overlap [from, to). */
	static List<Rec> recordings(SimDevice d, LocalDateTime from, LocalDateTime to) {
		List<Rec> all = new ArrayList<Rec>();
		synchronized (d) {
			JSONArray seeded = d.data.getJSONArray("recordings");
			for (int i = 0; seeded != null && i < seeded.size(); i++) {
				JSONObject o = seeded.getJSONObject(i);
				Rec r = new Rec();
				r.channel = o.getIntValue("channel");
				r.name = o.getString("name");
				r.start = LocalDateTime.parse(o.getString("start"), TIME);
				r.end = LocalDateTime.parse(o.getString("end"), TIME);
				r.type = o.getIntValue("type");
				r.event = o.getIntValue("event");
				r.size = o.getLongValue("size");
				all.add(r);
			}
			JSONObject plans = d.settings() != null ? d.settings().getJSONObject("recordPlan") : null;
			if (all.isEmpty() && plans != null) {
				for (String ch : plans.keySet()) {
					planned(d, plans.getJSONObject(ch), all);
				}
			}
		}
		List<Rec> found = new ArrayList<Rec>();
		for (Rec r : all) {
			if (r.start.isBefore(to) && r.end.isAfter(from)) {
				found.add(r);
			}
		}
		return found;
	}

	private static void planned(SimDevice d, JSONObject plan, List<Rec> all) {
		if (plan.getIntValue("RecState") == 0) {
			return;
		}
		int kbps = d.stream(plan.getIntValue("RecStream")).getIntValue("bitrate");
		JSONArray weeks = plan.getJSONArray("WeekSec");
		LocalDateTime now = LocalDateTime.now();
		for (LocalDate day = now.toLocalDate().minusDays(PLAN_DAYS); !day.isAfter(now.toLocalDate()); day = day.plusDays(1)) {
			for (int w = 0; weeks != null && w < weeks.size(); w++) {
				JSONObject week = weeks.getJSONObject(w);
				JSONArray times = week.getJSONArray("Time");
				for (int t = 0; week.getIntValue("week") == day.getDayOfWeek().getValue() % 7 && times != null && t < times.size(); t++) {
					JSONObject sect = times.getJSONObject(t);
					Rec r = new Rec();
					r.channel = plan.getIntValue("Channel");
					r.start = day.atTime(LocalTime.parse(sect.getString("StartTime")));
					r.end = day.atTime(LocalTime.parse(sect.getString("EndTime")));
					r.end = r.end.isAfter(now) ? now : r.end;
					if (sect.getIntValue("OpenGeneral") == 1 && r.start.isBefore(r.end)) {
						r.name = "/mnt/sd/" + r.start.format(DateTimeFormatter.ofPattern("yyyyMMdd/HHmmss")) + ".mp4";
						r.type = 1;
						r.size = Duration.between(r.start, r.end).getSeconds() * kbps * 128;
						all.add(r);
					}
				}
			}
		}
	}

	/** The recording of that name, or null. */
	static Rec find(SimDevice d, String name) {
		for (Rec r : recordings(d, LocalDateTime.MIN, LocalDateTime.MAX)) {
			if (r.name.equals(name)) {
				return r;
			}
		}
		return null;
	}

	static LocalDateTime time(Date_Time t) {
		return LocalDateTime.of(t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	static LocalDateTime time(TDateTime t) {
		return LocalDateTime.of(t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond);
	}

	/**
	 * Files of the channel overlapping the range (whole days with byDate) whose type has a bit of
	 * each non-zero mask and, unless event is 0, of that alarm event; a list handle, 0 on error.
	 */
	private static long search(SimSession session, Date_Time start, Date_Time end, int channel, int typeMask, int modeMask,
			int event, boolean byDate) {
		if (!session.connected()) {
			session.lastError = SimSession.ERR_NO_CONNECT_CAMERA;
			return 0;
		}
		LocalDateTime from, to;
		try {
			from = time(start);
			to = time(end);
		} catch (RuntimeException e) {
			session.lastError = SimSession.ERR_PARAM;
			return 0;
		}
		if (byDate) {
			from = from.toLocalDate().atStartOfDay();
			to = to.toLocalDate().plusDays(1).atStartOfDay();
		}
		List<TVideoFile> files = new ArrayList<TVideoFile>();
		for (Rec r : recordings(session.device, from, to)) {
			if (r.channel == channel && (typeMask == 0 || (r.type & typeMask) != 0)
					&& (modeMask == 0 || (r.type & modeMask) != 0) && (event == 0 || r.event == event)) {
				files.add(r.toVideoFile());
			}
		}
		return SimList.open(files);
	}

	private static int mask(int[] masks, int value) {
		return value >= 0 && value < masks.length ? masks[value] : 0;
	}

	// Live media: play, frames, stream control, callbacks

	/** Plays the recording of the file's name on the session's stream: 1, or -1 (last error 8 when there is no such file). */
	static long Camera_Play(SimSession session, TVideoFile tVideoFile, int mediaType) {
		if (!session.connected()) {
			session.lastError = SimSession.ERR_NO_CONNECT_CAMERA;
			return -1;
		}
		Rec r = find(session.device, tVideoFile.FileName);
		if (r == null) {
			session.lastError = SDKError.NPC_D_MPI_MON_ERROR_FILE_NONENTITY;
			return -1;
		}
		return play(session, r.channel, r.start, r.end);
	}

	private static int play(SimSession session, int channel, LocalDateTime from, LocalDateTime to) {
		session.stop();
		session.playback = new Playback(session, channel, from, to);
		session.playState = 1;
		return 1;
	}

	// Record search, playback, download

	static int CameraFileListMoveFirst(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static int CameraFileListRelease(SimSession session, long list) {
		return SimList.release(list);
	}

	/** Start, end, channel, file type, alarm event, create mode, video channel; the video channel is not used. */
	static long CameraQueryFile(SimSession session, Date_Time start, Date_Time end, int channel, int fileType, int event, int createMode, int videoChannel) {
		return search(session, start, end, channel, mask(FILE_TYPE_MASK, fileType), mask(CREATE_MODE_MASK, createMode), event, false);
	}

	/** Start, end, device channel, video channel (-1 = the device channel), create mode, alarm event; whole days. */
	static long CameraQueryFileDateRange(SimSession session, Date_Time start, Date_Time end, int devChannel, int videoChannel, int createMode, int event, int reserve) {
		return search(session, start, end, videoChannel >= 0 ? videoChannel : devChannel, 0, mask(CREATE_MODE_MASK, createMode), event, true);
	}

	/** Start, end, device channel, video channel (-1 = the device channel), file type, alarm event. */
	static long CameraQueryFileTimeRange(SimSession session, Date_Time start, Date_Time end, int devChannel, int videoChannel, int fileType, int event, int reserve) {
		return search(session, start, end, videoChannel >= 0 ? videoChannel : devChannel, mask(FILE_TYPE_MASK, fileType), 0, event, false);
	}

	/** Plays the channel's recordings from begin to end: 1, or -1 (last error 8 when none lies there). */
	static int CameraStartPlaybackByTimeSect(SimSession session, TDateTime begin, TDateTime end, int channel) {
		if (!session.connected()) {
			session.lastError = SimSession.ERR_NO_CONNECT_CAMERA;
			return -1;
		}
		LocalDateTime from, to;
		try {
			from = time(begin);
			to = time(end);
		} catch (RuntimeException e) {
			session.lastError = SimSession.ERR_PARAM;
			return -1;
		}
		LocalDateTime first = null, last = null;
		for (Rec r : recordings(session.device, from, to)) {
			if (r.channel == channel) {
				first = first == null || r.start.isBefore(first) ? r.start : first;
				last = last == null || r.end.isAfter(last) ? r.end : last;
			}
		}
		if (first == null) {
			session.lastError = SDKError.NPC_D_MPI_MON_ERROR_FILE_NONENTITY;
			return -1;
		}
		return play(session, channel, first.isAfter(from) ? first : from, last.isBefore(to) ? last : to);
	}

	/** As the three-argument form; the play type, speed and data are not used. */
	static int CameraStartPlaybackByTimeSect(SimSession session, TDateTime begin, TDateTime end, int channel, int playType, int speed, byte[] data) {
		return CameraStartPlaybackByTimeSect(session, begin, end, channel);
	}

	static TVideoFile Camera_GetNextFile(SimSession session, long list) {
		return SimList.next(list, TVideoFile.class);
	}

	static TVideoFile Camera_GetNextFileDate(SimSession session, long list) {
		return SimList.next(list, TVideoFile.class);
	}

	static TVideoFile Camera_GetNextRecFile(SimSession session, long list) {
		return SimList.next(list, TVideoFile.class);
	}

	static int Camera_SearchMoveFirst(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	/** Files of the session's channel in the range; type is NPC_D_MON_REC_FILE_TYPE bits, -1 or 0 for all. */
	static long Camera_SearchRecFile(SimSession session, Date_Time start, Date_Time end, int type) {
		return search(session, start, end, session.channel, Math.max(type, 0), 0, 0, false);
	}

	static int Camera_SearchRelease(SimSession session, long list) {
		return SimList.release(list);
	}

	/** Type 1 plays speed times faster, 2 speed times slower, anything else at normal speed; 1, or -1 when nothing is played back. */
	static int Camrea_PlayBackSpeedControl(SimSession session, int type, int speed) {
		Playback p = session.playback;
		if (p == null) {
			return -1;
		}
		p.restart(p.position(), type == 1 ? p.fps * Math.max(speed, 1) : type == 2 ? p.fps / Math.max(speed, 1) : p.fps);
		return 1;
	}

	/** Plays the named file from begin to end (its whole span when begin is not set): 1, or -1. */
	static long Stream_CameraPlayTimeFile(SimSession session, TRecFileInfo tRecFileInfo, TDateTime begin, TDateTime end, int reserve) {
		if (!session.connected()) {
			session.lastError = SimSession.ERR_NO_CONNECT_CAMERA;
			return -1;
		}
		Rec r = find(session.device, tRecFileInfo.sFileName);
		if (r == null) {
			session.lastError = SDKError.NPC_D_MPI_MON_ERROR_FILE_NONENTITY;
			return -1;
		}
		LocalDateTime from = r.start, to = r.end;
		try {
			from = time(begin).isAfter(from) ? time(begin) : from;
			to = time(end).isBefore(to) ? time(end) : to;
		} catch (RuntimeException e) {
			// no range given: the whole file
		}
		return play(session, r.channel, from, to);
	}

	/** The next chunk of the download, flag 1 on the last; null (length 0) when there is no more. */
	static byte[] Stream_CameraRecFileGetFrame(SimSession session, int id, int streamNo, TMediaFrameInfo tMediaFrameInfo) {
		Download d = downloads.get(id);
		tMediaFrameInfo.iFrameDataLen = 0;
		if (d == null || d.session != session || !session.connected()) {
			return null;
		}
		synchronized (d) {
			tMediaFrameInfo.iFrameFlag = d.sent == d.size ? 1 : 0;
			if (d.sent == d.size) {
				return null;
			}
			byte[] chunk = new byte[(int) Math.min(CHUNK, d.size - d.sent)];
			for (int i = 0; i < chunk.length; i++) {
				chunk[i] = d.byteAt(d.sent + i);
			}
			d.sent += chunk.length;
			tMediaFrameInfo.iFrameDataLen = chunk.length;
			tMediaFrameInfo.iFrameFlag = d.sent == d.size ? 1 : 0;
			return chunk;
		}
	}

	/** Bytes handed out in percent of the file's size; -1 for no such download. */
	static int Stream_CameraRecFileGetPercent(SimSession session, int id) {
		Download d = downloads.get(id);
		if (d == null || d.session != session) {
			return -1;
		}
		synchronized (d) {
			return d.size == 0 ? 100 : (int) (d.sent * 100 / d.size);
		}
	}

	/** 1 while downloading, 2 when all bytes are handed out, -1 for no such download. */
	static int Stream_CameraRecFileQueryState(SimSession session, int id) {
		Download d = downloads.get(id);
		if (d == null || d.session != session) {
			return -1;
		}
		synchronized (d) {
			return d.sent == d.size ? 2 : 1;
		}
	}

	/** Starts the download of the named file (the type and times are not used): its id, 0 when there is no such file. */
	static int Stream_CameraRecFileStartDown(SimSession session, String fileName, int type, TDateTime begin, TDateTime end) {
		if (!session.connected()) {
			session.lastError = SimSession.ERR_NO_CONNECT_CAMERA;
			return 0;
		}
		Rec r = find(session.device, fileName);
		if (r == null) {
			session.lastError = SDKError.NPC_D_MPI_MON_ERROR_FILE_NONENTITY;
			return 0;
		}
		int id = SimWorld.newHandle();
		downloads.put(id, new Download(session, r));
		return id;
	}

	static int Stream_CameraRecFileStopDown(SimSession session, int id) {
		Download d = downloads.get(id);
		if (d == null || d.session != session) {
			return -1;
		}
		downloads.remove(id);
		return 0;
	}

	static int setSwitchCallBack(SimSession session, SwitchCallBackDateListener switchCallBackDateListener) {
		return -1;
	}

	/** A file being downloaded; its bytes are made from its name and the offset. */
	static class Download {
		final SimSession session;
		final long size;
		final int seed;
		long sent;

		Download(SimSession session, Rec r) {
			this.session = session;
			this.size = r.size;
			this.seed = r.name.hashCode();
		}

		byte byteAt(long offset) {
			long h = (seed + offset) * 0x9e3779b97f4a7c15L;
			return (byte) (h >>> 56);
		}
	}

	/**
	 * A span of recording time replayed through the live generator of the device's channel. The
	 * generator runs at the frame rate times the speed; iPTS (ms) and dwPlayPos (s) count recording
	 * time from the span's start. Nothing more comes once the span's end is reached.
	 */
	static class Playback {
		final SimSession session;
		final SimDevice device;
		final int channel, fps, gop, width, height;
		final long length;
		final LiveMedia.Ptz ptz = new LiveMedia.Ptz();
		private LiveMedia media;
		private long base, last;
		private int rate;
		private boolean paused, audio;

		Playback(SimSession session, int channel, LocalDateTime from, LocalDateTime to) {
			this.session = session;
			this.device = session.device;
			this.channel = channel;
			JSONObject profile = device.stream(session.stream);
			fps = profile.getIntValue("fps");
			gop = profile.getIntValue("gop");
			width = profile.getIntValue("width");
			height = profile.getIntValue("height");
			length = Duration.between(from, to).toMillis();
			restart(0, fps);
		}

		synchronized long position() {
			return last;
		}

		/** Goes on from pos (ms) with a new generator at rate frames a second; it starts with a key frame. */
		synchronized void restart(long pos, int rate) {
			this.rate = Math.max(rate, 1);
			base = last = Math.max(0, Math.min(pos, length));
			media = new LiveMedia(device.umid, channel, width, height, this.rate, gop, ptz);
			media.setPaused(paused);
			media.setAudio(audio);
		}

		synchronized TSourceFrame nextVideo(byte[] buf) {
			if (last >= length) {
				return null;
			}
			TSourceFrame frame = media.nextVideo(buf);
			if (frame == null) {
				return null;
			}
			// The generator's frame number from its time stamp, as recording time at the stream's rate.
			long pos = base + (frame.iPTS * (long) rate + 999) / 1000 * 1000 / fps;
			if (pos >= length) {
				last = length;
				session.playState = 0;
				return null;
			}
			last = pos;
			frame.iPTS = (int) pos;
			frame.dwPlayPos = (int) (pos / 1000);
			frame.iVideoFrameRate = fps;
			return frame;
		}

		synchronized TSourceFrame nextAudio(byte[] buf) {
			return last < length ? media.nextAudio(buf) : null;
		}

		synchronized void setAudio(boolean on) {
			audio = on;
			media.setAudio(on);
		}

		synchronized int videoLeft() {
			return last < length ? media.videoLeft() : 0;
		}

		synchronized int audioLeft() {
			return last < length ? media.audioLeft() : 0;
		}

		/** 1 pause, 2 resume, 3 frame rate, 4 position (s); 1, or -1 for another command. */
		synchronized int control(int cmd, int value) {
			switch (cmd) {
			case 1:
			case 2:
				paused = cmd == 1;
				media.setPaused(paused);
				session.playState = paused ? 2 : 1;
				return 1;
			case 3:
				restart(last, value);
				return 1;
			case 4:
				restart(value * 1000L, rate);
				return 1;
			default:
				return -1;
			}
		}
	}

	// Frames, stream control and play control of a session that plays recordings back (SimMedia hands on here).

	static TSourceFrame GetNextVideoFrame(SimSession session, byte[] data) {
		Playback p = session.playback;
		return p != null ? p.nextVideo(data) : null;
	}

	static TSourceFrame GetNextAudioFrame(SimSession session, byte[] data) {
		Playback p = session.playback;
		return p != null ? p.nextAudio(data) : null;
	}

	static int GetVideoFrameLeft(SimSession session) {
		Playback p = session.playback;
		return p != null ? p.videoLeft() : 0;
	}

	static int GetAudioFrameLeft(SimSession session) {
		Playback p = session.playback;
		return p != null ? p.audioLeft() : 0;
	}

	static int Camera_PlayControl(SimSession session, int cmd, int value) {
		Playback p = session.playback;
		return p != null ? p.control(cmd, value) : -1;
	}
}
