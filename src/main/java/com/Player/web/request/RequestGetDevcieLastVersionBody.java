/*
 * Body naming an enter_id, a device model and a client language, serialized alone by toJsonString.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDevcieLastVersionBody  implements Serializable{

    public String enter_id;
    public String model;
    public int client_lang;
    
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
