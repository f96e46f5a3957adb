/*
 * Holds update details: the version string, url, size and type.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;

public class DevUpdateInfo implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public String nsv;
	public String url;
    public int size;
    public int type;
}
