/*
 * Serializable body naming a node_id and dev_id with a new dev_ch_num.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestModifyDevBodyNum implements Serializable {
	private static final long serialVersionUID = 1L;
	public String node_id;
	public String dev_id;
	public int dev_ch_num;
}
