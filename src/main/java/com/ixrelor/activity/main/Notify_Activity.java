package com.ixrelor.activity.main;

import android.app.Activity;

/** Target of the PendingIntent that MyPushReceiver puts on its local notifications. */
public class Notify_Activity extends Activity {
}
