/*
 * Body for adding or editing a device node. It gives the node's place in the tree, the connection
 * mode and address, login details, and the channel and stream to use. It is built either empty,
 * with fields set one by one, or through the all-argument constructor. It is then serialized by
 * itself or as the b of a RequestAddDev.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RequestAddDevBody implements Serializable {

	private static final long serialVersionUID = 4481404123546080848L;
	public int node_type;
	public String parent_node_id;
	public String node_name ;
	public int conn_mode ; //0：Umid 1：P2P 2：网络
	public int vendor_id ;
	public String dev_umid ;  //修改必传
	public String dev_addr;
	public int dev_port;
	public String dev_user;
	public String dev_passwd;
	public int dev_ch_num;
	public int dev_ch_no;
	public int dev_stream_no;
	public int dev_type;  //设备类型：0-普通设备；1-门口机
	public List<String> sub_names ;
	public int only_umid;
	public int limit_appid;      
	public String custom_param;
	
	/**
	 * Copies each argument into the field of the same name. node_type and parent_node_id are not
	 * among them, so they stay 0 and null until set directly.
	 */
	public RequestAddDevBody(String node_name, int conn_mode, int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user, 
	        String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names, int only_umid, int limit_appid, String custom_param) {
	    this.node_name = node_name;
	    this.conn_mode = conn_mode;
	    this.vendor_id = vendor_id;
	    this.dev_umid = dev_umid;
	    this.dev_addr = dev_addr;
	    this.dev_port = dev_port;
	    this.dev_user = dev_user;
	    this.dev_passwd = dev_passwd;
	    this.dev_ch_num = dev_ch_num;
	    this.dev_ch_no = dev_ch_no;
	    this.dev_stream_no = dev_stream_no;
	    this.dev_type = dev_type;
	    this.sub_names = sub_names;
	    this.only_umid = only_umid;
	    this.limit_appid = limit_appid;
	    this.custom_param = custom_param;
	}
	public RequestAddDevBody(){
		
	}
	
	public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
