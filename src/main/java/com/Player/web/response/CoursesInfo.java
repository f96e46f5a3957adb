/*
 * Serializable record of one course entry, with weekday, time, content, name, teacher and teacher
 * phone.
 */
package com.Player.web.response;

import java.io.Serializable;

public class CoursesInfo implements Serializable
{
	private static final long serialVersionUID = -4705009578117102138L;
	public String id;	// 主键id
	public String weekday;	// 星期
	public String time;	// 时间
	public String content;	// 内容
	public String name;
	public String teacher;	// 教师
	public String teacher_phone;	// 教师电话
}
