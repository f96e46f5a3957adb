package com.Player.Core.UserImg.UserImgEntity;

/**
 * A face seen by the device compared against its library: the match, its score and both pictures.
 */
public class UserImgCompareInfo {
	public String userId;
	public String userName;
	public int similarity;
	public String time;
	public byte[] snapImg;
	public byte[] libImg;
}
