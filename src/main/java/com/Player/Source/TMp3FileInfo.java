/*
 * Serializable holder of an MP3 file's name, folder, size, duration, bPlaying and volume.
 */
package com.Player.Source;

import java.io.Serializable;

public class TMp3FileInfo implements Serializable {
	public String sFileName;
	public String sFolder;
	public int iFileSize;
	public int iDuration;
	public int bPlaying;
	public int iVolume;
}
