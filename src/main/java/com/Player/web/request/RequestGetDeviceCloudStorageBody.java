/*
 * Serializable request body: a camera list, page index and size, the ints create_mode and
 * alarm_event, and start and end time strings. Its nested camera class declares no fields.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestGetDeviceCloudStorageBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<camera> cameras;
	public int page_index;
	public int page_size;
	public int create_mode;
	public int alarm_event;
	public String start_time;
	public String end_time;

	public static class camera implements Serializable {
	}
}
