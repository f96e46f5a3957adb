/*
 * Holds one network card's settings: name, MAC, DHCP flag, IP address, netmask and gateway.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevIpInfo implements Serializable{

	/**
	 * The string fields start as "" rather than null, so toString and callers see empty text until
	 * the fields are filled.
	 */
	public String sNetcardName = "";
	public String sMac = "";
	public int bDhcpEnable;						//是否开启Dhcp
	public String sIpaddr = "";					     //远程连接ip地址
	public String sNetmask = "";	 					  //子网掩码
	public String sGateway = "";					      //网关
	
	@Override
	public String toString() {
		return "TDevIpInfo [sNetcardName=" + sNetcardName + ", sMac=" + sMac
				+ ", bDhcpEnable=" + bDhcpEnable + ", sIpaddr=" + sIpaddr
				+ ", sNetmask=" + sNetmask + ", sGateway=" + sGateway + "]";
	}
}
