/*
 * Serializable holder of a channel number and four int image colour settings.
 */
package com.Player.Source;

import java.io.Serializable;

public class TImageColor implements Serializable {
	public int iChNo;
	public int iBrightness;
	public int iContrast;
	public int iSaturation;
	public int iHue;
}
