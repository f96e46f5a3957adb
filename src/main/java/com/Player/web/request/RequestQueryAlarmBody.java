/*
 * Serializable alarm-query body: page_index and page_size with a sort string, filters by user, one
 * dev_id or a dev_ids array, alarm_events and a start_time to end_time range, plus client
 * identity.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryAlarmBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public int page_index;
	public int page_size;
	public String sort;
	public String user_id;
	public String dev_id;
	public String[] dev_ids;
	public int[] alarm_events;
	public String start_time;
	public String end_time;
	public String custom_flag;
	public int client_type;
	public String client_id;
	public int no_login_mode;
}
