/*
 * Turns intents delivered to this job service into MessageBean objects queued on the MessageManger
 * singleton. a drops a null intent and swallows any Throwable raised by b. b reads the "action"
 * extra and routes the "token" and "actions" values to the two private senders.
 */
package com.igexin.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.igexin.assist.control.fcm.GTJobService;

public class FcmPushIntentService extends GTJobService {

    public static final String TAG = "Assist_FCM";

    @Override
    protected void a(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            b(intent);
        } catch (Throwable e) {
            //ignore
        }
    }

    @Override
    protected void b(Intent intent) {
        Bundle extras = intent.getExtras();

        // Returns before anything is queued when the intent has no extras bundle or no action key.
        if (extras == null || extras.get("action") == null) {
            return;
        }

        String action = extras.getString("action");
        if (action.equals("token")) {
            sendTokenMessage(intent.getStringExtra("token"));
        } else if (action.equals("actions")) {
            sendActionsMessage(intent.getStringExtra("actions"));
        }
    }

    private void sendTokenMessage(String rid) {
        // Null or empty tokens are dropped, and a token is queued without a message source, unlike
        // actions.
        if (!TextUtils.isEmpty(rid)) {
            MessageBean bean = new MessageBean(getApplicationContext(), "token", rid);
            MessageManger.getInstance().addMessage(bean);
        }
    }

    private void sendActionsMessage(String message) {
        // Only null is rejected, so an empty actions string is still queued, tagged with the
        // "FCM_" source.
        if (message == null) {
            return;
        }

        MessageBean bean = new MessageBean(getApplicationContext(), "actions", message);
        bean.setMessageSource("FCM_");
        MessageManger.getInstance().addMessage(bean);
    }
}
