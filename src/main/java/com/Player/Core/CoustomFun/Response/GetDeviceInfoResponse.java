/*
 * Extends ComResponse's Result with a DevDeviceInfo held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevDeviceInfo;

public class GetDeviceInfoResponse extends ComResponse {
	public DevDeviceInfo Value;
}
