/*
 * Serializable holder for five integer settings of one alarm action, all public fields and no
 * behavior.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ActionStateInfo	implements Serializable
{
	public int	action_type;
	public int stop_type;
	public int capture_interval;
	public int action_total_time;
	public int ptz_cruise_id;
}
