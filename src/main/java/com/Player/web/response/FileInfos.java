package com.Player.web.response;

import java.io.Serializable;

public class FileInfos implements Serializable {
//	start_time	字符串	开始时间
	public String start_time;
//	end_time	字符串	结束时间
	public String end_time;
//	file_size	整型	文件大小
	public long file_size;
//	file_time	整型	文件时长
	public long file_time;
//	file_type	整型	文件类型
	public int file_type;
//	file_code	整型	视频编码格式
	public int file_code;
}
