/*
 * Body for one page of the device list under a parent node, chosen by page index and page size.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevListBody implements Serializable {
	
	private static final long serialVersionUID = -2568015082108116570L;
	public String parent_node_id;
	public int page_index;
	public int page_size;
	
	public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
