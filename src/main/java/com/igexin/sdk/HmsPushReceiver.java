/*
 * Forwards PushReceiver callbacks to the MessageManger singleton: pushed bytes become a "payload"
 * MessageBean and tokens become a "token" MessageBean. Every Throwable is caught and dropped.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

public class HmsPushReceiver extends PushReceiver {

    public static final String TAG = "Assist_HW";

    public static final String MSG_KEY_PAYLOAD = "gt_payload";

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // The bytes are decoded as UTF-8; a null array makes the String constructor throw, and
            // the catch absorbs it.
            String content = new String(bytes, "UTF-8");
            if (context != null && !TextUtils.isEmpty(content)) {
                MessageBean msg = new MessageBean(context, "payload", content);
                msg.setMessageSource("HW_");
                MessageManger.getInstance().addMessage(msg);
            }
        } catch (Throwable e) {
            //ignore
        }
        // Returns false in every case, whether or not the payload was queued.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        try {
            String msg = "onToken :" + token;
            if (context != null && !TextUtils.isEmpty(token)) {
                // The "HW_" tag is prefixed to the token value itself, while payloads carry it as
                // their message source instead.
                MessageBean bean = new MessageBean(context, "token", "HW_" + token);
                MessageManger.getInstance().addMessage(bean);
            }
        } catch (Throwable e) {
            //ignore
        }
    }
}
