/*
 * Holds the upgrade value returned by a device's check-update command.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevCheckUpdateResult implements Serializable{
	
	private static final long serialVersionUID = 6486412332232782850L;
	
	public int upgrade;
}
