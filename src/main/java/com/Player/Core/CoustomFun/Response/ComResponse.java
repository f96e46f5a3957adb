package com.Player.Core.CoustomFun.Response;

/**
 * Reply to a custom-function request: Result is 1 on success, 0 on failure, -1 when the device does
 * not support the operation.
 */
public class ComResponse {
	public int Result;
}
