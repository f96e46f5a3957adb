/*
 * A serializable record of one access point: SSID, signal, and encryption and authentication
 * types.
 */
package com.Player.Source;

import java.io.Serializable;

public class TWifiApInfor implements Serializable {
	public String sSSID;
	public int iSignal;
	public int iEncrypType;
	public int iAuthType;
}
