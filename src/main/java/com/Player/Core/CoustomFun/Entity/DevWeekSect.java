/*
 * Holds one week entry of a record plan: the week number and its DevTime windows.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;
import java.util.List;

public class DevWeekSect implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;

	public int week;
	public List<DevTime> Time;
}
