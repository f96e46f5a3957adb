/*
 * Generic response pairing a header h with a body b of any type T. The isLocalLogin flag defaults
 * to false, and toJsonString serializes all three.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseCommonNew<T> implements Serializable {
  public Header h;
  public T b;
  public boolean isLocalLogin = false;

  public String toJsonString() {
    return JSON.toJSONString(this);
  }
}
