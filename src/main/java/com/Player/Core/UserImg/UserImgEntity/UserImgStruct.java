package com.Player.Core.UserImg.UserImgEntity;

/**
 * One entry of the device's face library.
 */
public class UserImgStruct {
	public int index;
	public String userId;
	public String userName;
	public int level;
	public int imgSize;
}
