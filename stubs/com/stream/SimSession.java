// Part of the UmProtocol stand-in: the camera session one UmProtocol instance holds.
package com.stream;

import com.Player.Source.DevInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TWifiApInfor;

import java.util.regex.Pattern;

/**
 * A session is made from a conn-param ("VendorId=..,DevId=..,DevIp=..,DevPort=..,DevUserName=..,
 * DevUserPwd=..,DevChNo=..,DevStreamNo=.."), a bare UMID or a bare IP, or from the RTS
 * create calls' fields. A bare UMID or IP logs in as admin with no password. Creating only
 * names the device; connecting finds it and checks the user and password.
 */
class SimSession {
	static final int STATE_NO_CONNECT = 0;
	static final int STATE_CONNECT_OK = 2;
	static final int STATE_DISCONNECT = 3;
	static final int CAUSE_LOGIN_FAIL = 2;
	static final int CAUSE_DEV_DISCONNECT = 7;
	static final int ERR_PARAM = 12;
	static final int ERR_NO_CONNECT_CAMERA = 107;
	private static final Pattern IP = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

	int handle;
	String umid = "";
	String ip = "";
	int port;
	String user = "";
	String pwd = "";
	int channel;
	int stream;
	String via = "";
	SimDevice device;
	volatile int state;
	volatile int cause;
	int lastError;
	volatile int playState;
	/** The device the last LAN search result named (SimSettings' LAN set-up acts on it). */
	SimDevice lan;
	/** The last custom-function reply and Wi-Fi search, kept past teardown for CallCustomFuncData/CLTGetWifiApInfo. */
	byte[] customReply;
	TWifiApInfor[] wifiAps;
	/** The recordings being played back, or null (SimRecords). */
	volatile SimRecords.Playback playback;
	/** The live stream being played, or null (SimMedia). */
	volatile LiveMedia media;
	volatile boolean talking;
	/** Alarms of the device queued for CameraGetAlarmInfo while alarmInfo (SimSettings). */
	volatile boolean alarmInfo;
	final java.util.LinkedList<com.Player.Source.TAlarmFrame> alarms = new java.util.LinkedList<com.Player.Source.TAlarmFrame>();

	/** Returns the new handle, or 0 when the parameter names no device. */
	int create(String conn) {
		close();
		if (conn == null || conn.trim().length() == 0) {
			lastError = ERR_PARAM;
			return 0;
		}
		conn = conn.trim();
		if (conn.contains("=")) {
			TDevNodeInfor node;
			try {
				node = TDevNodeInfor.changeToTDevNodeInfor(conn, 0);
			} catch (RuntimeException e) {
				lastError = ERR_PARAM;
				return 0;
			}
			return open(node.pDevId, node.pAddress, node.devport, node.pDevUser, node.pDevPwd, node.iChNo, node.streamtype);
		}
		if (IP.matcher(conn).matches()) {
			return open("", conn, 0, "admin", "", 0, 0);
		}
		return open(conn, "", 0, "admin", "", 0, 0);
	}

	/** A UMID wins over an address; both empty names no device. */
	int open(String umid, String ip, int port, String user, String pwd, int channel, int stream) {
		close();
		this.umid = umid == null ? "" : umid;
		this.ip = ip == null ? "" : ip;
		if (this.umid.length() == 0 && this.ip.length() == 0) {
			lastError = ERR_PARAM;
			return 0;
		}
		this.port = port;
		this.user = user == null ? "" : user;
		this.pwd = pwd == null ? "" : pwd;
		this.channel = channel;
		this.stream = stream;
		via = this.umid.length() > 0 ? "P2P" : "LAN";
		state = STATE_NO_CONNECT;
		cause = 0;
		lastError = 0;
		handle = SimWorld.newHandle();
		SimWorld.get().sessions.put(handle, this);
		return handle;
	}

	/** 1 when logged in, else -101 no such user, -102 wrong password, -112 device offline. */
	int connect() {
		if (handle == 0) {
			lastError = ERR_NO_CONNECT_CAMERA;
			return -1;
		}
		SimWorld world = SimWorld.get();
		device = umid.length() > 0 ? world.byUmid(umid) : world.byAddress(ip, port);
		int ret;
		if (device == null || !device.online()) {
			ret = -112;
			cause = CAUSE_DEV_DISCONNECT;
		} else if (device.password(user) == null) {
			ret = -101;
			cause = CAUSE_LOGIN_FAIL;
		} else if (!device.password(user).equals(pwd)) {
			ret = -102;
			cause = CAUSE_LOGIN_FAIL;
		} else {
			state = STATE_CONNECT_OK;
			cause = 0;
			return 1;
		}
		device = null;
		state = STATE_DISCONNECT;
		lastError = -ret;
		return ret;
	}

	boolean connected() {
		return state == STATE_CONNECT_OK;
	}

	void stop() {
		playState = 0;
		playback = null;
		media = null;
		talking = false;
	}

	/** A camera that was ended reports so (3) until it is made anew. */
	void disconnect() {
		stop();
		state = STATE_DISCONNECT;
	}

	void close() {
		stop();
		state = STATE_NO_CONNECT;
		if (handle != 0) {
			SimWorld.get().sessions.remove(handle);
			handle = 0;
		}
		device = null;
	}

	String connectedType() {
		return connected() ? via : "";
	}

	int chNum() {
		return connected() ? device.channelCount() : -1;
	}

	/** 0 when filled in. */
	int devInfo(DevInfo info) {
		if (!connected() || info == null) {
			return -1;
		}
		info.usDevVerNo = device.version();
		return 0;
	}

	TDevNodeInfor chInfo() {
		if (!connected()) {
			return null;
		}
		TDevNodeInfor node = new TDevNodeInfor();
		node.iChNo = channel;
		node.streamtype = stream;
		node.dwVendorId = device.vendor;
		node.pDevId = device.umid;
		node.pAddress = device.ip();
		node.devport = device.port;
		node.pDevUser = user;
		node.pDevPwd = pwd;
		node.iConnMode = "LAN".equals(via) ? 1 : 2;
		String[] names = device.data.getJSONArray("channels").toArray(new String[0]);
		node.sNodeName = channel >= 0 && channel < names.length ? names[channel] : "";
		return node;
	}
}
