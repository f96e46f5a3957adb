/*
 * Serializable file record: a name, start and end dates and times split into short and byte
 * fields, then size, type and two int parameters.
 */
package com.Player.Source;

import java.io.Serializable;

public class TVideoFile implements Serializable {
	public String FileName;
	public short syear;
	public short smonth;
	public byte sday;
	public byte shour;
	public byte sminute;
	public byte ssecond;
	public short eyear;
	public short emonth;
	public byte eday;
	public byte ehour;
	public byte eminute;
	public byte esecond;
	public int nFileSize;
	public int nFileType;
	public int nParam1;
	public int nParam2;

	/**
	 * Every field is printed by name. Byte and short fields print as signed decimals, so a byte
	 * set from 200 prints as -56.
	 */
	@Override
	public String toString() {
		return "TVideoFile [" + "FileName=" + FileName
				+ ", syear=" + syear
				+ ", smonth=" + smonth
				+ ", sday=" + sday
				+ ", shour=" + shour
				+ ", sminute=" + sminute
				+ ", ssecond=" + ssecond
				+ ", eyear=" + eyear
				+ ", emonth=" + emonth
				+ ", eday=" + eday
				+ ", ehour=" + ehour
				+ ", eminute=" + eminute
				+ ", esecond=" + esecond
				+ ", nFileSize=" + nFileSize
				+ ", nFileType=" + nFileType
				+ ", nParam1=" + nParam1
				+ ", nParam2=" + nParam2 + "]";
	}
}
