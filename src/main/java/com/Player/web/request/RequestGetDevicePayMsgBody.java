/*
 * Serializable body holding one list of device strings in devs.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestGetDevicePayMsgBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<String> devs;
}
