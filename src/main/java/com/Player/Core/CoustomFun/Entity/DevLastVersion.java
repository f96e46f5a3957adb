/*
 * Holds the nsv version string reported for a device.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevLastVersion implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public String nsv;
}
