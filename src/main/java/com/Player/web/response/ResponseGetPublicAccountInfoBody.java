/*
 * Serializable reply body with three strings: id, name and desc.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseGetPublicAccountInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String desc;
}
