package base.core.storage;

import com.Player.web.websocket.ClientCore;
import com.Player.web.websocket.SharedPrefsUtil;

/**
 * The app's key-value store: the SDK's settings file, on the context the app bound to ClientCore.
 */
public class IdSourceCodes {
	private static IdSourceCodes instance;

	public static synchronized IdSourceCodes getInstance() {
		if (instance == null) {
			instance = new IdSourceCodes();
		}
		return instance;
	}

	public void save(String key, String value) {
		SharedPrefsUtil.putValue(ClientCore.getInstance().getContext(), key, value);
	}

	public String get(String key) {
		return SharedPrefsUtil.getValue(ClientCore.getInstance().getContext(), key, null);
	}
}
