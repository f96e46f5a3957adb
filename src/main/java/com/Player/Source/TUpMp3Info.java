/*
 * Serializable holder of a folder, a file name, a file size and a channel.
 */
package com.Player.Source;

import java.io.Serializable;

public class TUpMp3Info implements Serializable {
	public String sFolder;
	public String sFileName;
	public int iFileSize;
	public int iChannel;
}
