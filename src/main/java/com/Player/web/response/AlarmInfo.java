/*
 * Serializable record of one alarm entry, kept in public fields. It holds the alarm and device
 * ids, owner, device name, event and state codes, time text, info text, big and small image URLs,
 * video file source type, and linked video and image file ids.
 */
package com.Player.web.response;

import java.io.Serializable;

public class AlarmInfo implements Serializable 
{
	private static final long serialVersionUID = 7708459491078600351L;
	public String alarm_id;								// 报警ID
	public String dev_alarm_id;	 				// 设备报警ID
	public String user_id;						// 用户ID
	public String dev_id;						// 设备ID
	public String dev_name;						// 设备名称
	public int alarm_event;						// 警报事件
	public int alarm_state; // 警报状态
	public String alarm_time; // 警报时间
	public String alarm_info;					// 警报信息
	public String alarm_big_img; //警报大图
	public String alarm_small_img; //警报小图
	public int file_source_type; //警报视频文件源类型
	public String link_video_id; // 视频文件id
	public String link_img_id;		//图片文件id

	/**
	 * Only the first nine fields are printed, so images, source type and linked file ids never
	 * appear in this text.
	 */
	@Override
	public String toString() {
		return "AlarmInfo [alarm_id=" + alarm_id + ", dev_alarm_id="
				+ dev_alarm_id + ", user_id=" + user_id + ", dev_id=" + dev_id
				+ ", dev_name=" + dev_name + ", alarm_event=" + alarm_event
				+ ", alarm_state=" + alarm_state + ", alarm_time=" + alarm_time
				+ ", alarm_info=" + alarm_info + "]";
	}
}
