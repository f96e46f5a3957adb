/*
 * Extends ComResponse's Result with the DevCodeConfig settings held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevCodeConfig;

public class GetCodeConfigResponse extends ComResponse {
	public DevCodeConfig Value;
}
