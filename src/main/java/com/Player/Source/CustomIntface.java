package com.Player.Source;

/**
 * Receives the channel, record-type and alarm-type lists read from a device.
 */
public interface CustomIntface {
	public void CallBack(String devId, TCustomData customData);
}
