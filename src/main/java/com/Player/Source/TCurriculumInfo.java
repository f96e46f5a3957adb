/*
 * Holds one curriculum entry: weekday, table name, subject and content.
 */
package com.Player.Source;

import java.io.Serializable;

public class TCurriculumInfo implements Serializable{

	/**
	 * Defaults of 0 and "" mean toString prints empty text, not null, until a field is set.
	 */
	public int out_pWeek = 0;			// 星期
	public String out_pCtName = "";	// 课程表名称
	public String out_pCurriName = "";	// 科目
	public String out_pCurriContent = "";	// 内容
	
	@Override
	public String toString() {
		return "TCurriculumInfo [out_pWeek=" + out_pWeek + ", out_pCtName="
				+ out_pCtName + ", out_pCurriName=" + out_pCurriName
				+ ", out_pCurriContent=" + out_pCurriContent + "]";
	}
	
}
