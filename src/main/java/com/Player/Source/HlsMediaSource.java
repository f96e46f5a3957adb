/*
 * The frame queue, the play clock and most state changes are shared between the caller's thread
 * and one loader thread, and are guarded by the frames list's lock. Play fetches the playlist from
 * the address InitParam(String, PlayerCore) stored, then starts the loader. The loader downloads
 * segments, demuxes them with jcodec and queues each video frame with its time stamp in
 * milliseconds. GetNextVideoFrame paces delivery against the wall clock and reports the end once
 * the loader has finished and the queue is empty. Pause and Resume shift that clock so paused time
 * is not counted. Stop, or a new Play, retires the current loader by clearing the loader field.
 */
package com.Player.Source;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;
import com.video.h264.DecodeDisplay;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mps.MPEGDemuxer;
import org.jcodec.containers.mps.MPSDemuxer;
import org.jcodec.containers.mps.MTSDemuxer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Source for PlayerCore's HLSSERVER type: plays the H.264 video of an HLS address (a media
 * playlist of MPEG-TS segments, or a master playlist whose first stream is taken). A loader thread
 * fetches the segments in order (a live playlist is fetched again for new ones) and queues their
 * frames; a frame is handed out when its time stamp is due by the play clock. Members HLS has no
 * use for answer as the unsupported members of the other sources do.
 */
public class HlsMediaSource implements SourceInterface {
	/**
	 * The loader waits in 20 ms steps while this many frames are queued; only the current loader
	 * adds, so no more than 250 sit in memory.
	 */
	private static final int MAX_QUEUED_FRAMES = 250;
	/**
	 * Set by InitParam(String, PlayerCore). fetchPlaylist may replace it with the first stream's
	 * media playlist, and segment URIs are resolved against it.
	 */
	private String url;
	/**
	 * Written by Play, and under the frames lock by Pause, Resume, Stop and GetNextVideoFrame.
	 */
	private int state = SDKError.Statue_Ready;
	/**
	 * The frame queue; it is also the lock for state, clock, pausedAt and firstPts.
	 */
	private final LinkedList<TSourceFrame> frames = new LinkedList<TSourceFrame>();
	/**
	 * The one thread allowed to queue frames. Each loader checks that this field names itself, so
	 * Stop or a new Play, by replacing it, makes an older loader stop adding and leave its loop.
	 */
	private volatile Thread loader;
	/**
	 * Set by the current loader when its loop ends without interruption, whether at end of list or
	 * on a fetch or demux error. An empty queue after that ends playback.
	 */
	private volatile boolean loaded;
	/**
	 * clock is the wall time matched to firstPts; pausedAt is when Pause ran, or -1 when not
	 * paused.
	 */
	private long clock, pausedAt = -1;
	/**
	 * Pts of the first frame handed out since Stop, or -1 before it.
	 */
	private long firstPts = -1;
	/**
	 * Size from the last sequence parameter set seen, stamped on every later frame; it is 0 until
	 * the first one.
	 */
	private int width, height;

