/*
 * Share request body naming the target user, opcode, share type, node IDs and device rights.
 * toJsonString serializes only this body.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RequestAddDeviceShareInfoBody implements Serializable {

    public String to_userid;
    public int opcode;
    public int share_type;
    public List<String> node_ids;
    public List<Integer> dev_rights;
    
    
    
    
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
