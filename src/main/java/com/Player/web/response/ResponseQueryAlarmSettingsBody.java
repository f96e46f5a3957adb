/*
 * Serializable reply body holding a list of DevAlarmInfo entries in devs.
 */
package com.Player.web.response;

import java.util.List;
import java.io.Serializable;

public class ResponseQueryAlarmSettingsBody implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<DevAlarmInfo> devs;
}
