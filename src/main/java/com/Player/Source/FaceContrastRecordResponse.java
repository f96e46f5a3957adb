/*
 * Serializable holder of an int ret, a total iTotal and a list of strings.
 */
package com.Player.Source;

import java.io.Serializable;
import java.util.ArrayList;

public class FaceContrastRecordResponse implements Serializable {
	public int ret;
	public int iTotal;
	public ArrayList<String> records;
}
