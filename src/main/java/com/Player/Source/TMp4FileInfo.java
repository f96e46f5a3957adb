/*
 * Plain holder of five ints: fps, width, height, totalframenum and totaltime.
 */
package com.Player.Source;

public class TMp4FileInfo {
	public int fps;
	public int width;
	public int height;
	public int totalframenum;
	public int totaltime;
}
