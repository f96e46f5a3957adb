/*
 * Extends ComResponse's Result with a DevStorageInfo held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevStorageInfo;

public class GetStorageInfoResponse extends ComResponse {
	public DevStorageInfo Value;
}
