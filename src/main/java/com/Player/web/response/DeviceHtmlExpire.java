package com.Player.web.response;

import java.io.Serializable;

public class DeviceHtmlExpire implements Serializable {
//	type	整型	支付类型
	public int type;
//	type_name	字符串	支付类型名称
	public String type_name;
//	expire_time	字符串	过期时间
	public String expire_time;
//	conn_count	整型	支付数目
	public int conn_count;
	public String dev_umid;	// 设备umid
//	url 	字符串	URL
	public String url;
//	URL到期时间
	public String url_expire_time;
}
