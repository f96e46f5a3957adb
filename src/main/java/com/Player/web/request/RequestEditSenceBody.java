/*
 * Body for editing a scene: the add-scene fields plus the id of the scene to change.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RequestEditSenceBody implements Serializable {
    public String id;
    public String img;
    public String name;
    public List<SenceRoom> scene_items;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
