/*
 * Body setting the order value of one device node. toJsonString serializes it alone.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevNodeOrderBody  implements Serializable {
    public String node_id;
    public int node_order;
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
    
}
