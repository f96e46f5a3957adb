package com.Player.Source;

import com.Player.web.response.ActionStateInfo;
import com.Player.web.response.DevAlarmInfo;
import com.Player.web.response.NotifyStateInfo;

import java.io.Serializable;

public final class TAlarmSetInfor implements Serializable{
	/**
	 * A fixed id keeps previously serialized objects readable after compatible field changes.
	 */
	private static final long serialVersionUID = -3104357309434758309L;
	public String dev_id;             //报警模块号
	public int bIfSetAlarm;			   //定制计划是否启用
	public int iArmState;              //布防计划类型
	//0-全天布防 1-撤防 2-在家布防 3-外出 说明：该字段只读，不作为设置项填入
	//使用“定制模式启用”和“定制模式时间安排”代替该字段
	
	public String  sAlarmTypeTable;	//报警类型表
	
	public int iActionNum;              //执行动作的个数
	public int[] iActionType=new int[6];     //0-抓拍上传 1-录像 2-仅动态侦测录像 3-预置点巡航 4-云台复位 5-报警输出  7 IOT防区相关动作
	public int[] iStopType=new int[6];       //0-执行动作起始到结束时间抓拍/录像 无效 1-信号结束 2-限定时间t iActionType为4时无效
	public int[] iPhotoSpaceTime=new int[6]; //抓拍图片间隔时间(S) 
	public int[] iActionTotalTime=new int[6];//动作总计时间 （S） 当iStopType为2时有效
	public int[] iPtzCruiseId=new int[6];    //巡航线路 ID 当iActionType为3时有效
	
	public int iNotifyNum;                   //通知方式的个数
	//1-只发送remind 2-发送所有通知
	//3-发送大华到用户（如果该用户属于大华家庭则走大华通道）
	//4-发送大华到旁路（支持一级或二级旁路，不支持三级） 5-发送手机报警和邮件报警
	public int iNotifyType_1;
	public int iNotifyType_2;
	public int iNotifyType_3;
	public int iNotifyType_4;
	public int iNotifyType_5;
	public int iNotifyType_6;    //发送方式：1-手机报警 2-邮件发送 3-本地报警
	                         //如果是手机报警，那么用户名字存放在sNotifyParam中
	                         //手机报警、邮件报警如果同时发送，那么用户名中间采用逗号分割
	                         //如果是手机报警走NVR旁路组件，那么用户名可以分配给不同设备
	                         //如：   iNotifyType_1=1 sNotfyParam_1=xxx1
	                              //  iNotifyType_2=1 sNotifyParam_2=xxx2
	public String sNotifyParam_1;            //发送目标
	public String sNotifyParam_2;
	public String sNotifyParam_3;
	public String sNotifyParam_4;
	public String sNotifyParam_5;
	public String sNotifyParam_6;
	
	public NotifyStateInfo[] notifies;
	
	public ActionStateInfo[] actions;
	
	public int iNotifyState;
	
	public int iActionState;
	
	/**
	 * 将 DevAlarmInfo 转换为 TAlarmSetInfor，报警事件以逗号拼接到 sAlarmTypeTable
	 */
	public static TAlarmSetInfor toTAlarmSetInfor(DevAlarmInfo aInfo){
		TAlarmSetInfor t1 = new TAlarmSetInfor();
		t1.dev_id = aInfo.dev_id;
		t1.bIfSetAlarm = aInfo.is_arming;
		t1.iArmState = aInfo.arm_state;
		t1.iNotifyState = aInfo.notify_state;
		// notifies and actions share the source arrays; no copy is made, so later changes to
		// either object show in both.
		t1.notifies = aInfo.notifies;
		t1.actions = aInfo.actions;

		// With a null or empty alarm_events, sAlarmTypeTable stays null.
		if(aInfo.alarm_events!=null)
		for(int i=0;i<aInfo.alarm_events.length;i++){
			// Index 0 assigns rather than appends, so the table never begins with a comma or
			// "null". For example, {3,7,9} gives "3,7,9".
			if(i!=0){
				t1.sAlarmTypeTable+=","+aInfo.alarm_events[i];
			}else{
				t1.sAlarmTypeTable = String.valueOf(aInfo.alarm_events[i]);
			}
		}
		
		return t1;
	}
	
}
