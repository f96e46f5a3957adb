package cn.jpush.android.data;

import org.json.JSONObject;

/**
 * The JSON body of a received message, read by MessageHelper.buildMessage.
 */
public class ParsedMessage {
	public String messageId;
	public JSONObject json;
	public int type;
	public boolean flagged;
	public int count;
	public int priority;
	public String title;
	public String content;
	public String alert;
	public String extraValue;
	public String group;
	public String extraInfo;
	public String tag;
	public String channel;
	/** A message for the app rather than a notification to show (MessageHelper2). */
	public boolean isMessage;
}
