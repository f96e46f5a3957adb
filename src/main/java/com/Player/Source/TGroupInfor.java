/*
 * Serializable holder of two strings, a group id and a group name.
 */
package com.Player.Source;

import java.io.Serializable;

public class TGroupInfor implements Serializable {
	public String sGroupId;
	public String sGroupName;
}
