/*
 * Body describing one version record: numeric id, enter id, version and model strings, title, URL,
 * create time, type and size, all public. Its toJsonString writes only these fields, without any
 * header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseDeviceLastVersionBody implements Serializable
{
	private static final long serialVersionUID = -4524482133527206281L;
	
	public int    id;
	public String     enter_id;
	public String     version;
	public String       model;
	public String       title;
	public String      url;
	public String  create_time;
	public int      type;
	public int      size;
	
	public String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
