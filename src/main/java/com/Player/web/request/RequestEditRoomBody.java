/*
 * Body for editing a room: the add-room fields plus the id of the room to change.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RequestEditRoomBody implements Serializable {
    public String id;
    public String name;
    public String img;
    public List<String> link_ids;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
