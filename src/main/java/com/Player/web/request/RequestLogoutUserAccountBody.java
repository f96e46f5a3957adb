/*
 * Serializable body that declares no fields beyond its serialVersionUID.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLogoutUserAccountBody implements Serializable {
	private static final long serialVersionUID = 1L;
}
