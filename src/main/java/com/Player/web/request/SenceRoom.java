package com.Player.web.request;

import java.io.Serializable;

/** One item of a scene: a room or device and the state it is set to. */
public class SenceRoom implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public int state;
}
