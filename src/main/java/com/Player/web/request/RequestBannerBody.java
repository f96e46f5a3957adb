/*
 * Banner request body giving client type, client ID and custom flag. toJsonString serializes only
 * these.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestBannerBody implements Serializable {

    private static final long serialVersionUID = -901035219895641704L;
    
    public int client_type;
    public String client_id;
    public String custom_flag;
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
