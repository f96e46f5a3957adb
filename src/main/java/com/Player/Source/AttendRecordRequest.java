/*
 * Serializable holder of two TDateTime bounds, a user id, a start index and a count.
 */
package com.Player.Source;

import java.io.Serializable;

public class AttendRecordRequest implements Serializable {
	public TDateTime tBeginTime;
	public TDateTime tEndTime;
	public String sUserId;
	public int iStartIndex;
	public int iCount;
}
