/*
 * Holds the function ID integers that a device reports as supported.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;
import java.util.List;

public class DevSupportFuncList implements Serializable{

	private static final long serialVersionUID = 5328812839915078520L;
	
	public List<Integer> FuncID_list;
}
