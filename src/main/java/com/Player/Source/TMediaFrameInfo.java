/*
 * Plain, non-serializable holder of two ints, iFrameDataLen and iFrameFlag.
 */
package com.Player.Source;

public class TMediaFrameInfo {
	public int iFrameDataLen;
	public int iFrameFlag;
}
