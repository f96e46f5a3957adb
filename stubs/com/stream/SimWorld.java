// Part of the UmProtocol stand-in: the simulated world shared by every UmProtocol instance.
package com.stream;

import android.util.Log;

import com.Player.Source.TSearchDev;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Devices and platform accounts seeded from the data file umprotocol-world.json next to this class
 * on the class path. Handles for cameras, lists and clients come from one counter; open camera
 * sessions are kept by handle.
 */
class SimWorld {
	static final String TAG = "UmProtocol";
	static final String DATA_FILE = "umprotocol-world.json";
	private static SimWorld world;
	private static int nextHandle = 1;

	final List<SimDevice> devices = new ArrayList<SimDevice>();
	final JSONArray accounts;
	/** The whole data file, for the parts that are no device or account (the platform server). */
	final JSONObject data;
	final Map<Integer, SimSession> sessions = new ConcurrentHashMap<Integer, SimSession>();
	private final List<SimDevice> searchTable = new ArrayList<SimDevice>();

	static synchronized SimWorld get() {
		if (world == null) {
			world = new SimWorld(load());
		}
		return world;
	}

	static synchronized int newHandle() {
		return nextHandle++;
	}

	private SimWorld(JSONObject data) {
		this.data = data;
		JSONArray list = data.getJSONArray("devices");
		for (int i = 0; i < list.size(); i++) {
			devices.add(new SimDevice(list.getJSONObject(i)));
		}
		accounts = data.getJSONArray("accounts");
		Log.i(TAG, "world: " + devices.size() + " devices, " + accounts.size() + " accounts");
	}

	private static JSONObject load() {
		try (InputStream in = SimWorld.class.getResourceAsStream(DATA_FILE)) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	SimDevice byUmid(String umid) {
		for (SimDevice d : devices) {
			if (d.umid.equalsIgnoreCase(umid)) {
				return d;
			}
		}
		return null;
	}

	/** Port 0 matches any port of the address. */
	SimDevice byAddress(String ip, int port) {
		for (SimDevice d : devices) {
			if (d.ip().equals(ip) && (port == 0 || d.port == port)) {
				return d;
			}
		}
		return null;
	}

	/** LAN search: the devices on the LAN at the time of the call. */
	synchronized int startSearch() {
		searchTable.clear();
		for (SimDevice d : devices) {
			if (d.online() && d.data.getBooleanValue("lan")) {
				searchTable.add(d);
			}
		}
		return 0;
	}

	synchronized int searchCount() {
		return searchTable.size();
	}

	synchronized TSearchDev searchResult(int index) {
		if (index < 0 || index >= searchTable.size()) {
			return null;
		}
		SimDevice d = searchTable.get(index);
		TSearchDev dev = new TSearchDev();
		dev.sDevId = d.umid;
		dev.sDevName = d.data.getString("name");
		dev.sIpaddr = d.ip();
		dev.usPort = d.port;
		dev.usChNum = d.channelCount();
		dev.dwVendorId = d.vendor;
		JSONObject wired = d.settings().getJSONObject("wiredNet");
		if (wired != null) {
			dev.sNetmask = wired.getString("Net_Netmask");
			dev.sGateway = wired.getString("Net_Gateway");
			dev.sMacAddr = wired.getString("Net_Mac");
		}
		return dev;
	}

	synchronized void stopSearch() {
		searchTable.clear();
	}
}
