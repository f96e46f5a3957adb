/*
 * Receives data messages through DataMessageCallbackService and queues their content as a
 * "payload" MessageBean tagged "OP_" on the MessageManger singleton. It then starts the Getui
 * service through AssistUtils.
 */
package com.igexin.sdk;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.igexin.assist.util.AssistUtils;

public class OppoAppPushService extends DataMessageCallbackService {
    public static final String TAG = "Assist_OP_ApPs";

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        try {
            if (context != null && dataMessage != null) {
                // The content is passed on with no empty check, unlike the other receivers.
                MessageBean msg = new MessageBean(context, "payload", dataMessage.getContent());
                msg.setMessageSource("OP_");
                MessageManger.getInstance().addMessage(msg);
            }
            // Also runs when context or dataMessage is null, because it sits outside the null
            // check.
            startService(context);
        } catch (Throwable e) {
            //ignore
        }
    }

    private void startService(Context context) {
        try {
            AssistUtils.startGetuiService(context);
        } catch (Throwable e) {
            //ignore
        }
    }
}
