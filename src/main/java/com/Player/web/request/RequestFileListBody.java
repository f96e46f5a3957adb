package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFileListBody implements Serializable {
    public String umid_id;
    /** 0:全部，1：报警 */
    public int file_type ;
    /** 协议 0:rtsp */
    public int schema ;
    /** 通道 */
    public int channel ;
    /** 开始时间 时间格式为yyyy-MM-dd HH:mm:ss 或者时间戳 **/
    public String start_time;
    /** 结束时间 时间格式为yyyy-MM-dd HH:mm:ss 或者时间戳 **/
    public String end_time;
    /** 是否检查子目录下的文件1:查询,0:不查询 **/
    public int check_sub_file;
    
    /**
     * The times are sent exactly as given, with no format check or conversion here. file_type,
     * schema and channel default to 0.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
