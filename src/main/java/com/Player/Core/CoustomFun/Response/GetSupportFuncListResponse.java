/*
 * Extends ComResponse's Result with a DevSupportFuncList held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevSupportFuncList;

public class GetSupportFuncListResponse extends ComResponse {
	public DevSupportFuncList Value;
}
