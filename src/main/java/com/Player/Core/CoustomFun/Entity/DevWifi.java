/*
 * Holds a device's Wi-Fi settings: a DHCP flag, IP address, netmask, gateway and MAC strings, plus
 * the network name, password, encryption and authentication strings.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevWifi implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Net_DHCP;
	public String Net_IPAddr;
	public String Net_Netmask; 
	public String Net_Gateway; 
	public String Net_Mac;
	public String Wifi;
	public String Wifi_Pwd;
	public String EncrypType;
	public String AuthType;
	
}
