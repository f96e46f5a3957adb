/*
 * Serializable record of one cookbook entry, with weekday, time, content, name and two picture
 * URLs.
 */
package com.Player.web.response;

import java.io.Serializable;

public class CookbookInfo implements Serializable
{
	private static final long serialVersionUID = 6024160170470373595L;
	public String id;	// 主键id
	public String weekday;	// 星期
	public String time;	// 时间
	public String content;	// 内容
	public String name;
	public String big_pic;	// 大图URL
	public String small_pic;	// 小图URL
}
