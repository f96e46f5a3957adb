package com.Player.web.websocket;

import java.io.Serializable;

/**
 * The "h" part of every request and reply: i = message id, v = protocol version, s = session,
 * e = result code (200 = success).
 */
public class Header implements Serializable {
	private static final long serialVersionUID = 1L;
	public int i;
	public int v;
	public String s;
	public int e;
}
