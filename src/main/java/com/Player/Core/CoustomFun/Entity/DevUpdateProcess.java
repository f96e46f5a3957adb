/*
 * Holds the pos integer reported while an update is in progress.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevUpdateProcess implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public int pos;
}
