/*
 * Serializable holder of int year, month, day and minsecond, and byte hour, minute and second.
 */
package com.Player.Source;

import java.io.Serializable;

public class Date_Time implements Serializable {
	public int year;
	public int month;
	public int day;
	public byte hour;
	public byte minute;
	public byte second;
	public int minsecond;
}
