/*
 * Serializable record of one share: the target user, the shared node and the share time.
 */
package com.Player.web.response;

import java.io.Serializable;

public class DevShareInfo implements Serializable
{
	public String to_userid;
	public String node_id;
	public String share_time;
}
