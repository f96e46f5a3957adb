/*
 * Serializable holder of a single password string, sPassword.
 */
package com.Player.Source;

import java.io.Serializable;

public class TLockControl implements Serializable {
	public String sPassword;
}
