/*
 * Holds the list of DevStorageDisk entries reported by a device.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;
import java.util.List;

public class DevStorageInfo implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public List<DevStorageDisk> disk;
}
