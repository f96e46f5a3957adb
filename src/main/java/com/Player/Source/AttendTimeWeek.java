/*
 * Serializable holder of two int arrays, iWorkStart and iWorkEnd, plus an int iWeekMask.
 */
package com.Player.Source;

import java.io.Serializable;

public class AttendTimeWeek implements Serializable {
	public int[] iWorkStart;
	public int[] iWorkEnd;
	public int iWeekMask;
}
