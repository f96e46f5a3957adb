/*
 * Serializable reply body holding a list of NoticeInfomation entries in infos.
 */
package com.Player.web.response;

import java.util.List;
import java.io.Serializable;

public class ResponseGetInfomationBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<NoticeInfomation> infos;
}
