package com.Player.web.response;

import java.io.Serializable;

/** Reply of the newer envelope: code 200 = success. */
public class ResponseNewBaseDictionary implements Serializable {
	private static final long serialVersionUID = 1L;
	public int code;
	public String msg;
}
