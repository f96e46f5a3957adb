// Part of the libMp4StreamParser stand-in (the native MP4 reader behind com.stream.Mp4StreamParser):
// stubs/jni/Mp4StreamParser.c hands every native call on to the method of the same name here.
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays the video track of an MP4 file (as MP4make writes it) by the clock: a frame is handed out,
 * Annex-B with the parameter sets before each key frame, once its time has come at the play speed.
 * The speed is given as the frame rate to play at. Status: 0 ready, 1 playing, 6 paused, 2 stopped,
 * -15 at the end of the file, -7 when the file cannot be opened. The files hold no audio.
 */
class Mp4StreamParserLib {
	static final int READY = 0, PLAYING = 1, STOPPED = 2, PAUSED = 6, FILE_OVER = -15;
	static final int MERR_OPEN = -7;
	static final int H264 = 2;
	private static final Map<Long, Mp4StreamParserLib> parsers = new ConcurrentHashMap<Long, Mp4StreamParserLib>();
	private static long nextHandle = 1;

	private SeekableByteChannel file;
	private SeekableDemuxerTrack track;
	private Packet next;
	private int fps, width, height, totalFrames, playFps;
	private double duration;
	private int state = STOPPED;
	private long pos, clock;

	private static Mp4StreamParserLib of(long hd) {
		Mp4StreamParserLib p = parsers.get(hd);
		return p != null ? p : new Mp4StreamParserLib();
	}

	static synchronized long Initialize(int bufferSize) {
		parsers.put(nextHandle, new Mp4StreamParserLib());
		return nextHandle++;
	}

	static void Destroy(long hd) {
		Stop(hd);
		parsers.remove(hd);
	}

	/** 1 when the file is open, MERR_OPEN when it is not an MP4 with a video track. */
	static int Prepare(long hd, String path, int netType, String user, String pwd, int port, int df) {
		return of(hd).open(path);
	}

	static int Play(long hd) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			if (p.state != READY && p.state != PAUSED) {
				return p.state == PLAYING ? 1 : -1;
			}
			p.clock = System.currentTimeMillis();
			p.state = PLAYING;
			return 1;
		}
	}

	static int Pause(long hd) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			if (p.state != PLAYING) {
				return -1;
			}
			p.pos = p.now();
			p.state = PAUSED;
			return 1;
		}
	}

	static int Resume(long hd) {
		return of(hd).state == PAUSED ? Play(hd) : -1;
	}

	static void Stop(long hd) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			p.close();
			p.state = STOPPED;
		}
	}

	/** Goes to the key frame at or before the time (hour, minute, second from the file's start). */
	static int Seek(long hd, Date_Time dt) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			if (p.track == null) {
				return -1;
			}
			try {
				long ms = (dt.hour * 3600L + dt.minute * 60 + dt.second) * 1000;
				p.track.gotoSyncFrame(Math.min(ms * p.fps / 1000, p.totalFrames - 1));
				p.next = p.track.nextFrame();
				p.pos = p.next != null ? ms(p.next) : ms;
				p.clock = System.currentTimeMillis();
				p.state = p.state == FILE_OVER ? PLAYING : p.state;
				return 1;
			} catch (IOException e) {
				return -1;
			}
		}
	}

	/** Plays at this frame rate (the file's own for 0). */
	static int ControlMp4PlaySpeed(long hd, int speed) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			p.pos = p.now();
			p.clock = System.currentTimeMillis();
			p.playFps = Math.max(speed, 0);
			return 1;
		}
	}

	static int GetStatus(long hd) {
		return of(hd).state;
	}

	/** Frames whose time has come and that are not handed out yet. */
	static int GetVideoFrameLeft(long hd) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			if (p.state != PLAYING || p.peek() == null || ms(p.next) > p.now()) {
				return 0;
			}
			return (int) ((p.now() - ms(p.next)) * p.fps / 1000) + 1;
		}
	}

	static int GetAudioFrameLeft(long hd) {
		return 0;
	}

	static int GetChannelNum(long hd) {
		return 1;
	}

	/** The next video frame into the buffer from position 0 when its time has come, else iLen 0. */
	static TSourceFrame GetOneFrame(long hd, ByteBuffer buffer, TSourceFrame frame) {
		Mp4StreamParserLib p = of(hd);
		synchronized (p) {
			frame.iLen = 0;
			if (p.state != PLAYING) {
				return frame;
			}
			if (p.peek() == null) {
				p.state = FILE_OVER;
				return frame;
			}
			long pts = ms(p.next);
			if (pts > p.now()) {
				return frame;
			}
			ByteBuffer data = p.next.getData().duplicate();
			buffer.clear();
			data.limit(data.position() + Math.min(data.remaining(), buffer.remaining()));
			frame.iLen = data.remaining();
			buffer.put(data);
			frame.iPTS = (int) pts;
			frame.dwPlayPos = (int) (pts / 1000);
			frame.EncodeType = H264;
			frame.Framekind = p.next.isKeyFrame() ? 1 : 0;
			frame.iVideoFrameRate = p.fps;
			frame.iVideoWidth = p.width;
			frame.iVideoHeight = p.height;
			p.next = null;
			return frame;
		}
	}

	static TSourceFrame GetOneAudioFrame(long hd, ByteBuffer buffer, TSourceFrame frame) {
		frame.iLen = 0;
		return frame;
	}

	/** Frame rate, size, frame count and length (ms) of the file's video; null when it cannot be read. */
	static TMp4FileInfo GetMp4FileInfo(TMp4FileInfo info, String path) {
		Mp4StreamParserLib p = new Mp4StreamParserLib();
		if (p.open(path) != 1) {
			return null;
		}
		info.fps = p.fps;
		info.width = p.width;
		info.height = p.height;
		info.totalframenum = p.totalFrames;
		info.totaltime = (int) Math.round(p.duration * 1000);
		p.close();
		return info;
	}

	static void SetPtzCmd(long hd, int cmd, int arg1, int arg2) {
	}

	static void SetPtzCmdEx(long hd, int area, int cmd, int arg) {
	}

	private synchronized int open(String path) {
		close();
		try {
			file = NIOUtils.readableChannel(new File(path));
			MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(file);
			track = (SeekableDemuxerTrack) demuxer.getVideoTracks().get(0);
			DemuxerTrackMeta meta = track.getMeta();
			totalFrames = meta.getTotalFrames();
			duration = meta.getTotalDuration();
			fps = (int) Math.round(totalFrames / Math.max(duration, 0.001));
			width = meta.getVideoCodecMeta().getSize().getWidth();
			height = meta.getVideoCodecMeta().getSize().getHeight();
		} catch (IOException | RuntimeException e) {
			close();
			state = MERR_OPEN;
			return MERR_OPEN;
		}
		pos = 0;
		state = READY;
		return 1;
	}

	private void close() {
		NIOUtils.closeQuietly(file);
		file = null;
		track = null;
		next = null;
	}

	private Packet peek() {
		try {
			if (next == null && track != null) {
				next = track.nextFrame();
			}
		} catch (IOException e) {
			next = null;
		}
		return next;
	}

	// Play position (ms): it runs with the clock while playing, at playFps / fps.
	private long now() {
		if (state != PLAYING) {
			return pos;
		}
		double speed = playFps > 0 && fps > 0 ? playFps / (double) fps : 1;
		return pos + (long) ((System.currentTimeMillis() - clock) * speed);
	}

	private static long ms(Packet packet) {
		return packet.getPts() * 1000 / packet.getTimescale();
	}
}
