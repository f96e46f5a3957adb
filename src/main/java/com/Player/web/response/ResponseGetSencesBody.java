/*
 * Serializable reply body listing scenes; each nested Sence carries an id, name, img and
 * scene_items, reusing the request-side SenceRoom type for its items.
 */
package com.Player.web.response;

import com.Player.web.request.SenceRoom;

import java.util.List;
import java.io.Serializable;

public class ResponseGetSencesBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<Sence> scenes;

	public static class Sence implements Serializable {
		public String id;
		public String name;
		public String img;
		public List<SenceRoom> scene_items;
	}
}
