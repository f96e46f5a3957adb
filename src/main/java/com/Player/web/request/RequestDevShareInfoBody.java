/*
 * Body carrying only a device ID, serialized alone by toJsonString.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevShareInfoBody  implements Serializable {
    public String dev_id;
    
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
    
}
