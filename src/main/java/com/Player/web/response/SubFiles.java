package com.Player.web.response;

import java.io.Serializable;

public class SubFiles implements Serializable {
	private static final long serialVersionUID = 1L;
	public String url_1;
	public String url_2;
	public String url_3;
	public String url_4;
	public String url_5;
}
