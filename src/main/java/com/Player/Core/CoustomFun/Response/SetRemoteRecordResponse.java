/*
 * Extends ComResponse's Result with a DevRemoteRecord held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevRemoteRecord;

public class SetRemoteRecordResponse extends ComResponse {
	public DevRemoteRecord Value;
}
