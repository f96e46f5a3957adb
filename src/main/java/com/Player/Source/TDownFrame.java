/*
 * Plain holder of a byte array, its length iLen and an int DownOver.
 */
package com.Player.Source;

public class TDownFrame {
	public byte[] iData;
	public int iLen;
	public int DownOver;
}
