package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Same fields as CloudFiles; keep them in step so both map the same keys.
 */
public class ResponseFileDetailBody  implements Serializable {
//	file_id	字符串	文件id
	public String file_id;
//	url	字符串	文件播放URL
	public String url;
//	file_info	对象	文件信息
	public FileInfos file_info;
//	sub_file	对象	分片文件列表
	public SubFiles sub_file;
//	validity_time	整型	URL有效时间
	public int validity_time;
//	remark	字符串	备注扩展信息
	public String remark;
	public	String	toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
