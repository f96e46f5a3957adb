/*
 * Serializable pair of a notify type code and its parameter string.
 */
package com.Player.web.response;

import java.io.Serializable;

public class NotifyStateInfo	implements	Serializable
{
	public int	notify_type;
	public String notify_param;
}
