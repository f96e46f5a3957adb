/*
 * Holds a device command's result: an integer ret plus the response JSON text.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevResponse implements Serializable {

	public int ret;
	public String responseJson;
}
