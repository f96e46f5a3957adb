package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class DevicePayments implements Serializable {
//	item_id	字符串	设备唯一id
	public String item_id;
//	expire	数组	参数内容
	public List<DeviceExpire> expire;
	/**
	 * An int, so it reads 0 when never set.
	 */
	public int id;
}
