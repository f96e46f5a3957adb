/*
 * onCreate publishes the context and the service in PushGlobals and starts the first connection.
 * connectState moves from disconnected to connecting when connect starts a ConnectionThread on a
 * new thread, then to connected in onLoggedIn, and back to disconnected on a refused login, a
 * reconnect or a closed connection. onDestroy sets stopping first, so no later connect can start a
 * thread, then drops pending handler work and stops the connection and the worker.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.PushGlobals;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.util.Logger2;
import cn.jpush.proto.core.packet.RequestPacket;

/**
 * Keeps the push connection: a thread runs ConnectionThread, ConnectionThread2 sends with
 * retries, ServiceHandler passes the events between them. A heartbeat goes out every interval.
 */
public class PushService extends Service {
	private static final String TAG = "PushService";
	public static long serviceThreadId;
	public static boolean uploadFlag = true;
	public static long uploadDelay = 10L;
	public static int uploadCount = 1;

	ConnectionThread2 worker;
	ServiceState connectState = ServiceState.disconnected;
	private ServiceHandler handler;
	private ConnectionThread connection;
	private boolean stopping;

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs on the main thread, so this records the main thread's id.
		serviceThreadId = Thread.currentThread().getId();
		PushGlobals.appContext = getApplicationContext();
		DeviceConstants.packageName = getPackageName();
		PushGlobals.serviceInstance = this;
		PushGlobals.serviceEnabled = true;
		this.handler = new ServiceHandler(this);
		this.worker = new ConnectionThread2(getApplicationContext(), this.handler);
		// connectState starts as disconnected, so this first call passes connect's guard.
		connect(this.connectState);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		this.stopping = true;
		// A null token removes every pending message and callback, the scheduled 1022 included.
		this.handler.removeCallbacksAndMessages(null);
		if (this.connection != null) {
			this.connection.stop();
		}
		this.worker.quit();
		PushGlobals.serviceInstance = null;
		super.onDestroy();
	}

	// Heartbeat when connected, else a new connection; again after the heartbeat interval.
	final void handleCheck() {
		if (this.connectState == ServiceState.connected) {
			Message.obtain(this.handler, 7501, new RequestPacket(2)).sendToTarget();
		} else if (this.connectState == ServiceState.disconnected) {
			connect(this.connectState);
		}
		// Removing first leaves a single pending 1022 however often this runs, for example once
		// from onLoggedIn and once from a scheduled tick. With the default interval of 290 s the
		// delay is 290000 ms.
		this.handler.removeMessages(1022);
		this.handler.sendEmptyMessageDelayed(1022, PushConfig.getHeartbeatInterval() * 1000L);
	}

	final void connect(ServiceState state) {
		// Only a disconnected, non-stopping service connects, so a call while connecting or
		// connected does nothing.
		if (state != ServiceState.disconnected || this.stopping) {
			return;
		}
		this.connectState = ServiceState.connecting;
		// The flag asks for registration while none has succeeded, for example after a failed
		// register left isRegistered false.
		this.connection = new ConnectionThread(getApplicationContext(), this.handler, !PushConfig.isRegistered());
		new Thread(this.connection).start();
	}

	final void reconnect() {
		if (this.connection != null && !this.connection.isStopped()) {
			this.connection.stop();
		}
		// Forcing disconnected makes connect go through even if the state was connecting or
		// connected.
		this.connectState = ServiceState.disconnected;
		connect(this.connectState);
	}

	final void toggleConnection(boolean on) {
		if (on) {
			connect(this.connectState);
		} else if (this.connection != null) {
			this.connection.stop();
		}
	}

	final void onLoggedIn(long connectionId) {
		this.connectState = ServiceState.connected;
		this.worker.activate();
		ConnectingHelper.sendConnectionChanged(getApplicationContext(), this.connectState);
		// When connected, handleCheck sends its packet at once, so the first one goes out right
		// after login.
		handleCheck();
	}

	final void onLoginRejected(long connectionId, int code) {
		Logger2.warn(TAG, "login refused: " + code);
		// No new connection starts here; the disconnected state lets a later handleCheck or
		// connect start one.
		this.connectState = ServiceState.disconnected;
	}

	final void onReconnectRequested(long connectionId) {
		reconnect();
	}

	final void onConnectionClosed(long connectionId) {
		this.worker.disconnect();
		this.connectState = ServiceState.disconnected;
		ConnectingHelper.sendConnectionChanged(getApplicationContext(), this.connectState);
		this.handler.sendEmptyMessage(1006);
	}
}
