/*
 * Holds one child value used in per-child device commands.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevChlidCommand implements Serializable{
	
	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Child;
}
