/*
 * Holds one channel's recording settings and its weekly schedule. WeekSec holds DevWeekSect
 * entries, and each entry lists DevTime windows.
 */
package com.Player.Core.CoustomFun.Entity;

import java.io.Serializable;
import java.util.List;

public class DevRecordPlan implements Serializable{

	private static final long serialVersionUID = 6486412332232782850L;
	
	public int Channel;
	public int RecState;
	public int RecStream;
	public int OpenAudio;
	public int PreRecord;
	public List<DevWeekSect> WeekSec;
}
