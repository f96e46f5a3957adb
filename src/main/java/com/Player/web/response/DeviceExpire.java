package com.Player.web.response;

import java.io.Serializable;

/**
 * DeviceHtmlExpire repeats these four fields and adds dev_umid and URL fields.
 */
public class DeviceExpire implements Serializable {
//	type	整型	支付类型
	public int type;
//	type_name	字符串	支付类型名称
	public String type_name;
//	expire_time	字符串	过期时间
	public String expire_time;
//	conn_count	整型	支付数目
	public int conn_count;
}