	@Override
	public boolean InitParam(int version, String sHostAddress, int sHostPort, String sUser, String sPwd, int channel, int stream, int main, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(int version, String sDeviceID, String sUser, String sPwd, int channel, int stream, int main, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(String sHostAddress, int route, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(String sHostAddress, int iPort, String sUser, int channel, int stream, String sPwd) {
		return false;
	}

	/**
	 * Only stores the address that Play will fetch; it connects nothing and returns false.
	 */
	@Override
	public boolean InitParam(String sHostAddress, PlayerCore Corecallaack) {
		this.url = sHostAddress;
		return false;
	}

	@Override
	public int GetSourceState() {
		return state;
	}

	@Override
	public void SetSourceState(int state) {
		this.state = state;
	}

	@Override
	public int GetCameraPlayState() {
		// As the camera connection states: 1 connecting, 2 connected, 3 failed.
		if (state == SDKError.Statue_PLAYING || state == SDKError.Statue_Pause) {
			return 2;
		}
		if (state == SDKError.Statue_ConnectingServer) {
			return 1;
		}
		// Any other state, such as Ready, Stop or RecordFileOver, gives 0.
		return state == SDKError.Statue_ConnectFail ? 3 : 0;
	}

	@Override
	public boolean Play(TVideoFile VideoFile) {
		return false;
	}

	@Override
	public void Pause() {
		synchronized (frames) {
			if (state == SDKError.Statue_PLAYING) {
				// Remembers when the pause began, so Resume can shift the clock by its length.
				pausedAt = System.currentTimeMillis();
				state = SDKError.Statue_Pause;
			}
		}
	}

	@Override
	public void Stop() {
		// loader is cleared before the interrupt, so the thread's identity checks already fail
		// when it wakes. The interrupt ends its 20 ms or 1 s sleep, and load then returns without
		// setting loaded.
		Thread stopped = loader;
		loader = null;
		if (stopped != null) {
			stopped.interrupt();
		}
		synchronized (frames) {
			// If the stopped loader adds a frame before loader is cleared, this clear removes it.
			// After the clear, queue's check inside the same lock refuses its frames.
			frames.clear();
			// The next frame handed out restarts the clock.
			firstPts = -1;
			pausedAt = -1;
			state = SDKError.Statue_STOP;
		}
	}

	@Override
	public void Resume() {
		synchronized (frames) {
			if (state == SDKError.Statue_Pause) {
				// Paused at 10000 ms and resumed at 13000 ms, clock gains 3000 ms. Frames keep
				// their spacing instead of three seconds' worth coming due at once.
				clock += System.currentTimeMillis() - pausedAt;
				pausedAt = -1;
				state = SDKError.Statue_PLAYING;
			}
		}
	}

	/** The next frame once its time stamp is due; the clock starts with the first frame. */
	@Override
	public TSourceFrame GetNextVideoFrame() {
		synchronized (frames) {
			TSourceFrame frame = frames.peek();
			// An empty queue after the loader has finished turns PLAYING into RecordFileOver. From
			// then on every call returns null until Play runs again.
			if (frame == null && loaded && state == SDKError.Statue_PLAYING) {
				state = SDKError.Statue_RecordFileOver;
			}
			if (frame == null || state != SDKError.Statue_PLAYING) {
				return null;
			}
			// The first frame handed out fixes the match between its pts and the wall clock; Stop
			// resets it.
			if (firstPts < 0) {
				firstPts = frame.iPTS;
				clock = System.currentTimeMillis();
			}
			// A frame is due once its pts offset is no more than the elapsed time. With firstPts
			// 1000 and clock 50000, a frame with pts 1400 is handed out from 50400 on. A pts below
			// firstPts is due at once.
			if (frame.iPTS - firstPts > System.currentTimeMillis() - clock) {
				return null;
			}
			return frames.poll();
		}
	}

	@Override
	public TSourceFrame GetNextAudioFrame() {
		return null;
	}

	@Override
	public void RequForceIFrame() {
	}

	@Override
	public int CameraKeyboard(TKeyboardCmd iKeyValue) {
		return 0;
	}

	@Override
	public int CameraSwitchChannel(int iSwitchID, int iSubStream) {
		return 0;
	}

	@Override
	public int SendOpenLockCmd(String pswd) {
		return 0;
	}

	@Override
	public void SetPtz(int direction, int speed) {
	}

	@Override
	public void SetPtzEx(int direction, int stepDistance) {
	}

	@Override
	public int CameraGetDevChNum() {
		return 0;
	}

	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}

	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}

	@Override
	public int Camera_PlayControl(int cmd, int value) {
		return 0;
	}

	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}

	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}

	@Override
	public int CameraGetAlarmProbe(TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraSetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraSetAlarmProbe(TAlarmProbe struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSrc_ComSendData(int port, int len, byte[] src, int time_out) {
		return 0;
	}

	@Override
	public int CameraSrc_ComOpen(int port, int baudrate, int wordbit, int stopbit, int parity, int flow) {
		return 0;
	}

	@Override
	public int CameraSrc_ComClose(int port, int timeout) {
		return 0;
	}

	@Override
	public int CameraSetDevCodec(TDevCodec structDevCodec) {
		return 0;
	}

	@Override
	public TDevCodec CameraGetDevCodec() {
		return null;
	}

	@Override
	public int CameraGetCameraParamEx(int ch, TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraGetCameraParam(TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraSetCameraParam(TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor structImageColor) {
		return 0;
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor structImageColor) {
		return 0;
	}

	@Override
	public int CameraSetLock(int ch, TLockControl structLcokControl) {
		return 0;
	}

	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String devAddress) {
		return 0;
	}

	@Override
	public int SetPtzEx(int ch, int direction, int stepDistance, int mode) {
		return 0;
	}

	@Override
	public String GetConnectedType() {
		return null;
	}

	@Override
	public int GetFileAllTime() {
		return 0;
	}

	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		return 0;
	}

	@Override
	public TMp4FileInfo GetMp4FileInfo(String FilePath) {
		return null;
	}

	@Override
	public int ControlMp4PlaySpeed(int speed) {
		return 0;
	}

	@Override
	public int CtrlMediaStream(int stream, int flag) {
		return 0;
	}

	@Override
	public int GetChanelnum() {
		return 0;
	}

	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}

	@Override
	public int QueryChannleList(String devAddress) {
		return 0;
	}

	@Override
	public int QueryRecordTypeList(String devAddress) {
		return 0;
	}

	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}

	@Override
	public synchronized boolean Play(int channelId) {
		// Stop clears any earlier loader, queue and clock first, so each Play begins with an empty
		// queue; channelId is not used.
		Stop();
		state = SDKError.Statue_ConnectingServer;
		final String playlist;
		try {
			// Fetched on the caller's thread, so Play blocks until the playlist arrives or fails.
			playlist = fetchPlaylist();
		} catch (IOException e) {
			LogOut.e("HlsMediaSource", "playlist " + url + ": " + e);
			// A failed fetch, including a non-200 answer, leaves no loader running, and
			// GetCameraPlayState then gives 3.
			state = SDKError.Statue_ConnectFail;
			return false;
		}
		// Reset before the new loader exists, so the new stream does not start out looking
		// finished.
		loaded = false;
		loader = new Thread(new Runnable() {
			@Override
			public void run() {
				load(playlist);
			}
		});
		// Started only after the field is set, so the thread's first identity check in load
		// matches.
		loader.start();
		// PLAYING is set as soon as the thread starts. Frames arrive later, and GetNextVideoFrame
		// returns null until one is due.
		state = SDKError.Statue_PLAYING;
		return true;
	}

	// The media playlist's text; url is moved on to the first stream of a master playlist.
	private String fetchPlaylist() throws IOException {
		String text = new String(fetch(new URL(url)), StandardCharsets.UTF_8);
		// Any #EXT-X-STREAM-INF tag marks a master playlist. Its first URI line, resolved against
		// the current url, becomes url, so refetches in load read the media playlist directly.
		if (text.contains("#EXT-X-STREAM-INF")) {
			url = new URL(new URL(url), uris(text)[0]).toString();
			text = new String(fetch(new URL(url)), StandardCharsets.UTF_8);
		}
		return text;
	}

	/**
	 * Lines are trimmed, which also drops a trailing carriage return, and blank or # lines are
	 * skipped. For example "#EXTM3U\n#EXTINF:4,\nseg1.ts\r\n" yields only seg1.ts; order is kept.
	 */
	private static String[] uris(String playlist) {
		LinkedList<String> uris = new LinkedList<String>();
		for (String line : playlist.split("\n")) {
			if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
				uris.add(line.trim());
			}
		}
		return uris.toArray(new String[0]);
	}

	/**
	 * Reads the whole body of a GET into memory. Any status but 200 becomes an IOException
	 * carrying the code, and the finally block disconnects on both paths.
	 */
	private static byte[] fetch(URL address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) address.openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// With a non-empty buffer, read returns at least 1 byte or -1 at end of stream, so the
			// loop stops only at the end.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	// Fetches each segment once, in playlist order, until the playlist ends or Stop.
	private void load(String playlist) {
		// Absolute URLs of segments already loaded, so a refetched live playlist adds only new
		// segments.
		Set<String> played = new HashSet<String>();
		try {
			while (loader == Thread.currentThread()) {
				for (String uri : uris(playlist)) {
					URL segment = new URL(new URL(url), uri);
					// Checking loader before each segment lets Stop take effect between downloads.
					// played.add returns false for a URL seen before.
					if (loader == Thread.currentThread() && played.add(segment.toString())) {
						demux(fetch(segment));
					}
				}
				// A playlist with #EXT-X-ENDLIST has no more segments coming; without it, the
				// playlist is refetched every second.
				if (playlist.contains("#EXT-X-ENDLIST")) {
					break;
				}
				Thread.sleep(1000);
				playlist = fetchPlaylist();
			}
		} catch (IOException e) {
			// A failed fetch or demux ends loading but still counts as loaded, so playback ends
			// once the queue empties.
			LogOut.e("HlsMediaSource", "segment of " + url + ": " + e);
		} catch (InterruptedException e) {
			// Stop's interrupt lands here and skips loaded, because this loader no longer belongs
			// to the stream being played.
			return;
		}
		// Only the current loader may mark the end, so an older one finishing late cannot end a
		// newer stream.
		if (loader == Thread.currentThread()) {
			loaded = true;
		}
	}

	// Queues the frames of an MPEG-TS segment: each PES of its video stream is one frame (pts at 90 kHz).
	private void demux(byte[] ts) throws IOException, InterruptedException {
		MTSDemuxer demuxer = new MTSDemuxer(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(ts)));
		// The video tracks of every program PID are read, in the order the demuxer reports them;
		// other tracks are not read.
		for (int pid : demuxer.getPrograms()) {
			for (MPEGDemuxer.MPEGDemuxerTrack track : new MPSDemuxer(demuxer.getProgram(pid)).getVideoTracks()) {
				for (Packet packet; (packet = track.nextFrame()) != null; ) {
					queue(packet);
				}
			}
		}
	}

	private void queue(Packet packet) throws InterruptedException {
		TSourceFrame frame = new TSourceFrame();
		// The remaining bytes are copied into a new array, so the frame does not share the
		// packet's buffer.
		frame.iLen = packet.getData().remaining();
		frame.iData = new byte[frame.iLen];
		packet.getData().get(frame.iData);
		// Converts 90 kHz ticks to milliseconds: a pts of 900000 gives 10000 ms.
		frame.iPTS = (int) (packet.getPts() / 90);
		frame.EncodeType = DecodeDisplay.H264Type;
		// A key frame carries its sequence parameter set, which gives the picture size.
		List<ByteBuffer> sps = H264Utils.getRawSPS(ByteBuffer.wrap(frame.iData));
		// Frames carrying an SPS are marked Framekind 1 and update width and height. Others keep
		// Framekind 0 and the last size.
		if (!sps.isEmpty()) {
			Size size = H264Utils.getPicSize(H264Utils.readSPS(sps.get(0)));
			width = size.getWidth();
			height = size.getHeight();
			frame.Framekind = 1;
		}
		frame.iVideoWidth = width;
		frame.iVideoHeight = height;
		// Waits while the queue is full, but stops waiting once this thread is no longer the
		// loader.
		while (loader == Thread.currentThread() && queued() >= MAX_QUEUED_FRAMES) {
			Thread.sleep(20);
		}
		synchronized (frames) {
			// Rechecked inside the lock, so a frame from a loader replaced meanwhile is dropped
			// rather than added to a newer stream's queue.
			if (loader == Thread.currentThread()) {
				frames.add(frame);
			}
		}
	}

	/**
	 * Queue size read under the lock; GetVideoFrameLeft reports it.
	 */
	private int queued() {
		synchronized (frames) {
			return frames.size();
		}
	}

	@Override
	public byte[] CallCustomFunc(int functionId, byte[] paramapter) {
		return null;
	}

	@Override
	public int remoteSnapShot(TDevSnapShot structDevSnapShot) {
		return 0;
	}

	@Override
	public boolean PlayAddress() {
		return false;
	}

	@Override
	public boolean PlayAddress(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayDemo() {
		return false;
	}

	@Override
	public boolean PlayP2P() {
		return false;
	}

	@Override
	public boolean PlayP2P(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayP2PDemo() {
		return false;
	}

	@Override
	public long getCamreaHandler() {
		return 0;
	}

	@Override
	public int setP2pPortDataCallback() {
		return 0;
	}

	@Override
	public boolean PlayNextFile(TVideoFile Info) {
		return false;
	}

	@Override
	public DevResponse CallCustomFuncExEx(int iResposeTimeOut, byte[] pJson) {
		return null;
	}

	@Override
	public boolean PlayTimeFile(TDateTime StartTime, TDateTime StopTime, int iSubStream) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TDateTime StartTime, TDateTime StopTime, int iSubStream, int iChannel, int iType, byte[] data) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TRecFileInfo file, TDateTime StartTime, TDateTime StopTime) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime StopTime, int iSubStream) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime StopTime, int iSubStream, int iChannel, int iType, byte[] data) {
		return false;
	}

	@Override
	public boolean SeekFilePos(int iPos, int iFlag) {
		return false;
	}

	@Override
	public int GetVideoFrameLeft() {
		return queued();
	}

	@Override
	public int GetAudioFrameLeft() {
		return 0;
	}

	@Override
	public int setPlayBackSpeed(int speed, int Samplerate) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileQueryState(int sessionId) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileStartDown(String sRemoteFileName, TDateTime start, TDateTime end) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileGetPercent(int sessionId) {
		return 0;
	}

	@Override
	public byte[] Down_CameraRecFileGetFrame(int sessionId, int timeout, TMediaFrameInfo frame) {
		return null;
	}

	@Override
	public int Down_CameraRecFileStopDown(int sessionId) {
		return 0;
	}

	@Override
	public int KlLedOn() {
		return 0;
	}

	@Override
	public int KlLedOff() {
		return 0;
	}

	@Override
	public int KlPowerOn() {
		return 0;
	}

	@Override
	public int KlPowerOff() {
		return 0;
	}

	@Override
	public int KlControlDirection(int nFlags) {
		return 0;
	}

	@Override
	public int KlSetWorkState(int nFlags) {
		return 0;
	}

	@Override
	public int KlGetWorkState() {
		return 0;
	}

	@Override
	public int KlGetPowerState() {
		return 0;
	}

	@Override
	public int KlSetMonitorMode(int nFlags) {
		return 0;
	}

	@Override
	public int KlGetBatteryState() {
		return 0;
	}

	@Override
	public int KlSyncTime(TDateTime datatime) {
		return 0;
	}

	@Override
	public int StartPPtTalk(int nChannelLen, int nSampleRates) {
		return 0;
	}

	@Override
	public int StopPPtTalk() {
		return 0;
	}

	@Override
	public int SendPPTAudio(ByteBuffer sData, int channel, int iPTS) {
		return 0;
	}
}
