package com.Player.Source;

import java.io.Serializable;

public class TLoginParam implements Serializable {
	public String sClientId;
	public int iClientType;
	public String sLanguage;
}
