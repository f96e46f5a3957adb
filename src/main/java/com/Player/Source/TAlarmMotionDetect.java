/*
 * Holds one channel's motion-detection alarm settings as plain public fields, and adds only a
 * toString that prints every field in declaration order. Nothing here checks or links the values
 * to each other.
 */
package com.Player.Source;

import java.io.Serializable;
import java.util.Arrays;

public final class TAlarmMotionDetect implements Serializable
{
	public int iChNo;
	public int bIfEnable;
	public int bFuncEnable_Level;
	public int bFuncEnable_Region;
	public int bFuncEnable_Photo;
	public int bFuncEnable_Record;
	public int bFuncEnable_AlarmOut;
	public int bFuncEnable_Beep;
	public int iLevel;
	public String[] sRegion;
	/**
	 * Starts as 32 zeroed entries, while sRegion starts null until a caller assigns it.
	 */
	public long[] iRegion=new long[32];
	public int bPhotoEnable;
	public int bRecordEnable;
	public int iRecordDelayedTime;
	public int bAlarmOutEnable;
	public int iAlarmOutDelayedTime;
	public int bBeepEnable;
	public int bEmailEnable;
	
	@Override
	public String toString() {
		// Arrays.toString prints "null" for an unassigned sRegion instead of throwing, so this is
		// safe to call on a partly filled object.
		return "TAlarmMotionDetect{" +
				"iChNo=" + iChNo +
				", bIfEnable=" + bIfEnable +
				", bFuncEnable_Level=" + bFuncEnable_Level +
				", bFuncEnable_Region=" + bFuncEnable_Region +
				", bFuncEnable_Photo=" + bFuncEnable_Photo +
				", bFuncEnable_Record=" + bFuncEnable_Record +
				", bFuncEnable_AlarmOut=" + bFuncEnable_AlarmOut +
				", bFuncEnable_Beep=" + bFuncEnable_Beep +
				", iLevel=" + iLevel +
				", sRegion=" + Arrays.toString(sRegion) +
				", iRegion=" + Arrays.toString(iRegion) +
				", bPhotoEnable=" + bPhotoEnable +
				", bRecordEnable=" + bRecordEnable +
				", iRecordDelayedTime=" + iRecordDelayedTime +
				", bAlarmOutEnable=" + bAlarmOutEnable +
				", iAlarmOutDelayedTime=" + iAlarmOutDelayedTime +
				", bBeepEnable=" + bBeepEnable +
				", bEmailEnable=" + bEmailEnable +
				'}';
	}
	
	
	
}
