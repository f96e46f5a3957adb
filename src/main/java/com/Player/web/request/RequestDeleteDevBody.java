package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteDevBody implements Serializable {

	private static final long serialVersionUID = 4550064449360076541L;
	/** 节点ID **/
	public String node_id;
	/** 删除类型 **/
	public int node_type;  //0,1,2
	/** 分享来源 **/
	public String share_sou;
	/** 分享目标 **/
	public String share_to;
	/** 节点ID集合 **/
	public String[] node_ids;
	/** umid id **/
	public String dev_id;
	/** 业务ID类型, 0 区域, 1 节点 **/
	public int  id_type;
	/** 设备类型, 取值可为 0 普通摄像头，20:门口机 **/
	public int dev_type;
	
	/**
	 * Null ID fields are left out. node_type, id_type and dev_type are always sent, with 0 when
	 * unset.
	 */
	public String toJsonString() {
	    return JSON.toJSONString(this);
	}
}
