/*
 * Extends ComResponse's Result with a DevUpdateProcess held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevUpdateProcess;

public class GetUpdateProcessResponse extends ComResponse {
	public DevUpdateProcess Value;
}
