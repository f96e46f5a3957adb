/*
 * Serializable holder of a device's id, name, IP address, port, netmask, gateway, MAC, channel
 * count and dwVendorId.
 */
package com.Player.Source;

import java.io.Serializable;

public class TSearchDev implements Serializable {
	public String sDevId;
	public String sDevName;
	public String sIpaddr;
	public int usPort;
	public String sNetmask;
	public String sGateway;
	public String sMacAddr;
	public int usChNum;
	public int dwVendorId;
}
