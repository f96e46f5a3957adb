/*
 * Turns push payload JSON into message objects and delivers them. processMessage parses the raw
 * JSON, reads the id and type, and then does one of two things: for type 2 it starts a FetchThread
 * that downloads the real payload and calls processMessage again with it, and for type 1 it reads
 * the body object and picks a message subclass by its code. buildMessage and dispatchMessage are a
 * separate two-step path: buildMessage fills a ParsedMessage, and dispatchMessage delivers it as a
 * NotificationMessage. Failures along either path are reported through CacheUploader with event
 * 996. Every key lookup reads from the static strings table that the static initializer fills.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.data.CustomMessage;
import cn.jpush.android.data.InAppMessage;
import cn.jpush.android.data.MessageItem;
import cn.jpush.android.data.MessageRecord;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.ParsedMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PushUtil;
import cn.jpush.android.util.StringUtils;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHelper {

	private static Queue<MessageRecord> queue;

	/**
	 * Returns null, after reporting failure, when the text is empty or is not valid JSON.
	 * Otherwise every field is filled from the JSON, and a key that is missing falls back to its
	 * default.
	 */
	public static ParsedMessage buildMessage(Context context, String jsonStr, String group, String extraInfo, String messageId) {
        ParsedMessage parsedMessageObj;
        new StringBuilder(strings[11]).append(jsonStr);
        Logger2.info();

		if (context == null) {
			throw new IllegalArgumentException(strings[2]);
		}
		if (TextUtils.isEmpty(jsonStr)) {
            Logger2.error();
			CacheUploader.reportEvent(strings[18], 996, context);
			parsedMessageObj = null;
		} else {
			JSONObject jsonObj = parseJson(context, strings[19], jsonStr);
			if (jsonObj == null) {
                Logger2.info();
                parsedMessageObj = null;
			} else {
				// The id found in the JSON wins over the messageId argument, and the argument wins
				// over the second key. For example, an empty first key together with an argument
				// "42" keeps "42".
				String jid = jsonObj.optString(strings[12], "");
				if (!StringUtils.isEmpty(jid)) {
					messageId = jid;
				}
				if (StringUtils.isEmpty(messageId)) {
					messageId = jsonObj.optString(strings[7], "");
				}
                new StringBuilder(strings[16]).append(messageId);
                Logger2.info();
				// The count is read only when the flag key equals exactly 1. Any other value
				// leaves the flag false and the count 0.
				boolean flag = jsonObj.optInt(strings[6], 0) == 1;
				int msgNo = 0;
				if (flag) {
					msgNo = jsonObj.optInt(strings[10], 0);
				}
				parsedMessageObj = new ParsedMessage();
				parsedMessageObj.messageId = messageId;
				parsedMessageObj.json = jsonObj;
				// When the type key is missing, the type defaults to 3, one of the two types that
				// dispatchMessage accepts.
				parsedMessageObj.type = jsonObj.optInt(strings[9], 3);
				parsedMessageObj.flagged = flag;
				parsedMessageObj.count = msgNo;
				parsedMessageObj.priority = jsonObj.optInt(strings[8], 0);
				parsedMessageObj.title = jsonObj.optString(strings[20], "");
				parsedMessageObj.content = jsonObj.optString(strings[17], "");
				parsedMessageObj.alert = jsonObj.optString(strings[13], "");
				parsedMessageObj.extraValue = jsonObj.optString(strings[15], "");
	    	    parsedMessageObj.group = group;
	    	    parsedMessageObj.extraInfo = extraInfo;
	    	    parsedMessageObj.tag = jsonObj.optString(strings[14], "");
			}
		}
		return parsedMessageObj;
	}

	/**
	 * Turns a JSON syntax error into a null return plus a 996 report under the given id, so
	 * callers only need to check for null.
	 */
	private static JSONObject parseJson(Context context, String messageId, String jsonStr) {
		try {
			return new JSONObject(jsonStr);
		} catch (JSONException e) {
            Logger2.exception();
			CacheUploader.reportEvent(messageId, 996, context);
			return null;
		}
	}

	/**
	 * A key that is present but holds JSON null returns null without a report. A null json, an
	 * empty key, a missing key, or a value that is not an object reports 996 under messageId and
	 * then returns null.
	 */
	public static JSONObject getJsonObject(Context context, String messageId,
                                           JSONObject json, String key) {
        if (json != null) {
            if (TextUtils.isEmpty(key)) {
                Logger2.warning();
                return null;
            } else {
                try {
                    if (json.isNull(key)) {
                        return null;
                    }
                    return json.getJSONObject(key);
                } catch (JSONException e) {
                    Logger2.exception();
                }
            }
        } else {
            Logger2.warning();
        }
        CacheUploader.reportEvent(messageId, 996, context);
        return null;
	}

	/**
	 * Accepts only types 3 and 4, and only a body whose code is 0. Anything else is reported as
	 * 996, except a missing body, which getJsonObject has already reported. The routing fields are
	 * copied onto the NotificationMessage before parse runs, so parse can read them.
	 */
	public static void dispatchMessage(Context context, ParsedMessage parsedMessage) {
		Logger2.debug();
		if (context == null) {
			throw new IllegalArgumentException(strings[2]);
		}
		int type = parsedMessage.type;
		JSONObject json = parsedMessage.json;
		String messageId = parsedMessage.messageId;
		if ((type != 3) && (type != 4)) {
            new StringBuilder(strings[4]).append(type);
            Logger2.info();
			CacheUploader.reportEvent(messageId, 996, context);
		} else {
			JSONObject body = getJsonObject(context, messageId, json, strings[5]);
			if (body == null) {
                Logger2.warning();
			} else {
				int code = body.optInt(strings[1], -1);
				if (code != 0) {
                    new StringBuilder(strings[3]).append(code);
                    Logger2.warning();
					CacheUploader.reportEvent(messageId, 996, context);
				} else {
					NotificationMessage notificationMessage = new NotificationMessage();
					notificationMessage.messageId = messageId;
					notificationMessage.type = type;
					notificationMessage.resultCode = code;
					notificationMessage.channel = parsedMessage.channel;
					notificationMessage.flagged = parsedMessage.flagged;
					notificationMessage.count = parsedMessage.count;
					notificationMessage.group = parsedMessage.group;
					notificationMessage.tag = parsedMessage.tag;
					notificationMessage.priority = parsedMessage.priority;
					boolean parsed = notificationMessage.parse(context, body);
					Logger2.debug();
					if (parsed) {
						notificationMessage.deliver(context);
						Logger2.debug();
					} else {
						Logger2.warning();
					}
				}
			}
		}
	}

	/**
	 * A missing type key gives -1, which falls to the final branch together with every type other
	 * than 1 and 2. In that branch body stays null and the method returns without reporting
	 * anything.
	 */
	public static void processMessage(Context context, String jsonStr) {
		PushMessage message;
		new StringBuilder(strings[22]).append(jsonStr);
		Logger2.debug();
		if (context == null) {
			throw new IllegalArgumentException(strings[2]);
		}
		if (TextUtils.isEmpty(jsonStr)) {
            Logger2.error();
		} else {
			JSONObject json = parseJson(context, strings[18], jsonStr);
			if (json != null) {
                String messageId = json.optString(strings[12], "");
                if (StringUtils.isEmpty(messageId)) {
                    messageId = json.optString(strings[7], "");
                }
                int type = json.optInt(strings[9], -1);
                if (type == 2) {
                    String url = json.optString(strings[5], "").trim();
                    // For an invalid URL no fetch is started, and a 996 report is sent under the
                    // message id.
                    if (!isValidUrl(url)) {
                        new StringBuilder(strings[21]).append(url);
                        Logger2.info();
                        CacheUploader.reportEvent(messageId, 996, context);
                    } else {
                        new StringBuilder(strings[23]).append(url);
                        Logger2.debug();
                        if (context == null) {
                            throw new IllegalArgumentException(strings[2]);
                        } else {
                            // The download runs on its own thread, so this method returns before
                            // the fetched payload has been processed.
                            new FetchThread(url, context, messageId).start();
                        }
                    }
                } else {
                    JSONObject body = null;
                    if (type == 1) {
                        body = getJsonObject(context, messageId, json, strings[5]);
                    }
                    if (body == null)
                        return;
                    int code = body.optInt(strings[1], -1);
                    // Codes 0 to 3 choose the message subclass. Any other code, including -1 for a
                    // missing key, is reported and dropped.
                    switch (code) {
                        case 0:
                            message = new NotificationMessage();
                            break;
                        case 1:
                            message = new InAppMessage();
                            break;
                        case 2:
                            message = new MessageItem();
                            break;
                        case 3:
                            message = new CustomMessage();
                            break;
                        default:
                            new StringBuilder(strings[24]).append(code);
                            Logger2.warning();
                            CacheUploader.reportEvent(messageId, 996, context);
                            return;
                    }

                    // parse runs before messageId, type and resultCode are set, so parse cannot
                    // depend on them, but deliver sees them.
                    boolean parsed = message.parse(context, body);
                    Logger2.debug();

                    message.messageId = messageId;
                    message.type = type;
                    message.resultCode = code;
                    if (parsed) {
                        message.deliver(context);
                        Logger2.debug();
                    } else {
                        Logger2.warning();
                    }
                }
            }
		}
	}

	/**
	 * A null or empty URL fails without a warning. Any other URL is trimmed and must fully match
	 * the pattern in strings[25], because String.matches checks the whole string.
	 */
	public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
		boolean result = url.trim().matches(strings[25]);
        if (!result) {
            new StringBuilder(strings[26]).append(url.trim());
            Logger2.warning();
        }
        return result;
	}

	/**
	 * Returns true for forPush with policy 0. With policy 1 it also needs the upper-case network
	 * type to equal strings[0], ignoring case. Any other policy, or forPush false, gives false.
	 * For example, forPush true, policy 1, and a non-matching network type give false.
	 */
	public static boolean isPushAllowed(boolean forPush, int policy, Context context) {
		boolean isWiFi = strings[0].equalsIgnoreCase(PushUtil.getNetworkTypeUpper(context));
        return (forPush && (policy == 0)) || (forPush && (policy == 1) && isWiFi);
	}


	/**
	 * Filled once by the static initializer below, and read by index throughout this class.
	 */
	private static final String[] strings;

    static {
        // Fills all 27 slots. step starts at -1 and index at 0, and both rise by one after each
        // stored entry. When step reaches 25, index 26 has just been stored, so the table is
        // published together with the queue.
        String[] decoded = new String[27];
        String decodedStr = "";
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = decodedStr.toCharArray();
            int length = chars.length;
            int pos = 0;
            // strings of at most one char are decoded before the length check
            boolean decodeNow = length <= 1;
            while (true) {
                if (decodeNow) {
                    int key;
                    // Each character is XORed with a key chosen by its position modulo 5, so the
                    // keys repeat every five characters.
                    switch (pos % 5) {
                        case 0:
                            key = 15;
                            break;
                        case 1:
                            key = 120;
                            break;
                        case 2:
                            key = 105;
                            break;
                        case 3:
                            key = 121;
                            break;
                        default:
                            key = 45;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                    pos++;
                    decodeNow = false;
                    continue;
                }
                // A string is stored, interned, only after every one of its characters has been
                // processed.
                if (length <= pos) {
                    decoded[index] = new String(chars).intern();
                    if (step == 25) {
                        strings = decoded;
                        queue = new LinkedList<>();
                        break outer;
                    }
                    decodedStr = "";
                    step++;
                    index++;
                    continue outer;
                }
                decodeNow = true;
            }
        }
    }

}
