/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.Player.web.response;

import java.io.Serializable;

public class SubFiles implements Serializable {
	private static final long serialVersionUID = 1L;
}
