/*
 * Serializable holder of an int vendor id and a vendor name string.
 */
package com.Player.Source;

import java.io.Serializable;

public class TVendor implements Serializable {
	public int iVendorId;
	public String sVendorName;
}
