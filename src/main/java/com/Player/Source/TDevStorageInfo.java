/*
 * Serializable holder of a disk count and a TDevSdcardInfo array.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevStorageInfo implements Serializable {
	public int iDiskNum;
	public TDevSdcardInfo[] tDisk;

	/**
	 * Arrays.toString prints each element, and prints "null" when the array itself is null.
	 */
	@Override
	public String toString() {
		return "TDevStorageInfo [" + "iDiskNum=" + iDiskNum
				+ ", tDisk=" + java.util.Arrays.toString(tDisk) + "]";
	}
}
