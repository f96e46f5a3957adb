/*
 * Holds one SD card's serial number, total size and remaining size as ints.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevSdcardInfo implements Serializable{

	
	public int iSerialNo;						//sdcard编号
	public int dwStorageSize;					//sdcard总容量
	public int dwRemainSize;					//sdcard剩余容量

	@Override
	public String toString() {
		// Prints all three fields under the "TDevSdardInfo" label.
		return "TDevSdardInfo [iSerialNo=" + iSerialNo + ", dwStorageSize="
				+ dwStorageSize + ", dwRemainSize=" + dwRemainSize + "]";
	}
}
