/*
 * Serializable record of one notice, with an id, title, time and content, all strings.
 */
package com.Player.web.response;

import java.io.Serializable;

public class NoticeInfomation implements Serializable  
{
	private static final long serialVersionUID = 3603490878359320311L;
	public String id;					// 主键id
	public String title;        // 标题
	public String time;                   // 时间
	public String content;                // 内容
	
}
