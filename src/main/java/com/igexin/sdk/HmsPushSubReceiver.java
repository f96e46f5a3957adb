/*
 * Reacts to the NOTIFICATION_OPENED event by parsing the pushMsg extra as a JSON array and reading
 * the gt_payload field of its first object. That value is queued on MessageManger as a "payload"
 * MessageBean tagged "HW_". The Getui service is then started through AssistUtils, and the event
 * is passed on to the superclass. onPushState does nothing.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.igexin.assist.util.AssistUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HmsPushSubReceiver extends PushReceiver {

    public static final String TAG = "Assist_HW";

    public static final String MSG_KEY_PAYLOAD = "gt_payload";

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        try {
            // Other events skip the parsing and the service start, but they still reach
            // super.onEvent.
            if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)) {
                String pushMsg = bundle.getString("pushMsg");
                if (!TextUtils.isEmpty(pushMsg)) {
                    JSONArray jsonArray = new JSONArray(pushMsg);
                    // Only the first element is read, so further objects are ignored and an empty
                    // array queues nothing.
                    if (jsonArray.length() >= 1) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if (jsonObject != null && jsonObject.has(MSG_KEY_PAYLOAD)) {
                            String payload = jsonObject.getString(MSG_KEY_PAYLOAD);
                            if (context != null && !TextUtils.isEmpty(payload)) {
                                MessageBean msg = new MessageBean(context, "payload", payload);
                                msg.setMessageSource("HW_");
                                MessageManger.getInstance().addMessage(msg);
                            }
                        }
                    }
                }
                // Runs for every opened notification, even one with no payload, as long as nothing
                // above threw.
                AssistUtils.startGetuiService(context);
            }
            // Any exception earlier in the try block means the superclass never sees the event.
            super.onEvent(context, event, bundle);
        } catch (Throwable e) {
            //ignore
        }
    }

    @Override
    public void onPushState(Context context, boolean b) {
    }
}
