/*
 * Holds one schedule window: start and end time strings plus two integer flags.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevTime implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public String StartTime;
	public String EndTime;
	public int OpenGeneral;
	public int OpenCheckAlarm;
}
