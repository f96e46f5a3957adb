/*
 * Runnable that tries a blocking TCP connect to ip:port within PostClient.TIME_OUT and reports the
 * outcome to a Handler, so it belongs on a worker thread.
 */
package com.Player.web.websocket;

import android.os.Handler;

import com.Player.Source.LogOut;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Tries a TCP connect to ip:port and answers what 1 (reachable) or 0. */
public class HostConnectableRunable implements Runnable {
	private final String ip;
	private final int port;
	private final Handler handler;

	public HostConnectableRunable(String ip, int port, Handler handler) {
		this.ip = ip;
		this.port = port;
		this.handler = handler;
	}

	@Override
	public void run() {
		int what = 0;
		Socket socket = new Socket();
		try {
			// Socket.connect takes the timeout in milliseconds; a timeout, refusal or unresolved
			// host all throw and leave what at 0.
			socket.connect(new InetSocketAddress(ip, port), PostClient.TIME_OUT);
			what = 1;
		} catch (Exception e) {
			LogOut.w("HostConnectable", ip + ":" + port + " " + e);
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
		// Sent after the socket is closed, whether or not the connect worked, so each run posts
		// one message.
		handler.sendEmptyMessage(what);
	}
}
