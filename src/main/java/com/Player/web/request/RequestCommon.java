/*
 * Base envelope that the request classes extend: header h, extras r and body b. Each subclass
 * declares its own typed b, which hides the one here. Serializing rebuilds r on each call from the
 * client core and the body's no_login_mode, so h must be set beforehand.
 */
package com.Player.web.request;

import com.Player.web.websocket.ClientCore;
import com.Player.web.websocket.Header;
import com.Player.web.websocket.Rextra;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RequestCommon implements Serializable{
	
    private static final long serialVersionUID = 9066317065165360334L;
    public Header h;
	public Rextra r;
	
	public Object b;

	public String toJsonString() {
		int mode = 0;
		// read no_login_mode from the subclass body, if it declares one
		try{
		    Field f = this.getClass().getDeclaredField("b");
	        if(f != null){
	            Field fmode = f.getType().getDeclaredField("no_login_mode");
	            if(fmode != null){
	                // Reflection finds the subclass's own b. If its type has no no_login_mode
	                // field, or b is null, the exception is swallowed and mode stays 0.
	                mode = fmode.getInt(f.get(this));
	            }
	        }
		}catch(Exception e){
		    
		}
		r =  new Rextra(ClientCore.getInstance().getContext(), h.v, mode, ClientCore.ver_api,ClientCore.getSdkVersion());
		return JSON.toJSONString(this);
    }
	
	
}
