/*
 * Extends ComResponse's Result with a DevWifi held in Value.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.DevWifi;

public class GetWifiConfgResponse extends ComResponse {
	public DevWifi Value;
}
