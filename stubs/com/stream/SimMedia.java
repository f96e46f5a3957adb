// Part of the UmProtocol stand-in: live media of a session: play, frames, stream control, talk, PTZ and device control, robot, remote snapshot.
package com.stream;

import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TSourceFrame;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Live media comes from a LiveMedia generator made by Camera_Play for the session's channel and
 * stream profile; PTZ moves the channel's view on the device (kept across sessions), talk data
 * goes to the device's speaker, the lock checks its password ("lock"), serial ports and robot keep
 * their state in the device's settings ("com", "robot"), a remote snapshot is a JPEG of the
 * channel's picture. Results: 1 done (talk data: its length; switch channel, remote snapshot: 0),
 * -1 refused.
 */
class SimMedia {
	static final int MEDIA_AUDIO = 1;
	static final int ERR_CHANNEL = 19;

	// Live media: play, frames, stream control, callbacks

	/** mediaType 1 audio: on 1 / off 0. */
	static int CameraCtrlol(SimSession s, int on, int mediaType) {
		SimRecords.Playback p = s.playback;
		if (p != null && mediaType == MEDIA_AUDIO) {
			p.setAudio(on == 1);
			return 1;
		}
		LiveMedia media = s.media;
		if (media == null || mediaType != MEDIA_AUDIO) {
			return -1;
		}
		media.setAudio(on == 1);
		return 1;
	}

	/** 0 when the session plays the channel and stream asked, 19 for a channel the device lacks. */
	static int CameraSwitchChannel(SimSession s, int channel, int stream) {
		if (!s.connected()) {
			return -1;
		}
		if (channel < 0 || channel >= s.device.channelCount()) {
			return ERR_CHANNEL;
		}
		s.channel = channel;
		s.stream = stream;
		if (s.media != null) {
			play(s, stream);
		}
		return 0;
	}

	/** Live play of stream 0 main / 1 sub of the session's channel: 1 playing. */
	static int Camera_Play(SimSession s, int stream, int mediaType) {
		if (!s.connected()) {
			return -1;
		}
		play(s, stream);
		return 1;
	}

	private static void play(SimSession s, int stream) {
		JSONObject p = s.device.stream(stream);
		boolean audio = s.media != null && s.media.isAudio();
		s.playback = null;
		s.media = new LiveMedia(s.device.umid, s.channel, p.getIntValue("width"), p.getIntValue("height"),
				p.getIntValue("fps"), p.getIntValue("gop"), s.device.ptz(s.channel));
		s.media.setAudio(audio);
		s.playState = 1;
	}

	/** 1 pause, 2 resume; a playback session's control is SimRecords'. */
	static int Camera_PlayControl(SimSession s, int cmd, int value) {
		if (s.playback != null) {
			return SimRecords.Camera_PlayControl(s, cmd, value);
		}
		if (s.media == null || (cmd != 1 && cmd != 2)) {
			return -1;
		}
		s.media.setPaused(cmd == 1);
		s.playState = cmd == 1 ? 2 : 1;
		return 1;
	}

	static int Camera_RequForceIFrame(SimSession s) {
		if (s.media == null) {
			return -1;
		}
		s.media.forceKeyFrame();
		return 1;
	}

	// Frames: the live stream's, or those of the recordings the session plays back.

	static int GetAudioFrameLeft(SimSession s) {
		LiveMedia media = s.media;
		return media != null ? media.audioLeft() : SimRecords.GetAudioFrameLeft(s);
	}

	static TSourceFrame GetNextAudioFrame(SimSession s, byte[] data) {
		LiveMedia media = s.media;
		return media != null ? media.nextAudio(data) : SimRecords.GetNextAudioFrame(s, data);
	}

	static TSourceFrame GetNextVideoFrame(SimSession s, byte[] data) {
		LiveMedia media = s.media;
		return media != null ? media.nextVideo(data) : SimRecords.GetNextVideoFrame(s, data);
	}

	static int GetVideoFrameLeft(SimSession s) {
		LiveMedia media = s.media;
		return media != null ? media.videoLeft() : SimRecords.GetVideoFrameLeft(s);
	}

