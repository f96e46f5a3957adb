/*
 * Serializable node record: an int type, string node and parent ids, a name, a connection mode and
 * parameter, and a byte table with its count.
 */
package com.Player.Source;

import java.io.Serializable;

public class TFileListNode implements Serializable {
	public int iNodeType;
	public String dwNodeId;
	public String dwParentNodeId;
	public String sNodeName;
	public int iConnMode;
	public String sConnParam;
	public int iDevPopNum;
	public byte[] ucDevPopTable;
}
