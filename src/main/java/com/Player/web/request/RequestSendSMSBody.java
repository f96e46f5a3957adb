/*
 * Serializable body with an integer type, phone_num, phone_areacode and custom_flag.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSendSMSBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	public String phone_num;
	public String custom_flag;
	public String phone_areacode;
}
