/*
 * Adds a DevCheckUpdateResult Value to the Result code inherited from ComResponse.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevCheckUpdateResult;

public class CheckUpdateResponse extends ComResponse {
	public DevCheckUpdateResult Value;
}
