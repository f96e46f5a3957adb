/*
 * Fetches a message body from a URL on a background thread and hands it to
 * MessageHelper.processMessage, which is also what starts this thread for type-2 messages. If
 * every fetch attempt fails, it reports events 1021 and 996 under the message id instead.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.util.HttpUtil;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PushUtil;

final class FetchThread extends Thread {
    final String url;
    final Context context;
    final String messageId;

    FetchThread(String url, Context context, String messageId) {
        this.url = url;
        this.context = context;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        boolean success = false;
        String str = null;
        int count = 0;
        // Makes at most four attempts, one after another with no pause between them, and stops at
        // the first response that HttpUtil does not treat as empty.
        while (count < 4) {
            count ++;
            str = HttpUtil.fetchString(url, 5, 8000L);
            if (!HttpUtil.isEmptyResponse(str)) {
                success = true;
                break;
            }
        }
        // Checks the text again with TextUtils, so a string that passed isEmptyResponse but is
        // null or empty still counts as a failure.
        if (!success || TextUtils.isEmpty(str)) {
            CacheUploader.reportEventWithExtra(messageId, 1021, PushUtil.buildDeviceJson(context, url), context);
            CacheUploader.reportEvent(messageId, 996, context);
            Logger2.info();
        } else {
            MessageHelper.processMessage(this.context, str);
        }
    }
}
