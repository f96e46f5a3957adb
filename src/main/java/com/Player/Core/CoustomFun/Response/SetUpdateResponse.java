/*
 * Extends ComResponse's Result with a DevSetUpdateResult held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevSetUpdateResult;

public class SetUpdateResponse extends ComResponse {
	public DevSetUpdateResult Value;
}
