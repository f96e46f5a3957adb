package com.Player.Core.UserImg.UserImgEntity;

/**
 * A face picture the device snapped.
 */
public class UserImgSnapImgInfo {
	public String time;
	public byte[] snapImg;
}
