/*
 * Serializable holder of the ints bIfAllPop and iUserPopNum and the byte array ucUserPopTable.
 */
package com.Player.Source;

import java.io.Serializable;

public class TLoginBackParam implements Serializable {
	public int bIfAllPop;
	public int iUserPopNum;
	public byte[] ucUserPopTable;
}
