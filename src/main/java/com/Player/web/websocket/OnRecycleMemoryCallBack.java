/*
 * Callback interface with one method, onRecycled, taking no arguments.
 */
package com.Player.web.websocket;

public interface OnRecycleMemoryCallBack {
	void onRecycled();
}
