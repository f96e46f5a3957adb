/*
 * Body asking for the state of a list of devices, with a custom flag. need_arm_state is set to 1
 * when the arm state is wanted and 0 when it is not.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class RequestDevStateBody implements Serializable {

	private static final long serialVersionUID = -2808769985649867974L;
	/** 设备集合 **/
    public List<String> devs;
    /** 自定义标记 **/
    public String custom_flag;
    /** 是否需要需要撤防状态0:不需要,1:需要 **/
    public int need_arm_state ;
	
	public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
