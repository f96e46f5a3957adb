package com.Player.web.websocket;

/** Told when the server no longer accepts the session. */
public interface IoTTokenInvalidListener {
	void onTokenInvalid();
}
