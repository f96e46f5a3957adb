/*
 * Serializable holder of model, serial number and software version strings and a channel count.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevSystemInfo implements Serializable {
	public String sDevModel;
	public String sSerialNo;
	public String sSoftwareVer;
	public int iChNum;
}
