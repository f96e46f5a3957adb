package com.Player.web.response.scs;

import com.alibaba.fastjson.JSON;

public class ResponseLoginBodySCS {

	public int  prop_id;			//属性 ，位定义。LSB: 0-未设置；1-已设置推送用户
	public String   img;			//用户头像IMG数据，BASE64编码
	public String   user_name;		//用户名
	public String   last_login;		//用户最后登录时间
	public String   user_email;		//用户邮箱
	public String 	user_phone;		//用户手机号码



	public String toJsonString(){

		return JSON.toJSONString(this);
	};
}
