package com.Player.Source;

import java.io.Serializable;

public class TLockControl implements Serializable {
	public int iLockNo;
	public int iAction;
	public String sPassword;
}
