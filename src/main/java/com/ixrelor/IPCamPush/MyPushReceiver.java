/*
 * Handles JPush broadcasts by branching on the intent action: a registration id is saved under
 * "JpushRegID", a tapped notification is forwarded, and the other actions are only logged or
 * ignored. On a tap, the first space-separated word of the alert text travels as the "device_data"
 * extra. It goes to StartActivity in a new task when "com.pixmax.PixCam" is not the top task's
 * package, or is broadcast with that same action string when it is. The notification builder and
 * the bundle dump helper are separate helpers that take the context or bundle directly.
 */
package com.ixrelor.IPCamPush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import base.core.log.LogUtil;
import base.core.storage.IdSourceCodes;

import cn.jpush.android.api.JPushInterface;

import com.ixrelor.activity.main.Notify_Activity;
import com.hy.ameba.R;
import com.hy.ameba.StartActivity;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;

public class MyPushReceiver extends BroadcastReceiver {  
         
       private static final String TAG = "JpushReceiver";  
       
       
        
       @Override  
       public void onReceive(Context context, Intent intent) {  
    	   // Every branch that reads extras assumes this bundle is present; the connection-change
    	   // branch reads its value from the intent itself.
    	   Bundle bundle = intent.getExtras();  
           if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
           	String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID); 
           	// Persists the id through the IdSourceCodes singleton under the key "JpushRegID".
           	IdSourceCodes.getInstance().save("JpushRegID", regId);
           	LogUtil.log(TAG, "Registration Id=>"+regId);
           } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {  
           	
               // Custom messages are logged only; no notification or navigation follows from them.
               LogUtil.log(TAG, "define message=>"+bundle.getString(JPushInterface.EXTRA_MESSAGE));  
               
           } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {  
               
           } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {  
               LogUtil.log(TAG, "user click notify");  
               
               // An opened notification is the only action that leads to navigation.
               handleNotificationClick(context, bundle);
               

           } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {  
        	   LogUtil.log(TAG, "用戶收到RICH PUSH CALLBACK=>"+bundle.getString(JPushInterface.EXTRA_EXTRA));  
           } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {  
        	   // Defaults to false when the extra is absent.
        	   boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);  
        	   LogUtil.log(TAG, intent.getAction()+" connected state change to "+connected);
           } else {
               // Any action not matched above, including new SDK actions, ends up here and is only
               // logged.
               LogUtil.log(TAG, "Unhandled intent - " + intent.getAction());  
           }  
       } 
       
       /**
        * Chooses the delivery path by whether the app's package is the top task: a cold start goes
        * through StartActivity, while a running app gets a broadcast it can react to in place.
        */
       private void handleNotificationClick(Context context, Bundle bundle){
    	  
           if (!isAppForeground(context)) {
        	 Log.d("jpush", "app not open");
        	 Intent i =new Intent(context,StartActivity.class);//自定义打开的界面  
             Bundle nb =new Bundle();
             nb.putString("device_data", firstToken( bundle.getString(JPushInterface.EXTRA_ALERT) ));
             i.putExtras(nb);
             // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
             // removes activities above an existing StartActivity in that task.
             i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);  
             context.startActivity(i);  
           } else {
        	  Log.d("Jpush", "app open");
           	  // Implicit broadcast: only receivers registered for the "com.pixmax.PixCam" action
           	  // get the device_data extra.
           	  Intent i =new Intent("com.pixmax.PixCam");//自定义打开的界面  
           	  Bundle nb =new Bundle();
           	  nb.putString("device_data", firstToken( bundle.getString(JPushInterface.EXTRA_ALERT) ));
           	  i.putExtras(nb);
           	  context.sendBroadcast(i);  
           }  
       }
       
       /**
        * Returns the text before the first space, e.g. "cam01 motion detected" gives "cam01". Text
        * without a space comes back whole, a leading space gives "", and a null alert throws
        * NullPointerException.
        */
       private String firstToken(String input){
    	   String[] items = input.split(" ");
    	   
    	   return items[0];
       }  
       
       /**
        * Looks only at the single most recent running task and compares its top activity's package
        * name.
        */
       private boolean isAppForeground(Context context) {
  		ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
  		// No task (an empty list) means the app is not in front.
  		if (am.getRunningTasks(1).isEmpty()) {
  			return false;
  		}
  		// The first in the list of RunningTasks is always the foreground task.
  		   ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1)  
  		      .get(0);  
  		   String foregroundTaskPackageName = foregroundTaskInfo.topActivity  
  		      .getPackageName();  
  		 // Only an exact match with this package name counts as foreground; any other package
  		 // returns false.
  		 if (foregroundTaskPackageName.equals("com.pixmax.PixCam")) {
  			return true;
  			
  		}
  		return false;
  	}
   
	/**
	 * Builds an auto-cancelling notification whose tap opens Notify_Activity, with the given title
	 * and message.
	 */
	private void showNotification(Context context,String title,String msg,Bundle bundle){		
 		PendingIntent pi = null;
 		
 		// FLAG_IMMUTABLE exists only from API 23 (M), so older levels pass no flags.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
 			Intent i = new Intent(context,Notify_Activity.class);//自定义
			// Request code 0 with an equal intent yields the same PendingIntent each time, so
			// every notification shares one tap target.
			pi=PendingIntent.getActivity(context,0,i,PendingIntent.FLAG_IMMUTABLE);
 		 } else {
 			Intent i = new Intent(context,Notify_Activity.class);//自定义
			pi=PendingIntent.getActivity(context,0,i,0);
		}
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(title);		
		builder.setContentText(msg); 	
		builder.setAutoCancel(true);//点击后自动移除通知
		builder.setContentIntent(pi); 
		long times = Calendar.getInstance().getTimeInMillis();
		times = times-1370331206036L;
		// The int cast keeps the low 32 bits, so ids wrap about every 49.7 days (2^32 ms) of
		// difference and can turn negative. Two notifications posted in the same millisecond get
		// the same id, and the second replaces the first.
		int times_part= (int) times;
		// 以时间差作为通知ID
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);		
		manager.notify(times_part,builder.build());
		
	}
    
	@SuppressWarnings("unused")
	private String bundleToString(Bundle bundle){
		StringBuilder builder = new StringBuilder();  
        for (String key : bundle.keySet()) {  
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {  
                builder.append("\nkey:" + key + ", value:" + bundle.getInt(key));  
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {  
                builder.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));  
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {  
                // An empty extra string adds no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {  
                } else { 
                	// If the string is not valid JSON the constructor throws before anything is
                	// appended, and the empty catch drops it, so that key adds no lines.
                	try {  
                		JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));  
                		Iterator<String> it =  json.keys();  

                		while (it.hasNext()) {  
                			String myKey = it.next().toString();  
                			builder.append("\nkey:" + key + ", value: [" +  
                					myKey + " - " +json.optString(myKey) + "]");  
                		}  
                	} catch (Exception e){ 
            		}  
                }  
            } else {  
                // Other keys are read as Strings; Bundle.getString yields null for a value of
                // another type, which prints as "null".
                builder.append("\nkey:" + key + ", value:" + bundle.getString(key));  
            }  
        }  
		
		return builder.toString();
	}
}
