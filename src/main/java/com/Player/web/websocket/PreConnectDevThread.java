package com.Player.web.websocket;

import com.Player.Source.LogOut;
import com.Player.web.request.ConnectInfo;
import com.stream.UmProtocol;

/** Warms up the relay path of one UMID device from its conn_params before it is played. */
public class PreConnectDevThread extends Thread {
	private final String connParams;

	public PreConnectDevThread(String connParams) {
		this.connParams = connParams;
	}

	@Override
	public void run() {
		ConnectInfo info = ConnectInfo.changetoConnectInfo(connParams);
		if (UmProtocol.hMonClient == 0) {
			LogOut.w("PreConnectDev", "relay client not started, skip " + info.DevId);
			return;
		}
		UmProtocol protocol = new UmProtocol();
		protocol.Create_Camera(connParams);
		LogOut.d("PreConnectDev", "pre-connect " + info.DevId + " ch " + info.DevChNo + " -> " + protocol.Camera_Connect());
		protocol.DestroyCamera();
	}
}
