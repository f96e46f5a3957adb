package com.Player.Source;

import java.io.Serializable;

public class TDevVersionInfo implements Serializable {
	public String sVersion;
	public String sUrl;
	public int iFileSize;
	public int iUpgradeState;
	public int iProgress;
}
