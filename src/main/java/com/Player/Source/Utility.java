/*
 * Static time formatter whose hours do not wrap at 24: 90000000 ms gives 25:00:00.
 */
package com.Player.Source;

public class Utility {
	/**
	 * Milliseconds as HH:mm:ss.
	 */
	public static String FormateTime(int ms) {
		int sec = ms / 1000;
		return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
	}
}
