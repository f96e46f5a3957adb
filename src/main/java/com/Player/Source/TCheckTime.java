/*
 * Holds an enable flag and a begin and end time, each split into hour, minute and second.
 */
package com.Player.Source;

public final class TCheckTime
{
	public int bIfEnable;
	
	public int iBeginHour;
	
	public int iBeginMinute;
	
	public int iBeginSecond;
	
	public int iEndHour;
	
	public int iEndMinute;
	
	public int iEndSecond;
}
