/*
 * Serializable holder of a single int field, usDevVerNo, with no methods.
 */
package com.Player.Source;

import java.io.Serializable;

public class DevInfo implements Serializable {
	public int usDevVerNo;
}
