/*
 * Base response with a header h and an isLocalLogin flag that defaults to false. toJsonString
 * passes the runtime object to fastjson, so subclass fields come out too.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseCommon implements Serializable {
  public Header h;
  public boolean isLocalLogin = false;

  public String toJsonString() {
    return JSON.toJSONString(this);
  }
}
