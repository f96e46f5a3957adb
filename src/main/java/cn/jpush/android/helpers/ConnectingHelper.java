package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.ConnectionThread;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.ServiceState;
import cn.jpush.android.service.SisInfo;
import cn.jpush.android.util.Logger2;

import java.security.SecureRandom;

/**
 * Connect, register and log in over a PushProtocol connection, and tell the app and the service
 * handler about it.
 */
public final class ConnectingHelper {
	private static final String TAG = "ConnectingHelper";
	public static final String KEY_CONNECTION = "connection";

	// No lookup server is set up: the configured server is the one to use.
	public static SisInfo sendSis(Context context) {
		return new SisInfo();
	}

	public static boolean openConnection(ConnectionThread thread, Context context, long connection, SisInfo sisInfo) {
		if (thread.isStopped()) {
			return false;
		}
		int result = PushProtocol.Connect(connection, PushConfig.getHost(), PushConfig.getPort());
		Logger2.debug(TAG, "connect " + PushConfig.getHost() + ":" + PushConfig.getPort() + " = " + result);
		return result == 0;
	}

	// Registers with a new random password; the server's uid gives the registration id.
	public static boolean register(Context context, long connection, boolean force) {
		if (!force && PushConfig.isRegistered()) {
			return true;
		}
		byte[] secret = new byte[16];
		new SecureRandom().nextBytes(secret);
		StringBuilder password = new StringBuilder();
		for (byte b : secret) {
			password.append(String.format("%02x", b & 0xff));
		}
		long uid = PushProtocol.Register(connection, DeviceConstants.appKey, context.getPackageName(), password.toString());
		if (uid <= 0) {
			PushConfig.setRegistered(0, null, (int) -uid);
			return false;
		}
		String regId = Long.toHexString(uid);
		PushConfig.setRegistered(uid, password.toString(), 0);
		Intent intent = new Intent(JPushInterface.ACTION_REGISTRATION_ID);
		intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, regId);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return true;
	}

	// < 0: error, > 0: the server refused with that code, 0: logged in
	public static int login(Context context, long connection) {
		int result = PushProtocol.Login(connection, PushConfig.getUid(), PushConfig.getPassword());
		if (result == 0) {
			PushConfig.setSession((int) connection);
		}
		return result;
	}

	public static void sendConnectionToHandler(Message message, long connection) {
		Bundle data = new Bundle();
		data.putLong(KEY_CONNECTION, connection);
		message.setData(data);
		message.sendToTarget();
	}

	public static void sendConnectionChanged(Context context, ServiceState state) {
		Intent intent = new Intent(JPushInterface.ACTION_CONNECTION_CHANGE);
		intent.putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, state == ServiceState.connected);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	// The app logs in to no IM service.
	public static short getIMLoginFlag() {
		return 0;
	}
}
