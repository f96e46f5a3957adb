/*
 * Serializable reply body listing rooms; each nested Room carries an id, name, img and a list of
 * link_ids strings.
 */
package com.Player.web.response;

import java.util.List;
import java.io.Serializable;

public class ResponseGetRoomsBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<Room> rooms;

	public static class Room implements Serializable {
		public String id;
		public String name;
		public String img;
		public List<String> link_ids;
	}
}
