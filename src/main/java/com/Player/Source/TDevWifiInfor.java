/*
 * Serializable holder of Wi-Fi settings as strings and ints; the b-prefixed fields are ints, not
 * booleans.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevWifiInfor implements Serializable {
	public int bEnable;
	public String sWifiSSID;
	public String sWifiPwd;
	public int iEncrypType;
	public int iAuthType;
	public int bDhcpEnable;
	public String sIpAddr;
	public String sNetmask;
	public String sGateway;
	public String sMacAddr;
}
