/*
 * Holds wired network settings: a DHCP flag and the IP address, netmask, gateway and MAC strings.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevWiredNet implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Net_DHCP;
	public String Net_IPAddr;
	public String Net_Netmask; 
	public String Net_Gateway; 
	public String Net_Mac;
}
