/*
 * Login reply made of the ResponseCommon fields plus body b; toJsonString serializes the whole
 * object, body included, through fastjson.
 */
package com.Player.web.response.scs;

import com.Player.web.response.ResponseCommon;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseLoginSCS extends ResponseCommon implements Serializable {

	public ResponseLoginBodySCS b;
	
	@Override
	public String toJsonString(){
		
		return JSON.toJSONString(this);
	};

}
