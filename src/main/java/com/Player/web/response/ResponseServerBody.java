/*
 * Serializable body of auth, ust, open and pay addresses with ports; the strings start empty, so
 * an absent address reads as "" rather than null.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseServerBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String auth_ip = "";
	public int http_port;
	public String ust_ip = "";
	public int ust_port;
	public String open_ip = "";
	public int open_port;
	public String pay_ip = "";
	public int pay_port;
}
