// Part of the UmProtocol stand-in: one simulated camera or recorder of the world.
package com.stream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A device as seeded from the world's data file. The entry itself is kept: settings, recordings,
 * MP3 list and face images are read and changed in it (lock on the device), so a value one session
 * sets is what a later session gets.
 */
class SimDevice {
	final JSONObject data;
	final String umid;
	final int port;
	final int vendor;
	/** What the speaker got by talk. */
	final java.io.ByteArrayOutputStream speaker = new java.io.ByteArrayOutputStream();
	private final java.util.Map<Integer, LiveMedia.Ptz> ptz = new java.util.HashMap<Integer, LiveMedia.Ptz>();

	SimDevice(JSONObject data) {
		this.data = data;
		umid = data.getString("umid");
		port = data.getIntValue("port");
		vendor = data.getIntValue("vendor");
	}

	synchronized boolean online() {
		return data.getBooleanValue("online");
	}

	synchronized String ip() {
		return data.getString("ip");
	}

	synchronized int version() {
		return data.getIntValue("version");
	}

	/** The password of a user, or null when the device has no such user. */
	synchronized String password(String user) {
		JSONObject users = data.getJSONObject("users");
		return users.containsKey(user) ? users.getString(user) : null;
	}

	synchronized int channelCount() {
		return data.getJSONArray("channels").size();
	}

	/** Stream profile 0 main, 1 sub; a device with one profile serves it for both. */
	synchronized JSONObject stream(int no) {
		JSONArray streams = data.getJSONArray("streams");
		return streams.getJSONObject(Math.min(Math.max(no, 0), streams.size() - 1));
	}

	/** The PTZ position of a channel, at rest until moved. */
	synchronized LiveMedia.Ptz ptz(int channel) {
		LiveMedia.Ptz p = ptz.get(channel);
		if (p == null) {
			p = new LiveMedia.Ptz();
			ptz.put(channel, p);
		}
		return p;
	}

	synchronized JSONObject settings() {
		return data.getJSONObject("settings");
	}

	synchronized JSONArray list(String name) {
		return data.getJSONArray(name);
	}
}
