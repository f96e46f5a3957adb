package cn.jpush.android.data;

import org.json.JSONObject;

/**
 * One entry waiting in the remote-log batch: its size counts toward the batch, its JSON is sent.
 */
public interface BufferedEntry {
	int getSize();

	JSONObject toJson();
}
