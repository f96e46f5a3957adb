/*
 * Serializable holder of a client type, new version, sUrl, description and bForceUpdate.
 */
package com.Player.Source;

import java.io.Serializable;

public class TNewVerInfo implements Serializable {
	public int iClientType;
	public String sNewVersion;
	public String sUrl;
	public String sDescription;
	public int bForceUpdate;
}
