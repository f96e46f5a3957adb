/*
 * Serializable holder of an operation type, session id, file name, offset, length and data bytes.
 */
package com.Player.Source;

import java.io.Serializable;

public class TFileOpOrder implements Serializable {
	public int iOpType;
	public int iSessionId;
	public String sFileName;
	public int iOffset;
	public int iLength;
	public byte[] pData;
}
