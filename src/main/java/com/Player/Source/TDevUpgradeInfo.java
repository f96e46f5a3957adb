/*
 * Serializable holder of model, current and new version strings, sUrl, file size and an int
 * bNeedUpgrade.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevUpgradeInfo implements Serializable {
	public String sDevModel;
	public String sCurVersion;
	public String sNewVersion;
	public String sUrl;
	public int iFileSize;
	public int bNeedUpgrade;
}