	/** The simulated devices send no thumbnails. */
	static int setJavaThumbDataCallback(SimSession s, OnThumbDataListener onThumbDataListener) {
		return 0;
	}

	/** The simulated devices send no port data; the listener stays PlayerCore's. */
	static int setP2pPortDataCallback(SimSession s) {
		return 0;
	}

	// Two-way talk

	static int Camera_SendVocData(SimSession s, byte[] data, int len, int timeout) {
		if (!s.talking || data == null) {
			return -1;
		}
		synchronized (s.device) {
			s.device.speaker.write(data, 0, Math.min(len, data.length));
		}
		return len;
	}

	/** codec (21 PCMA...), bits, rate, channel: 1 when the device takes the talk. */
	static int Camera_StartTalk(SimSession s, int codec, int bits, int rate, int channel) {
		if (!s.connected()) {
			return -1;
		}
		synchronized (s.device) {
			s.device.speaker.reset();
		}
		s.talking = true;
		return 1;
	}

	static int Camera_StopTalk(SimSession s) {
		if (!s.talking) {
			return -1;
		}
		s.talking = false;
		return 1;
	}

	// PTZ, lock, serial port, keyboard, robot (Kl*)

	/** A keyboard key is a PTZ command of the key's channel. */
	static int CameraKeyboard(SimSession s, TKeyboardCmd cmd) {
		if (!s.connected()) {
			return -1;
		}
		return ptz(s, cmd.iChNo, cmd.iKeyCode, cmd.iParam1);
	}

	/** The lock opens or closes when the password is the device's. */
	static int CameraSetLock(SimSession s, int channel, TLockControl lock) {
		if (!s.connected()) {
			return -1;
		}
		synchronized (s.device) {
			JSONObject state = s.device.settings().getJSONObject("lock");
			return state != null && state.getString("password").equals(lock.sPassword) ? 1 : -1;
		}
	}

	/** A serial port of the device by its UART index (as PlayerCore's CameraPlayerCore_Com* name the arguments). */
	static int Camera_ComClose(SimSession s, int uart, int socket) {
		JSONObject port = com(s, uart);
		if (port == null || port.getIntValue("open") == 0) {
			return -1;
		}
		port.put("open", 0);
		return 1;
	}

	static int Camera_ComOpen(SimSession s, int baudRate, int dataWidth, int stopBit, int verifyMode, int flowControl, int uart) {
		JSONObject port = com(s, uart);
		if (port == null) {
			return -1;
		}
		port.put("open", 1);
		return 1;
	}

	/** The bytes go out of an open port. */
	static int Camera_ComSendData(SimSession s, int uart, int len, byte[] data, int nodeNameLen) {
		JSONObject port = com(s, uart);
		return port == null || port.getIntValue("open") == 0 ? -1 : 1;
	}

	private static JSONObject com(SimSession s, int uart) {
		if (!s.connected()) {
			return null;
		}
		synchronized (s.device) {
			JSONObject ports = s.device.settings().getJSONObject("com");
			if (ports == null) {
				ports = new JSONObject();
				s.device.settings().put("com", ports);
			}
			JSONObject port = ports.getJSONObject(String.valueOf(uart));
			if (port == null) {
				port = new JSONObject();
				ports.put(String.valueOf(uart), port);
			}
			return port;
		}
	}

	/** 9 with both params set is the lock's open command (password packed 4 + 4 characters). */
	static int Camera_PtzControl(SimSession s, int cmd, int channel, int param1, int param2) {
		if (!s.connected()) {
			return -1;
		}
		if (cmd == 9 && param1 != 0 && param2 != 0) {
			TLockControl lock = new TLockControl();
			lock.sPassword = unpack(param1) + unpack(param2);
			return CameraSetLock(s, channel, lock);
		}
		return ptz(s, channel, cmd, param1);
	}

	private static int ptz(SimSession s, int channel, int cmd, int param) {
		if (channel < 0 || channel >= s.device.channelCount()) {
			return -1;
		}
		int ret = s.device.ptz(channel).control(cmd, param);
		if (ret > 0 && cmd >= 21 && cmd <= 28) {
			SimSettings.motion(s.device, channel);
		}
		return ret;
	}

