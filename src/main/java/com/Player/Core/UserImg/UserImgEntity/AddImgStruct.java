package com.Player.Core.UserImg.UserImgEntity;

/**
 * A face picture to add to the device's face library; the JPEG itself is read from a file.
 */
public class AddImgStruct {
	public String userId;
	public String userName;
	public int level;
}
