/*
 * Serializable record of one cloud-stored device file. It holds the device umid, channel, stream,
 * time texts, file name, URL and size, creation mode, source type, alarm event and linked file id,
 * all in public fields.
 */
package com.Player.web.response;

import java.io.Serializable;

/**
 * 设备云存储告警信息
 */
public class DeviceCloudStorageInfo implements Serializable
{
	public int 		id;
	public String     umid;        	// 设备唯一ID
	public int    channel;     // 通道
	public int     stream;       // 码流
	public String     start_time; // 点播开始时间
	public String    file_name;  // 文件名
	public String    file_url;       // 文件URL
	public String     upload_time; // 上传时间
	public String     file_time;
	public String    end_time;
	public int     create_mode; // 创建方式
	public String     create_time;
	public int   file_source_type; 			// 文件源类型
	public int   alarm_event; 							//告警类型
	public String    link_file_id; 						//告警关联文件Id
	public String file_size; 									//文件大小
	/**
	 * The only boolean field; it stays false until set, so a fresh record reads as not downloaded.
	 */
	public boolean    haveDownLoad; 					//是否下载
	
}
