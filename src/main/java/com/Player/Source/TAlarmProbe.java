/*
 * Carries one channel's probe (sensor) alarm settings as public int fields, with a toString that
 * prints each field in declaration order. No value is checked or derived here.
 */
package com.Player.Source;

import java.io.Serializable;

public final class TAlarmProbe implements Serializable
{
	public int iChNo; 
	public int bIfEnable;
	public int bFuncEnable_SensorType;
	public int bFuncEnable_Photo;
	public int bFuncEnable_Record;
	public int bFuncEnable_AlarmOut;
	public int bFuncEnable_Beep;
	public int iSensorType;
	public int bPhotoEnable;
	public int bRecordEnable;
	public int iRecordDelayedTime;
	public int bAlarmOutEnable;
	public int iAlarmOutDelayedTime;
	public int bBeepEnable;
	@Override
	public String toString() {
		// Lists fields in declaration order, so a field added to the class must also be added here
		// or it will not appear in logs.
		return "TAlarmProbe [iChNo=" + iChNo + ", bIfEnable=" + bIfEnable
				+ ", bFuncEnable_SensorType=" + bFuncEnable_SensorType
				+ ", bFuncEnable_Photo=" + bFuncEnable_Photo
				+ ", bFuncEnable_Record=" + bFuncEnable_Record
				+ ", bFuncEnable_AlarmOut=" + bFuncEnable_AlarmOut
				+ ", bFuncEnable_Beep=" + bFuncEnable_Beep + ", iSensorType="
				+ iSensorType + ", bPhotoEnable=" + bPhotoEnable
				+ ", bRecordEnable=" + bRecordEnable + ", iRecordDelayedTime="
				+ iRecordDelayedTime + ", bAlarmOutEnable=" + bAlarmOutEnable
				+ ", iAlarmOutDelayedTime=" + iAlarmOutDelayedTime
				+ ", bBeepEnable=" + bBeepEnable + "]";
	}
	
	
	 
}
