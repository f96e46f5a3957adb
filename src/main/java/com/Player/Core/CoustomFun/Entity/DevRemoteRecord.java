/*
 * Holds a single integer switch value for a remote record command.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevRemoteRecord implements Serializable {

	private static final long serialVersionUID = 6486412332232782850L;

	public int swtich;
}
