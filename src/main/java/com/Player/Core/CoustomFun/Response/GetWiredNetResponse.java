/*
 * Extends ComResponse's Result with a DevWiredNet held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevWiredNet;

public class GetWiredNetResponse extends ComResponse {
	public DevWiredNet Value;
}
