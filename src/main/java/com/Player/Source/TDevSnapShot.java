/*
 * Serializable holder of a channel number, a file name, picture bytes and their length iPicLen.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevSnapShot implements Serializable {
	public int iChNo;
	public String sFileName;
	public byte[] pPicData;
	public int iPicLen;
}
