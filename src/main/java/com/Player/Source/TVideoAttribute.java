/*
 * Serializable holder of a channel number, time and name display ints, their positions and a
 * channel name.
 */
package com.Player.Source;

import java.io.Serializable;

public class TVideoAttribute implements Serializable {
	public int iChNo;
	public int bShowTime;
	public int iTimePosX;
	public int iTimePosY;
	public int bShowName;
	public String sChName;
	public int iNamePosX;
	public int iNamePosY;
}
