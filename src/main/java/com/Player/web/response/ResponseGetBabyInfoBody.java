/*
 * Body for one baby profile: id, name, nickname, birthday, age, contact, phone, address, grade,
 * class name and two picture URLs. All of these are strings, age included.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseGetBabyInfoBody implements Serializable
{
	private static final long serialVersionUID = -5244151072591452671L;
	
	public String id;	// 主键id
	public String name;	// 姓名
	public String nickname;	// 昵称
	public String birthday;	// 生日
	public String age;	// 年龄
	public String contacts;	// 联系人
	public String phone;	// 联系电话
	public String address;	// 地址
	public String grade;	// 年级
	public String class_name;	// 班级名称
	public String big_pic;	// 大图地址
	public String small_pic;	// 小图地址
	
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
