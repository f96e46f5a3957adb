/*
 * Serializable holder of a version string and two ints, iUpgradeState and iProgress.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevVersionInfo implements Serializable {
	public String sVersion;
	public int iUpgradeState;
	public int iProgress;
}
