package cn.jpush.android.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log line waiting in the remote-log batch.
 */
public class BufferedEntry {
	private final String level;
	private final String tag;
	private final String message;
	private final long time;

	public BufferedEntry(String level, String tag, String message) {
		this.level = level;
		this.tag = tag;
		this.message = message;
		this.time = System.currentTimeMillis();
	}

	public int getSize() {
		return this.level.length() + this.tag.length() + this.message.length() + 8;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("level", this.level);
			json.put("tag", this.tag);
			json.put("message", this.message);
			json.put("time", this.time);
		} catch (JSONException e) {
			return null;
		}
		return json;
	}
}
