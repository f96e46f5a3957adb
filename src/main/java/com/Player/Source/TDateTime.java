/*
 * Serializable date and time in six int fields.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDateTime implements Serializable {
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMinute;
	public int iSecond;

	/**
	 * toString prints each field by name without padding, so a month of 3 shows as 3, not 03.
	 */
	@Override
	public String toString() {
		return "TDateTime [" + "iYear=" + iYear
				+ ", iMonth=" + iMonth
				+ ", iDay=" + iDay
				+ ", iHour=" + iHour
				+ ", iMinute=" + iMinute
				+ ", iSecond=" + iSecond + "]";
	}
}
