/*
 * Carries one pushed alarm record: its ids, device name, type, time, state, free text and two
 * integer parameters. Only toString adds behaviour.
 */
package com.Player.Source;

import java.io.Serializable;

public class TAlarmPushInfor implements Serializable{
	
	public String sAlarmRecordId;
	
	public String sDevId;
	public String sDevName;
	
	public int iAlarmType;
	/**
	 * The alarm time is held as a String, and nothing here parses or checks its format.
	 */
	public String tAlarmTime;
	public int iAlarmState;
	
	public String sAlarmInfo;
	
	public int dwParam1;
	public int dwParam2;
	
	@Override
	public String toString() {
		return "TAlarmPushInfor [" +
				"sAlarmRecordId=" + sAlarmRecordId +
				", sDevId=" + sDevId +
				", sDevName=" + sDevName +
				", iAlarmType=" + iAlarmType +
				", tAlarmTime=" + tAlarmTime +
				", iAlarmState=" + iAlarmState +
				", sAlarmInfo=" + sAlarmInfo + 
				", dwParam1=" + dwParam1 +
				", dwParam2=" + dwParam2 +
				"]";
	}
	
	
}
