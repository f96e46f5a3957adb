/*
 * Plain holder of long start and end times and int frame total, size and frame rate.
 */
package com.Player.Source;

public class Mp4RecordInfo {
	public long startTime;
	public long endTime;
	public int framesTotal;
	public int size;
	public int iVideoFrameRate;
}
