/*
 * Serializable arming setup for one device node, with its watched alarm event codes, arm flags and
 * state codes. Each NotifyStateInfo or ActionStateInfo entry in its arrays describes one notify or
 * action setting.
 */
package com.Player.web.response;

import java.io.Serializable;

public class DevAlarmInfo	implements	Serializable
{
	private static final long serialVersionUID = 8862125546959389737L;
	public String		dev_id;
	public String		node_name;
	public int[]		alarm_events;
	public int			arm_state;
	public int			is_arming;
	public NotifyStateInfo[]	notifies;
	public ActionStateInfo[]		actions;
	public int			action_state;
	public int			notify_state;
}
