/*
 * Extends ComResponse's Result with a DevRecordPlan held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevRecordPlan;

public class GetRecordPlanResponse extends ComResponse {
	public DevRecordPlan Value;
}
