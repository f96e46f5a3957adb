package com.Player.Source;

/**
 * Given the device's version number after each successful connect.
 */
public interface DeviceGetVersionCallBack {
	public void onVersion(int version);
}
