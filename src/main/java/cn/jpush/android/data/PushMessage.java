package cn.jpush.android.data;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A push message as the SDK hands it on (as an Intent extra too). parse reads the fields the
 * message body gives, each under its field's name.
 */
public abstract class PushMessage implements Serializable {
	public String messageId;
	public String overrideMessageId;
	public String contentText;
	public String contentTitle;
	public String imagePath;
	public String extraInfo;
	public String appPackageName;
	public String channel;
	public String group;
	public String tag;
	public int type;
	public int resultCode;
	public int flagType;
	public int builderId;
	public int notificationType;
	public int count;
	public int priority;
	// 0: show the message's page; otherwise only its notification is cleared
	public int showType;
	public boolean notificationEnabled = true;
	public boolean displayable = true;
	public boolean flagged;
	public boolean fullScreen = true;
	// links of the page open in another app
	public boolean openExternal;

	public boolean isRichPush() {
		return false;
	}

	public boolean parse(Context context, JSONObject body) {
		this.overrideMessageId = body.optString("overrideMessageId", this.overrideMessageId);
		this.contentTitle = body.optString("contentTitle", "");
		this.contentText = body.optString("contentText", "");
		this.imagePath = body.optString("imagePath", "");
		this.extraInfo = body.optString("extraInfo", "");
		this.appPackageName = body.optString("appPackageName", "");
		this.builderId = body.optInt("builderId", 0);
		this.notificationType = body.optInt("notificationType", 0);
		this.flagType = body.optInt("flagType", 0);
		this.showType = body.optInt("showType", 0);
		this.fullScreen = body.optBoolean("fullScreen", true);
		this.openExternal = body.optBoolean("openExternal", false);
		return !(this.contentTitle.isEmpty() && this.contentText.isEmpty());
	}

	public abstract void deliver(Context context);
}
