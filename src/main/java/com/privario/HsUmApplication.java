/*
 * Sets up the ClientCore singleton when the process starts and holds at most one deep-log thread
 * and one all-log thread. Each start method creates and starts a thread only when none is held or
 * the held one has terminated. Each stop method calls setRun(false) and drops the reference.
 * logDeviceInfo writes brand, model, language and version values to logcat.
 */
package com.privario;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.Player.Core.Utils.SystemUtil;
import com.Player.Core.Utils.WriteAllLogThread;
import com.Player.Core.Utils.WriteDeepLogThread;
import com.Player.web.websocket.ClientCore;

public class HsUmApplication extends Application{
	
	private WriteAllLogThread allLogThread;
	
	private WriteDeepLogThread deepLogThread;
	
	public void logDeviceInfo(Context context){
		// 打印手机信息
		 
	        Log.d("deviceinfo", "厂商：" + SystemUtil.getDeviceBrand()); // 厂商
	        Log.d("deviceinfo", "型号：" + SystemUtil.getSystemModel());  // 手机型号
	        Log.d("deviceinfo", "系统语言：" + SystemUtil.getSystemLanguage());
	        Log.d("deviceinfo", "Android系统版本号：" + SystemUtil.getSystemVersion()); // 系统版本
	        Log.d("deviceinfo", "API版本号：" + SystemUtil.getSdkAPILevel()); // SDK版本
	}
    
    public void stopDeepLog(){
		if(deepLogThread!=null){
			deepLogThread.setRun(false);
			// Once the field is null, startDeepLog no longer sees the old thread, so a start right
			// after a stop launches a new thread whether or not the old one has exited.
			deepLogThread=null;
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must run before either start method, since both take their Context from ClientCore.
		ClientCore.getInstance().init(this);
	}
	
	// 仅在没有运行中的线程时启动新的日志线程
	public void startDeepLog(String appName,String device_id,int disk_remain){
		// Checking TERMINATED lets a thread that ended on its own be replaced without a stop call
		// first.
		if (deepLogThread == null || deepLogThread.getState()== Thread.State.TERMINATED) {
			deepLogThread = new WriteDeepLogThread(ClientCore.getInstance().getContext(), appName, device_id, disk_remain);
			deepLogThread.start();
		}
	}
	
	public void startAllLog(boolean inForce,String fileDir) {
		if (allLogThread == null || allLogThread.getState()== Thread.State.TERMINATED) {
			allLogThread = new WriteAllLogThread(ClientCore.getInstance().getContext(),fileDir, inForce);
			allLogThread.start();
		}
	}
	public void stopAllLog(){
		if(allLogThread!=null){
			allLogThread.setRun(false);
			// Same rule as stopDeepLog: a start right after this creates a new thread even if the
			// old one is still finishing.
			allLogThread=null;
		}
	}
}
