/*
 * Holds one storage disk's serial number together with its size and remaining values.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevStorageDisk implements Serializable{
	
	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Storage_Remain;
	public int Storage_Size;	
	public int Serial_No;
}
