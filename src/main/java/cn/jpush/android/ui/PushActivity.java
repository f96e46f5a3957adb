/*
 * Shows a push message's web page in a full-screen layout. onCreate reads a boolean flag and a
 * serialized PushMessage from the intent extras and keeps the message id as the key for event
 * reports. For showType 0 it posts the message to the handler with a 500 ms delay and stays open;
 * every other case finishes. showMessage resolves a layout and a FullScreenView by resource name
 * at run time, loads either a local file or the remote url, and reports event 1000. Pause, resume
 * and destroy are forwarded to that view, and back presses step back in the WebView until it has
 * no history, then report event 1006 and close.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.helpers.CacheUploader;
import cn.jpush.android.util.Logger2;

import java.io.File;

public class PushActivity extends Activity {
    /**
     * Filled once by the static block and read by fixed index, so every use site depends on the
     * order of the entries.
     */
    static final String[] decodedStrings;

    /**
     * Message id of the received message, used as the key for each CacheUploader event this
     * activity reports; it stays null if the intent held no message.
     */
    String msgTitle;
    /**
     * Null until showMessage finds the view, so every lifecycle and back method checks it before
     * use.
     */
    FullScreenView fullScreenView = null;
    private Handler handler = new f(this);
    /**
     * Defaults to false. When true, showMessage ignores the local file, always loads the remote
     * url and skips the event 1000 report.
     */
    boolean fromNotification = false;

    // Decodes the obfuscated string table once at class load
    static {
        String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            int pos = 0;
            do {
                int key;
                // The XOR key cycles through five fixed values by position modulo 5; for example,
                // position 7 gives 7 % 5 = 2, so key 125 is used.
                switch (pos % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 1;
                        break;
                    default:
                        key = 86;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            // Interning makes equal entries share one String instance.
            strings[n] = new String(chars).intern();
        }
        decodedStrings = strings;
    }

    // Sets up the full screen page for a message passed on by the handler
    static void showMessage(PushActivity activity, PushMessage message) {
        Logger2.info();
        if (message == null) {
            Logger2.warn(decodedStrings[0], decodedStrings[4]);
            activity.finish();
        }
        NotificationMessage entity = (NotificationMessage) message;
        // Only pageType 0 is handled; any other page type returns without finishing, so the
        // activity stays open with no content set.
        if (entity.pageType == 0) {
            Resources resources = activity.getResources();
            // The layout is looked up by name, so a host app without that resource gets id 0,
            // which logs an error and finishes.
            int layoutId = resources.getIdentifier(decodedStrings[15], decodedStrings[18], activity.getPackageName());
            if (layoutId != 0) {
                activity.setContentView(layoutId);
                String url = entity.url;
                // A valid url returns early and keeps the activity open. An invalid one cancels
                // the notification for this message and then finishes.
                if (cn.jpush.android.helpers.MessageHelper.isValidUrl(url)) {
                    String localPath = entity.localPath;
                    // When fullScreen is false, the layout is shown but no url is loaded, though
                    // the event is still reported.
                    if (entity.fullScreen) {
                        int viewId = activity.getResources().getIdentifier(decodedStrings[16], decodedStrings[19],
                                activity.getPackageName());
                        if (viewId == 0) {
                            Logger2.error(decodedStrings[0], decodedStrings[13]);
                            activity.finish();
                            return;
                        }
                        activity.fullScreenView = (FullScreenView) activity.findViewById(viewId);
                        activity.fullScreenView.initModule(activity, message);
                        // The local file is chosen only when a path is set, the file exists once
                        // the decodedStrings[14] text is removed from the path, and the flag is
                        // false. loadUrl still receives the unmodified path.
                        if (!TextUtils.isEmpty(localPath) && new File(localPath.replace(decodedStrings[14], "")).exists()
                                && !activity.fromNotification) {
                            activity.fullScreenView.loadUrl(localPath);
                        } else {
                            activity.fullScreenView.loadUrl(url);
                        }
                    }
                    if (!activity.fromNotification) {
                        CacheUploader.reportEvent(activity.msgTitle, 1000, activity);
                    }
                    return;
                }
                cn.jpush.android.api.NotificationHelper.cancelNotification(activity, message, 0);
            } else {
                Logger2.error(decodedStrings[0], decodedStrings[17]);
            }
            activity.finish();
        }
    }

    /**
     * Starts the host app's launch intent. It logs and returns without starting anything if the
     * package name is empty or the package manager has no launch intent.
     */
    private void launchApp() {
        PackageManager packageManager = getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        if (packageName.isEmpty()) {
            Logger2.warn(decodedStrings[0], decodedStrings[11]);
            return;
        }
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            Logger2.warn(decodedStrings[0], decodedStrings[12]);
            return;
        }
        launchIntentForPackage.addFlags(335544320);
        startActivity(launchIntentForPackage);
    }

    public final void showTitleBar() {
        if (this.fullScreenView != null) {
            this.fullScreenView.showTitleBar();
        }
    }

    /**
     * If the front task's base and top activities are the same component, the app is relaunched
     * before this activity finishes. Any exception, such as an empty task list or a missing
     * service, also relaunches. finish runs on every path.
     */
    public final void closeIfTaskChanged() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(decodedStrings[9]);
            ComponentName componentName = ((ActivityManager.RunningTaskInfo) activityManager.getRunningTasks(1).get(0)).baseActivity;
            ComponentName componentName2 = ((ActivityManager.RunningTaskInfo) activityManager.getRunningTasks(1).get(0)).topActivity;
            new StringBuilder(decodedStrings[8]).append(componentName.toString());
            Logger2.debug();
            new StringBuilder(decodedStrings[10]).append(componentName2.toString());
            Logger2.debug();
            if (componentName != null && componentName2 != null && componentName2.toString().equals(componentName.toString())) {
                launchApp();
            }
        } catch (Exception e) {
            launchApp();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // With no view, or no WebView history left, the press reports event 1006 and closes
        // through closeIfTaskChanged instead of calling super. Otherwise it only steps the WebView
        // back.
        if (this.fullScreenView == null || !this.fullScreenView.webviewCanGoBack()) {
            CacheUploader.reportEvent(this.msgTitle, 1006, this);
            closeIfTaskChanged();
            return;
        }
        this.fullScreenView.webviewGoBack();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            try {
                this.fromNotification = getIntent().getBooleanExtra(decodedStrings[7], false);
                // An extra of another type throws ClassCastException here, which the catch logs
                // before finishing.
                PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra(decodedStrings[5]);
                if (pushMessage != null) {
                    this.msgTitle = pushMessage.messageId;
                    if (pushMessage == null) {
                        Logger2.warn(decodedStrings[0], decodedStrings[4]);
                        finish();
                        return;
                    } else if (pushMessage.showType == 0) {
                        // showType 0 defers display by posting a message with what 1 and the
                        // PushMessage as obj, delayed by 500 ms. onCreate returns without
                        // finishing, so the activity stays open for it.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = pushMessage;
                        this.handler.sendMessageDelayed(message, 500);
                        return;
                    } else {
                        new StringBuilder(decodedStrings[6]).append(pushMessage.showType);
                        Logger2.warn();
                        // Any other showType is logged, its notification is cancelled, and control
                        // falls through to finish.
                        cn.jpush.android.api.NotificationHelper.cancelNotification(this, pushMessage, 0);
                    }
                } else {
                    Logger2.warn(decodedStrings[0], decodedStrings[1]);
                }
                finish();
            } catch (Exception e) {
                Logger2.error(decodedStrings[0], decodedStrings[2]);
                e.printStackTrace();
                finish();
            }
        } else {
            Logger2.warn(decodedStrings[0], decodedStrings[3]);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.fullScreenView != null) {
            this.fullScreenView.destory();
        }
        // Only pending messages with what 2 are removed before teardown.
        if (this.handler.hasMessages(2)) {
            this.handler.removeMessages(2);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view receives pause and resume only after showMessage has assigned it; before that,
        // these callbacks do nothing beyond super.
        if (this.fullScreenView != null) {
            this.fullScreenView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.fullScreenView != null) {
            this.fullScreenView.resume();
        }
    }
}
