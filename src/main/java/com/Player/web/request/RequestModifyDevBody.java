/*
 * Serializable body describing one node: id, name and type, id_type, vendor, umid, address and
 * port, login user and password, channel and stream numbers, custom_param and update_channelname.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestModifyDevBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public String node_id;
	public String node_name;
	public int node_type;
	public int id_type;
	public int vendor_id;
	public String dev_umid;
	public String dev_addr;
	public int dev_port;
	public String dev_user;
	public String dev_passwd;
	public int dev_ch_no;
	public int dev_stream_no;
	public String custom_param;
	public int update_channelname;
}
