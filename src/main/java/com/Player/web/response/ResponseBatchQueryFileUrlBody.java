/*
 * Body holding a list of CloudFiles entries.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBatchQueryFileUrlBody  implements Serializable {
	/**
	 * Starts as an empty ArrayList, not null, so callers can add entries straight away.
	 */
	public	List<CloudFiles>	file_list = new ArrayList<>();

	public	String toJsonString()
	{
		return	JSON.toJSONString(this);
	}
}
