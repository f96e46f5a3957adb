/*
 * Body asking for details of one file, with the protocol and whether subdirectory files are
 * checked.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFileDetailBody implements Serializable {
    /** 文件ID **/
    public String file_id;
    /** 协议 0:rtsp */
    public int schema;
    /** 是否检查子目录下的文件1:查询,0:不查询 **/
    public int check_sub_file;
    

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
