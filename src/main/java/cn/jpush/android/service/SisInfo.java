package cn.jpush.android.service;

import cn.jpush.android.PushConfig;

/**
 * The push server address a lookup gave.
 */
public final class SisInfo {
	public final String host;
	public final int port;

	public SisInfo(String host, int port) {
		this.host = host;
		this.port = port;
	}

	// Makes this the address the connection opens.
	public final void configure() {
		PushConfig.setServer(this.host, this.port);
	}
}
