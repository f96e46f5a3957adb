/*
 * Handles packets arriving on a push connection, acknowledging each one before acting on it.
 * dispatchMessage splits a message payload into an app package line, a sender tag line and a body,
 * then branches on the message type. Some types trigger cache uploads, notification refresh or
 * rescheduling. Type 20 carries an acknowledgment that is passed to the handler and broadcast.
 * Types 0 and 2 are parsed, checked against a shared, bounded queue of recent records and
 * delivered as an app broadcast, a notification or both. handleCtrlResponse parses JSON control
 * content to toggle push or to upload cached data.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.PushConstants;
import cn.jpush.android.data.MessageRecord;
import cn.jpush.android.data.ParsedMessage;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.NotificationUtil;
import cn.jpush.android.util.PushUtil;
import cn.jpush.android.util.ReportTask;
import cn.jpush.android.util.StringUtils;
import cn.jpush.protocol.common.packet.AckResult;
import cn.jpush.protocol.common.packet.CtrlPacket;
import cn.jpush.protocol.common.packet.MsgPacket;
import cn.jpush.protocol.common.packet.ProtocolPacket;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHelper2 {

  /**
   * Lookup table used for JSON keys, intent actions, extras and log text, filled once by the
   * static initializer below.
   */
  private static final String[] strings;
  /**
   * Shared by all calls and concurrent, so it can be checked and updated from different threads;
   * dispatchMessage keeps it at no more than 200 records by evicting the oldest first.
   */
  private static Queue<MessageRecord> recentMessages = new ConcurrentLinkedQueue<>();
  private static JsonParser jsonParser = new JsonParser();

  static {
    String[] encoded = new String[] {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int position = 0;
      // every character is xor'd with a key that repeats every five characters
      do {
        // The slot picks one of the five key values, e.g. position 7 gives slot 2, and position 10
        // wraps back to slot 0.
        int slot = position % 5;
        chars[position] = (char) (chars[position] ^ (slot == 0 ? 35 : slot == 1 ? 115 : slot == 2 ? 1 : slot == 3 ? 116 : 33));
        position++;
      } while (position < chars.length);
      // Interning lets decoded values share storage with equal string literals.
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }

  /**
   * Returns the long stored under key strings[0] of a JSON object, or 0 when the text is not an
   * object, the key is absent or not a primitive, or parsing fails.
   */
  private static long parseMsgId(String json)
  {
    try
    {
      JsonElement element = jsonParser.parse(json);
      if (!(element instanceof JsonObject))
      {
        Logger2.error();
        return 0L;
      }
      element = element.getAsJsonObject().get(strings[0]);
      if ((element != null) && ((element instanceof JsonPrimitive))) {
        return element.getAsLong();
      }
      Logger2.error();
      return 0L;
    }
    catch (JsonParseException e)
    {
      Logger2.error();
    }
    return 0L;
  }

  /**
   * Clears any existing schedule before storing the new delay, then posts message 1002 so the
   * handler's thread reacts to it.
   */
  private static void scheduleTimeout(Context context, Handler handler, long second) {
    new StringBuilder(strings[1]).append(second);
    Logger2.verbose();
    PushConfig.clearSchedule();
    PushConfig.setSchedule(context, second);
    Message.obtain(handler, 1002).sendToTarget();
  }

  public static void dispatchMessage(Context context, Handler handler, long connection, ProtocolPacket protocolPacket) {
    MsgPacket msgPacket = (MsgPacket)protocolPacket;
    int ackType = msgPacket.getMsgType();
    long ackMsgId = msgPacket.getMsgId();
    long rid = msgPacket.getHead().getRid();
    // The acknowledgment goes out before the payload is parsed, so even payloads rejected below
    // have already been answered.
    if (PushProtocol.MsgResponse(connection, 0, PushConfig.getUid(), (byte)ackType, ackMsgId, rid, PushConfig.getSessionId()) == 0)
      new StringBuilder(strings[12]).append(ackMsgId);
    Logger2.debug();
    long msgId = msgPacket.getMsgId();
    int msgType = msgPacket.getMsgType();
    String payload = msgPacket.getContent();
    new StringBuilder(strings[31]).append(msgType).append(strings[28]).append(msgId);
    Logger2.debug();
    new StringBuilder(strings[18]).append(payload);
    Logger2.verbose();
    // Payload layout is line one the app package, line two the sender tag, and everything after is
    // the body.
    LineNumberReader reader = new LineNumberReader(new StringReader(payload));
    String appPackage;
    String senderTag;
    String body;
    try
    {
      appPackage = reader.readLine();
      if (appPackage == null)
      {
        Logger2.error();
        return;
      }
      senderTag = reader.readLine();
      if (senderTag == null)
      {
        Logger2.error();
        return;
      }
      // the body starts after the two header lines and their line breaks
      int headerLength = appPackage.length() + senderTag.length() + 2;
      // Example: package "a.b" (3) and tag "x" (1) give a header length of 6; the body is kept
      // only when the payload exceeds 7 characters, so a one-character body is treated as empty.
      if (payload.length() > headerLength + 1)
      {
        body = payload.substring(headerLength);
      }
      else
      {
        Logger2.debug();
        body = "";
      }
    }
    catch (IOException e) {
      Logger2.exception();
      return;
    }
    new StringBuilder(strings[41]).append(appPackage).append(strings[38]).append(senderTag).append(strings[23]).append(body);
    Logger2.verbose();
    // Types 44, 9, 4 and 5 trigger a side action, and types 3, 6, 21 and 22 end processing. Type
    // 20 is an acknowledgment. Only types 0 and 2 reach the delivery code below, and any other
    // type is logged.
    switch (msgType) {
    case 44:
      NotificationUtil.refresh(context);
      return;
    case 9:
      CacheUploader.uploadInBatches(context);
      return;
    case 4:
      CacheUploader.uploadCachedData(context);
      return;
    case 5:
      scheduleTimeout(context, handler, 0L);
      return;
    case 3:
    case 6:
    case 21:
    case 22:
      return;
    case 20:
      // An unreadable body yields id 0, which is still posted to the handler as message 1009 along
      // with the packet's command.
      Long localLong = Long.valueOf(parseMsgId(body));

      Message.obtain(handler, 1009, new AckResult(localLong.longValue(), msgPacket.getHead().getCmd(), 0, null, 0)).sendToTarget();

      try {
        JSONObject jsonObject = new JSONObject(body);

        // The result code falls back to PushConstants.DEFAULT_CODE when the key is missing.
        int code = jsonObject.optInt(strings[37], PushConstants.DEFAULT_CODE);

        long ackedMsgId = jsonObject.optLong(strings[0]);
        Intent intent = new Intent();
        intent.addCategory(DeviceConstants.CATEGORY);
        intent.setAction(strings[21]);
        intent.putExtra(strings[22], code);
        intent.putExtra(strings[25], ackedMsgId);
        context.sendBroadcast(intent);
      } catch (Exception e) {
        new StringBuilder(strings[34]).append(body);
        Logger2.warn();
      }
      return;
    case 0:
    case 2:
      break;
    default:
      new StringBuilder(strings[24]).append(msgType);
      Logger2.debug();
      return;
    }

    try {
      new StringBuilder(strings[40]).append(msgId);
      Logger2.debug();
      // A stopped service drops the message without finishing the report task.
      if (ServiceInterface.isServiceStopped(context)) {
        Logger2.info();
        return;
      }
      ReportTask reportTask = new ReportTask(strings[17], strings[26]);
      if ((!TextUtils.isEmpty(appPackage)) && (!TextUtils.isEmpty(senderTag))) {
        if (TextUtils.isEmpty(body)) {
          Logger2.error();
        }
        else {
          new StringBuilder(strings[32]).append(msgId);
          Logger2.debug();

          // The message id is passed as text; a null result means the body could not be turned
          // into a message and nothing is delivered.
          ParsedMessage parsedMessage = MessageHelper.buildMessage(context, body, appPackage, senderTag, "" + msgId);

          if (parsedMessage != null) {
            MessageRecord messageRecord = new MessageRecord(parsedMessage, parsedMessage);

            // Duplicate detection relies on MessageRecord's equals, since contains compares with
            // it.
            if (!recentMessages.contains(messageRecord)) {
              if (recentMessages.size() >= 200) {
                recentMessages.poll();
              }
              recentMessages.offer(messageRecord);

              // bit 1: broadcast the message to the app, bit 2: show it as a notification
              int mode = 0;
              // When the sender tag matches strings[29], the message goes to
              // MessageHelper.dispatchMessage and mode stays 0, so neither branch below runs. A
              // type 4 message gives mode 3, meaning both the broadcast and the notification.
              if (senderTag.equalsIgnoreCase(strings[29]))
                MessageHelper.dispatchMessage(context, parsedMessage);
              else if (parsedMessage.isMessage)
                mode = parsedMessage.type == 4 ? 3 : 1;
              else
                mode = 2;

              String msgIdText = "" + msgId;
              new StringBuilder(strings[20]).append(mode);
              Logger2.debug();
              if ((mode & 0x1) != 0)
              {
                Logger2.debug();
                Intent intent = new Intent(strings[39]);
                intent.putExtra(strings[19], senderTag);
                intent.putExtra(strings[35], appPackage);
                intent.putExtra(strings[30], body);
                intent.putExtra(strings[33], msgIdText);
                intent.putExtra(strings[42], parsedMessage.extraValue);
                // Adding the package as a category limits receipt to receivers declaring it, and
                // the permission is the package name plus a fixed suffix.
                intent.addCategory(appPackage);
                context.sendOrderedBroadcast(intent, appPackage + strings[27]);
              }
              if ((mode & 0x2) != 0) {
                Logger2.debug();

                // A notification is only shown when the title or the alert has text.
                if ((!StringUtils.isEmpty(parsedMessage.title)) || (!StringUtils.isEmpty(parsedMessage.alert)))
                  PushUtil.sendMessageBroadcast(context, parsedMessage);
              }
            }
            else
            {
              new StringBuilder(strings[36]).append(messageRecord);
              Logger2.error();
            }
          }
        }
      }
      else {
        Logger2.warn();
      }

      // Reached for empty headers, empty bodies, duplicates and delivered messages alike, but not
      // when an exception is thrown above.
      reportTask.finish();
    }
    catch (Exception e)
    {
      Logger2.exception();
    }
  }

  /**
   * Acknowledges a control packet, then acts on the command number in its JSON content. Command 5
   * reads a nested parameter object: a true flag disables push, and otherwise push is enabled and
   * rescheduled with the delay under strings[11], or 0 when absent. Command 4 uploads cached data.
   * A failed acknowledgment is only logged and processing continues. A missing nested object
   * raises JSONException, which the first catch logs.
   */
  public static void handleCtrlResponse(Context context, Handler handler, long connection, ProtocolPacket protocolPacket) {
    Logger2.verbose();
    CtrlPacket ctrlPacket = (CtrlPacket)protocolPacket;
    long msgId = ctrlPacket.getMsgId();
    int result = PushProtocol.CtrlResponse(connection, 0, PushConfig.getUid(), msgId, PushConfig.getCtrlParam(), PushConfig.getSessionId());

    new StringBuilder(strings[8]).append(result);
    Logger2.verbose();
    if (result != 0) {
      new StringBuilder(strings[13]).append(msgId);
      Logger2.warn();
    } else {
      new StringBuilder(strings[12]).append(msgId);
      Logger2.debug();
    }
    String content = ctrlPacket.getContent();
    new StringBuilder(strings[15]).append(content);
    Logger2.debug();

    if (StringUtils.isEmpty(content)) {
      Logger2.warn();
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(content);

      int cmd = jsonObject.optInt(strings[3]);
      new StringBuilder(strings[7]).append(cmd);
      Logger2.debug();

      switch (cmd) {
      case 5:
        JSONObject params = jsonObject.getJSONObject(strings[14]);

        new StringBuilder(strings[5]).append(params);
        Logger2.debug();

        if (params.optBoolean(strings[2])) {
          Logger2.debugTagged(strings[17], strings[4]);
          PushConfig.setPushEnabled(context, false);
        } else {
          Logger2.debugTagged(strings[17], strings[6]);
          PushConfig.setPushEnabled(context, true);
          scheduleTimeout(context, handler, params.optLong(strings[11]));
        }
        break;
      case 4:
        CacheUploader.uploadCachedData(context);
        break;
      default:
        new StringBuilder(strings[16]).append(cmd);
        Logger2.warn();
      }
    }
    catch (JSONException e)
    {
      Logger2.verboseWithError(strings[17], strings[10], e);
    } catch (Exception e) {
      Logger2.debugWithError(strings[17], strings[9], e);
    }
  }
}
