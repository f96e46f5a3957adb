/*
 * Holds one channel's image settings: brightness, contrast, hue and saturation.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevVideoImg implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Brightness;
	public int Channel;	
	public int Contrast;
	public int Hue;
	public int Saturation;
}
