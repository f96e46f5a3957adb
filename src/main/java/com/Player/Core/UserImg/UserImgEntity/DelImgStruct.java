/*
 * Holds only userId, a field that AddImgStruct and UserImgStruct also carry.
 */
package com.Player.Core.UserImg.UserImgEntity;

public class DelImgStruct {
	public String userId;
}
