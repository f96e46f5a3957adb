/*
 * Body of three strings, sys_id, comp_id and data. toJsonString serializes it alone.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestClearUserByDeviceIdBody implements Serializable {

    public String sys_id;
    

    public String comp_id;
    

    public String data;
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
    
}