	private static String unpack(int v) {
		return new String(new char[] { (char) (v >>> 24 & 0xff), (char) (v >>> 16 & 0xff), (char) (v >>> 8 & 0xff),
				(char) (v & 0xff) });
	}

	/** The robot drives the way asked. */
	static int KlControlDirection(SimSession s, int direction) {
		return robot(s) != null ? 1 : -1;
	}

	static String KlGetApPassword(SimSession s) {
		JSONObject robot = robot(s);
		return robot != null ? robot.getString("apPassword") : null;
	}

	static int KlGetBatteryState(SimSession s) {
		return robotGet(s, "battery");
	}

	static TDCleanPlanInfo[] KlGetCleanPlan(SimSession s) {
		JSONObject robot = robot(s);
		if (robot == null) {
			return null;
		}
		JSONArray plan = robot.getJSONArray("cleanPlan");
		return plan.toJavaList(TDCleanPlanInfo.class).toArray(new TDCleanPlanInfo[0]);
	}

	static int KlGetPowerState(SimSession s) {
		return robotGet(s, "power");
	}

	static int KlGetWorkState(SimSession s) {
		return robotGet(s, "work");
	}

	static int KlLedOff(SimSession s) {
		return robot(s) != null ? 1 : -1;
	}

	static int KlLedOn(SimSession s) {
		return robot(s) != null ? 1 : -1;
	}

	static int KlPowerOff(SimSession s) {
		return robotSet(s, "power", 0);
	}

	static int KlPowerOn(SimSession s) {
		return robotSet(s, "power", 1);
	}

	static long KlSetApPassword(SimSession s, String password) {
		JSONObject robot = robot(s);
		if (robot == null) {
			return -1;
		}
		robot.put("apPassword", password);
		return 1;
	}

	static long KlSetCleanPlan(SimSession s, TDCleanPlanInfo[] plan, boolean enable) {
		JSONObject robot = robot(s);
		if (robot == null) {
			return -1;
		}
		robot.put("cleanPlan", JSON.toJSON(plan));
		return 1;
	}

	static int KlSetMonitorMode(SimSession s, int mode) {
		return robot(s) != null ? 1 : -1;
	}

	static int KlSetWorkState(SimSession s, int state) {
		return robotSet(s, "work", state);
	}

	static int KlSyncTime(SimSession s, TDateTime time) {
		return robot(s) != null ? 1 : -1;
	}

	// The robot part of the device's settings, made on first use (battery full, power on, idle).
	private static JSONObject robot(SimSession s) {
		if (!s.connected()) {
			return null;
		}
		synchronized (s.device) {
			JSONObject robot = s.device.settings().getJSONObject("robot");
			if (robot == null) {
				robot = JSON.parseObject("{\"battery\":100,\"power\":1,\"work\":0,\"apPassword\":\"\",\"cleanPlan\":[]}");
				s.device.settings().put("robot", robot);
			}
			return robot;
		}
	}

	private static int robotGet(SimSession s, String key) {
		JSONObject robot = robot(s);
		return robot != null ? robot.getIntValue(key) : -1;
	}

	private static int robotSet(SimSession s, String key, int value) {
		JSONObject robot = robot(s);
		if (robot == null) {
			return -1;
		}
		robot.put(key, value);
		return 1;
	}

	// Remote snapshot

	/** A JPEG of the channel's picture at the main stream's size, kept on the device: 0 done. */
	static int remoteSnapShot(SimSession s, TDevSnapShot snap) {
		if (!s.connected() || snap.iChNo < 0 || snap.iChNo >= s.device.channelCount()) {
			return -1;
		}
		JSONObject p = s.device.stream(0);
		try {
			snap.pPicData = LiveMedia.jpeg(s.device.umid, snap.iChNo, p.getIntValue("width"), p.getIntValue("height"),
					p.getIntValue("fps"), s.device.ptz(snap.iChNo));
		} catch (java.io.IOException e) {
			return -1;
		}
		snap.iPicLen = snap.pPicData.length;
		snap.sFileName = "/mnt/sd/snapshot/" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_ch"
				+ snap.iChNo + ".jpg";
		return 0;
	}
}
