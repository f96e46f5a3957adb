/*
 * Serializable body with one integer share_type field, zero unless set.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetDeviceShareInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public int share_type;
}
