package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A message shown as a notification; with a url it is rich push and opens a page.
 */
public class NotificationMessage extends PushMessage {
	public int richType;
	public String url;
	public List<String> resourceUrls;
	// 0: the page is a web page
	public int pageType;
	// the page's copy in the cache, if it was fetched
	public String localPath;

	@Override
	public boolean isRichPush() {
		return !StringUtils.isEmpty(this.url);
	}

	@Override
	public boolean parse(Context context, JSONObject body) {
		boolean parsed = super.parse(context, body);
		this.richType = body.optInt("richType", 0);
		this.url = body.optString("url", "");
		this.pageType = body.optInt("pageType", 0);
		JSONArray resources = body.optJSONArray("resourceUrls");
		if (resources != null) {
			this.resourceUrls = new ArrayList<String>();
			for (int i = 0; i < resources.length(); i++) {
				this.resourceUrls.add(resources.optString(i));
			}
		}
		return parsed;
	}

	@Override
	public void deliver(Context context) {
		NotificationHelper.showNotification(context, this);
	}
}
