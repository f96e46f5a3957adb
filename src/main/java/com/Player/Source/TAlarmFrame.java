/*
 * Serializable holder for one alarm event: its source device, channel, type, content, time split
 * into separate fields, two type-dependent parameters, and a state. toString joins every field
 * into a single line for logging.
 */
package com.Player.Source;

import java.io.Serializable;

/**
 * 描述：报警实体类
 */
@SuppressWarnings("serial")
public final class TAlarmFrame implements Serializable{
    /**报警设备地址*/
	public String         Address;
	/**设备端口*/
	public int            Port;	
	/**通道号*/
	public short          Channel;	
	/**设备ID*/
	public String         DeviceID;
	/**报警内容*/
	public String         AlarmInfo;
	/**报警类型*/
	public short          nAlarmType;
		
	/** 报警时间	YYYY--MM--DD HH:HH:SS*/	
	public short          year;
	/**
	 * Only year and month are shorts; day to second are bytes, and their ranges (at most 31 for
	 * day, 24 for hour) fit below the byte maximum of 127.
	 */
	public short          month;    //1-12
	public byte           day;      //1-31
	public byte           hour;	    //1-24
	public byte           minute;
	public byte           second;	

	public int            nParam1;   //如果是移动侦测报警，这里等于0，否则为区域i的值incas 0000 0001=>区域1:0000 0011=>区域12：   区域3
	public int            nParam2;   /* 如果是布尔量，这里等于0，否则为值*/

	/**布尔量：0-------移动侦测需要筛选,0:这个是取消报警，1：这个是报警在进行,2:这个是清除报警*/	
	public int            alarmState; 
	
		
	/**
	 * Lists every field in declaration order; the byte and short fields print as plain signed
	 * decimal numbers.
	 */
	@Override
	public String toString() {
		return "TAlarmFrame [Address=" + Address + ", Port=" + Port + ", Channel=" + Channel + ", DeviceID="
				+ DeviceID + ", AlarmInfo=" + AlarmInfo + ", nAlarmType=" + nAlarmType + ", year=" + year + ", month="
				+ month + ", day=" + day + ", hour=" + hour + ", minute=" + minute + ", second=" + second
				+ ", nParam1=" + nParam1 + ", nParam2=" + nParam2 + ", alarmState=" + alarmState + "]";
	}

}
