/*
 * Value starts non-null, so it is an empty DevVideoImg until filled.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevVideoImg;

public class GetVideoImgConfigResponse extends ComResponse {
	public DevVideoImg Value = new DevVideoImg();
}
