/*
 * Holds a device's identity and status: serial, model, type, version strings, channel count and
 * two cloud integers.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevDeviceInfo implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public String Enter_Id;
	public int Channel_Num;
	public String P2P_Version;
	
	public String Dev_Serial;
	public String SYS_Version;
	public String Dev_Model;
	public String Dev_Type;
	
	public int Cloud_Fail;
	public int Cloud_State;

}
