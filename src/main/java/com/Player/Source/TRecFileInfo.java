/*
 * Serializable record of a file name, its begin and end date and time as separate int fields, then
 * size, type and two int parameters.
 */
package com.Player.Source;

import java.io.Serializable;

public class TRecFileInfo implements Serializable {
	public String sFileName;
	public int iBeginYear;
	public int iBeginMonth;
	public int iBeginDay;
	public int iBeginHour;
	public int iBeginMinute;
	public int iBeginSecond;
	public int iEndYear;
	public int iEndMonth;
	public int iEndDay;
	public int iEndHour;
	public int iEndMinute;
	public int iEndSecond;
	public int iFileSize;
	public int iFileType;
	public int iParam1;
	public int iParam2;
}
