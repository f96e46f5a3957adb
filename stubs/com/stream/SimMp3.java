// Part of the UmProtocol stand-in: the MP3 box of a device (file list, play/stop, delete, volume, upload in parts).
package com.stream;

import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Works on the "mp3" list of the connected device: one file plays at a time; an upload collects
 * its parts on a channel and the file joins the list when the upload stops with all its bytes.
 * Device calls answer 0 when done, -1 otherwise.
 */
class SimMp3 {
	/** Bytes a second of the box's MP3 files (128 kbit/s), for the duration of an uploaded file. */
	private static final int BYTES_PER_SECOND = 16000;
	private static final Map<Integer, Upload> uploads = new ConcurrentHashMap<Integer, Upload>();

	private static class Upload {
		final SimDevice device;
		final TUpMp3Info info;
		final ByteArrayOutputStream data = new ByteArrayOutputStream();

		Upload(SimDevice device, TUpMp3Info info) {
			this.device = device;
			this.info = info;
		}
	}

	static long Camera_QueryMp3FileList(SimSession session) {
		if (!session.connected()) {
			return 0;
		}
		SimDevice d = session.device;
		List<TMp3FileInfo> files = new ArrayList<TMp3FileInfo>();
		synchronized (d) {
			JSONArray mp3 = d.list("mp3");
			for (int i = 0; mp3 != null && i < mp3.size(); i++) {
				JSONObject f = mp3.getJSONObject(i);
				TMp3FileInfo info = new TMp3FileInfo();
				info.sFileName = f.getString("name");
				info.sFolder = f.getString("folder");
				info.iFileSize = f.getIntValue("size");
				info.iDuration = f.getIntValue("duration");
				info.bPlaying = f.getIntValue("playing");
				info.iVolume = f.containsKey("volume") ? f.getIntValue("volume") : 50;
				files.add(info);
			}
		}
		return SimList.open(files);
	}

	static TMp3FileInfo Camera_GetNextMp3FileInfo(SimSession session, long list) {
		return SimList.next(list, TMp3FileInfo.class);
	}

	static int Camera_StartPlayMp3File(SimSession session, String name) {
		return set(session, name, "playing", 1);
	}

	static int Camera_StopPlayMp3File(SimSession session, String name) {
		return set(session, name, "playing", 0);
	}

	static int Camera_Mp3File_CtrlVolume(SimSession session, String name, int volume) {
		if (volume < 0 || volume > 100) {
			return -1;
		}
		return set(session, name, "volume", volume);
	}

	static int Camera_DeleteMp3File(SimSession session, String name) {
		if (!session.connected()) {
			return -1;
		}
		SimDevice d = session.device;
		synchronized (d) {
			JSONObject f = find(d, name);
			return f != null && d.list("mp3").remove(f) ? 0 : -1;
		}
	}

	/** The box plays one file at a time: starting one stops the others. */
	private static int set(SimSession session, String name, String key, int value) {
		if (!session.connected()) {
			return -1;
		}
		SimDevice d = session.device;
		synchronized (d) {
			JSONObject f = find(d, name);
			if (f == null) {
				return -1;
			}
			if ("playing".equals(key) && value == 1) {
				JSONArray mp3 = d.list("mp3");
				for (int i = 0; i < mp3.size(); i++) {
					mp3.getJSONObject(i).put("playing", 0);
				}
			}
			f.put(key, value);
			return 0;
		}
	}

	private static JSONObject find(SimDevice d, String name) {
		JSONArray mp3 = d.list("mp3");
		for (int i = 0; mp3 != null && i < mp3.size(); i++) {
			if (mp3.getJSONObject(i).getString("name").equals(name)) {
				return mp3.getJSONObject(i);
			}
		}
		return null;
	}

	/** Opens an upload channel for the file named in info (else "fileN.mp3" by its index). */
	static TUpMp3Info Camera_Mp3File_StartUploadMp3File(SimSession session, String folder, int index, TUpMp3Info info) {
		if (!session.connected()) {
			return null;
		}
		if (info == null) {
			info = new TUpMp3Info();
		}
		info.sFolder = folder;
		if (info.sFileName == null || info.sFileName.length() == 0) {
			info.sFileName = "file" + index + ".mp3";
		}
		info.iChannel = SimWorld.newHandle();
		uploads.put(info.iChannel, new Upload(session.device, info));
		return info;
	}

	static int Camera_Mp3File_UploadFileData(SimSession session, int channel, byte[] data, int len) {
		Upload up = uploads.get(channel);
		if (up == null || data == null || len < 0 || len > data.length) {
			return -1;
		}
		up.data.write(data, 0, len);
		return 0;
	}

	/** The file joins the list (replacing one of the same name) when all its announced bytes came. */
	static int Camera_Mp3File_StopUploadMp3File(SimSession session, int channel) {
		Upload up = uploads.remove(channel);
		if (up == null || up.data.size() == 0 || (up.info.iFileSize > 0 && up.data.size() != up.info.iFileSize)) {
			return -1;
		}
		SimDevice d = up.device;
		synchronized (d) {
			JSONObject old = find(d, up.info.sFileName);
			if (old != null) {
				d.list("mp3").remove(old);
			}
			JSONObject f = new JSONObject();
			f.put("folder", up.info.sFolder);
			f.put("name", up.info.sFileName);
			f.put("size", up.data.size());
			f.put("duration", up.data.size() / BYTES_PER_SECOND);
			d.list("mp3").add(f);
		}
		return 0;
	}
}
