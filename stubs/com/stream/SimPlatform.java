// Part of the UmProtocol stand-in: the legacy platform server (accounts, device tree, arming, alarm records, push, permissions, groups, messages), alarm server, port server, smart home, SFI file operations.
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TVendor;

/**
 * Not filled in yet: every member answers the failure value its callers handle.
 */
class SimPlatform {
	static String GetLastError(SimSession session, long client) {
		return null;
	}

	static int GetLoginStatus(SimSession session) {
		return 0;
	}

	// Platform (MPI) server login & push

	static int ClientCleanup(SimSession session, long h, boolean on) {
		return -1;
	}

	static int ClientConnectServer(SimSession session, long h) {
		return -1;
	}

	static TNewVerInfo ClientGetNewVerInfo(SimSession session, long h, int n, String s, String s2) {
		return null;
	}

	static int ClientGetState(SimSession session, long h) {
		return -1;
	}

	static int ClientLoginEx(SimSession session, long h, String s, String s2, String s3, TLoginParam tLoginParam, TLoginBackParam tLoginBackParam) {
		return -1;
	}

	static int ClientLogout(SimSession session, long h) {
		return -1;
	}

	static String Client_GetMessage(SimSession session, long h, int n) {
		return null;
	}

	static TVendor Client_GetMnVendor(SimSession session, int n) {
		return null;
	}

	static TFileListNode Client_GetModifyNode(SimSession session, long h) {
		return null;
	}

	static TAlarmPushInfor Client_GetPushAlarmInfo(SimSession session, long h) {
		return null;
	}

	static int Client_GetPushMsg(SimSession session, long h, int n) {
		return -1;
	}

	static int Client_GetQueryMnVendor(SimSession session, long h) {
		return -1;
	}

	static long CreateClient(SimSession session, String s, int n) {
		return 0;
	}

	static boolean SetClientPush(SimSession session, boolean on) {
		return false;
	}

	static boolean checkServerState(SimSession session, long h) {
		return false;
	}

	// Platform device tree, groups, map coordinates

	static TFileListNode ClientListGetNextNode(SimSession session, long h, long h2) {
		return null;
	}

	static int ClientListMoveFirst(SimSession session, long h, long h2) {
		return -1;
	}

	static long ClientListQuery(SimSession session, long h, int n) {
		return 0;
	}

	static int ClientList_Release(SimSession session, long h, long h2) {
		return -1;
	}

	static String Client_AddDevNode(SimSession session, long h, TFileListNode tFileListNode, int n, String s, String s2, String s3, int n2) {
		return null;
	}

	static String Client_AddDevNodeEx(SimSession session, long h, TFileListNode tFileListNode, int n, String s, int n2, int n3, String s2, String s3, String s4, int n4, int n5) {
		return null;
	}

	static String Client_AddDevNodeExEx(SimSession session, long h, TFileListNode tFileListNode, int n, String s, int n2, int n3, String s2, String s3, int n4, String s4, String s5, int n5, int n6, int n7) {
		return null;
	}

	static int Client_AddDirectCamera(SimSession session, long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return -1;
	}

	static int Client_AddDirectDev(SimSession session, long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return -1;
	}

	static int Client_AddFileFoldNode(SimSession session, long h, TFileListNode tFileListNode, String s) {
		return -1;
	}

	static int Client_AddP2pCloudCamera(SimSession session, long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return -1;
	}

	static int Client_AddP2pCloudDev(SimSession session, long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return -1;
	}

	static int Client_DelDevNode(SimSession session, long h, TFileListNode tFileListNode) {
		return -1;
	}

	static int Client_DevGroupAddDevGroup(SimSession session, long h, String s, String s2) {
		return -1;
	}

	static int Client_DevGroupDelDevGroup(SimSession session, long h, String s) {
		return -1;
	}

	static int Client_DevGroupListGetFirsNodetPos(SimSession session, int n) {
		return -1;
	}

	static TGroupInfor Client_DevGroupListGetNextData(SimSession session, int n) {
		return null;
	}

	static int Client_DevGroupListRelease(SimSession session, int n) {
		return -1;
	}

	static int Client_DevGroupQueryDevGroupList(SimSession session, long h) {
		return -1;
	}

	static int Client_ModifyDevNodeInfo(SimSession session, long h, TFileListNode tFileListNode, TDevNodeInfor tDevNodeInfor) {
		return -1;
	}

	static int Client_ModifyDirectCamera(SimSession session, long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4, int n5) {
		return -1;
	}

	static int Client_ModifyDirectDev(SimSession session, long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return -1;
	}

	static int Client_ModifyNodeName(SimSession session, long h, TFileListNode tFileListNode, String s) {
		return -1;
	}

	static int Client_ModifyP2pCloudCamera(SimSession session, long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2, int n3) {
		return -1;
	}

	static int Client_ModifyP2pCloudDev(SimSession session, long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return -1;
	}

	static TDevNodeInfor Client_QueryDevNodeInfo(SimSession session, long h, TFileListNode tFileListNode) {
		return null;
	}

	static int CoordinateDelDevCoor(SimSession session, long h, String s) {
		return -1;
	}

	static int CoordinateSetDevCoor(SimSession session, long h, String s, int n, int n2) {
		return -1;
	}

	// Platform account: register, password, email

	static int Client_ForgetPwd(SimSession session, long h, String s) {
		return -1;
	}

	static int Client_ModifyDevPwd(SimSession session, int n, String s, String s2, String s3, String s4) {
		return -1;
	}

	static int Client_ModifyDevPwd(SimSession session, long h, String s, String s2, String s3) {
		return -1;
	}

	static int Client_ModifyUserPwd(SimSession session, long h, String s, String s2, String s3) {
		return -1;
	}

	static String Client_QueryRegEmail(SimSession session, long h, String s) {
		return null;
	}

	static int Client_RegisterAccountByNoActive(SimSession session, long h, String s, int n, String s2, String s3, String s4, String s5, String s6) {
		return -1;
	}

	static int Client_RegisterAccountByNoActiveV2(SimSession session, long h, String s, int n, String s2, String s3, String s4, String s5, String s6, String s7) {
		return -1;
	}

	static int Client_RegisterBySecurityCode(SimSession session, long h, String s, String s2, String s3, int n, String s4) {
		return -1;
	}

	static int Client_RequestSendSecurityCode(SimSession session, long h, String s) {
		return -1;
	}

	static int Client_SendResetPasswordEmail(SimSession session, long h, String s) {
		return -1;
	}

	static int SendResetPasswordEmail(SimSession session, long h, String s, String s2) {
		return -1;
	}

	static long createSendResetPWDHandle(SimSession session, String s, int n, String s2, String s3) {
		return 0;
	}

	static int destroySendResetPWDHandle(SimSession session, long h) {
		return -1;
	}

	static String queryRegEmailSendResetPWD(SimSession session, long h, String s, String s2) {
		return null;
	}

	// Platform permissions & sharing

	static int CancelDevEmpower(SimSession session, long h, String s, String s2) {
		return -1;
	}

	static int Client_CLTGetBindLoginUser(SimSession session, long h) {
		return -1;
	}

	static int Client_CLTGetDevLimitAddPop(SimSession session, long h, String s) {
		return -1;
	}

	static int Client_CLTSetBindLoginUser(SimSession session, long h, int n) {
		return -1;
	}

	static int Client_CLTSetDevLimitAddPop(SimSession session, long h, String s, int n) {
		return -1;
	}

	static int Client_CheckDevPop(SimSession session, long h, TFileListNode tFileListNode, int n) {
		return -1;
	}

	static int Client_CheckGlobalPop(SimSession session, long h, int n) {
		return -1;
	}

	static int EMPDevEmpower(SimSession session, long h, String s, String s2, String s3) {
		return -1;
	}

	static TAccepterUser GetAccepterUserByIndex(SimSession session, int n) {
		return null;
	}

	static int QueryDevAccepterUserList(SimSession session, long h, String s) {
		return -1;
	}

	static String QueryDevEmpowerUserId(SimSession session, long h, String s) {
		return null;
	}

	static int ReleaseDevAccepterUserList(SimSession session) {
		return -1;
	}

	// Platform arming & alarm records

	static int ARMCancelAlarm(SimSession session, long h, String s) {
		return -1;
	}

	static int ARMSetAlarm(SimSession session, long h, String s, String s2) {
		return -1;
	}

	static int ARMSetAlarmEx(SimSession session, long h, String s, String s2, String s3) {
		return -1;
	}

	static int ARMSetNotifyParam(SimSession session, long h, String s, int n, String s2) {
		return -1;
	}

	static int CancelNotifyParam(SimSession session, long h, String s, int n, String s2) {
		return -1;
	}

	static int Client_ARMCancelAlarmAction(SimSession session, long h, String s, int n) {
		return -1;
	}

	static int Client_ARMSetAlarmAction(SimSession session, long h, String s, int n, int n2, int n3, int n4, int n5) {
		return -1;
	}

	static int Client_AlarmRecordDelete(SimSession session, long h, String s) {
		return -1;
	}

	static int Client_AlarmRecordDeleteAll(SimSession session, long h, int n, String s) {
		return -1;
	}

	static TAlarmPushInfor Client_AlarmRecordGetNext(SimSession session, long h, long h2) {
		return null;
	}

	static long Client_AlarmRecordQuery(SimSession session, long h, String s, int n, Date_Time date_Time, Date_Time date_Time2) {
		return 0;
	}

	static long Client_AlarmRecordQueryAll(SimSession session, long h, String s) {
		return 0;
	}

	static int Client_AlarmRecordRelease(SimSession session, long h, long h2) {
		return -1;
	}

	static int Client_GetClientAlarmNotifyParam(SimSession session) {
		return -1;
	}

	static TAlarmSetInfor Client_QueryArmInfo(SimSession session, long h, String s) {
		return null;
	}

	static int Client_SetClientAlarmNotifyParam(SimSession session, int n) {
		return -1;
	}

	// Alarm server

	static TAlarmPushInfor getAlarmServerMsg(SimSession session, long h) {
		return null;
	}

	static int queryAlarmServerState(SimSession session, long h) {
		return -1;
	}

	static long startAlarmServer(SimSession session, String s, int n, String s2, int n2, String s3, String s4, String s5, String s6) {
		return 0;
	}

	static int stopAlarmServer(SimSession session, long h) {
		return -1;
	}

	// System messages, demo list, pre-school data

	static TDemoDevInfo Parser_DLGetNextDev(SimSession session, long h) {
		return null;
	}

	static int Parser_DLMoveFirstDev(SimSession session, long h) {
		return -1;
	}

	static long Parser_DLQueryVideodemoList(SimSession session, TDemoSrvInfo tDemoSrvInfo, int n, String s) {
		return 0;
	}

	static int Parser_DLReleaseList(SimSession session, long h) {
		return -1;
	}

	static TSystemMsg Parser_SMLGetNextMsg(SimSession session, long h) {
		return null;
	}

	static int Parser_SMLMoveFirstMsg(SimSession session, long h) {
		return -1;
	}

	static int Parser_SMLQueryMsgNum(SimSession session, long h) {
		return -1;
	}

	static long Parser_SMLQuerySysMsgList(SimSession session, String s) {
		return 0;
	}

	static int Parser_SMLRelSysMsgList(SimSession session, long h) {
		return -1;
	}

	static TBabyInfo preSchoolGetBabyInfo(SimSession session, long h, TBabyInfo tBabyInfo) {
		return null;
	}

	static int preSchoolGetCurriculumMoveFirst(SimSession session, long h) {
		return -1;
	}

	static TCurriculumInfo preSchoolGetCurriculumNext(SimSession session, long h, TCurriculumInfo tCurriculumInfo) {
		return null;
	}

	static int preSchoolGetCurriculumRelease(SimSession session, long h) {
		return -1;
	}

	static long preSchoolGetCurriculumTable(SimSession session, long h) {
		return 0;
	}

	static long preSchoolGetFoodList(SimSession session, long h) {
		return 0;
	}

	static int preSchoolGetFoodListMoveFirst(SimSession session, long h) {
		return -1;
	}

	static TFoodInfo preSchoolGetFoodListNext(SimSession session, long h, TFoodInfo tFoodInfo) {
		return null;
	}

	static int preSchoolGetFoodListRelease(SimSession session, long h) {
		return -1;
	}

	// SFI file-operation protocol

	static byte[] Client_SFIGetOpFileOrder(SimSession session, TFileOpOrder tFileOpOrder, int n) {
		return null;
	}

	static int Client_SFIReturnReadFileResp(SimSession session, int n, int n2, String s, byte[] data, int n3) {
		return -1;
	}

	static int Client_SFIReturnWriteFileResp(SimSession session, int n, int n2, String s) {
		return -1;
	}

	// Port (DNP) server

	static int DNPAddPort(long h, String s) {
		return -1;
	}

	static int DNPAddPortByChNo(long h, String s, int n) {
		return -1;
	}

	static int DNPCheckSrvConnState(long h) {
		return -1;
	}

	static long DNPCreatePortServer(String s, int n, String s2, String s3) {
		return 0;
	}

	static int DNPDelPort(long h, int n) {
		return -1;
	}

	static int DNPDestroyPortServer(long h) {
		return -1;
	}

	// Smart home / smart switch

	static String SmartSwitchSendRequest(SimSession session, String s, int n) {
		return null;
	}

	static int SmartSwitchStop(SimSession session) {
		return -1;
	}

	static int initSmartHome(SimSession session, String s, int n, String s2, String s3) {
		return -1;
	}

	static int initSmartSwitch(SimSession session, String s, int n) {
		return -1;
	}

	static int smartHomeAddDev(SimSession session) {
		return -1;
	}

	static int smartHomeConnect(SimSession session, String s) {
		return -1;
	}

	static int[] smartHomeGetDevList(SimSession session) {
		return null;
	}

	static int smartHomeGetType(SimSession session, int n) {
		return -1;
	}

	static String smartHomeGetUmid(SimSession session, int n) {
		return null;
	}

	static String smartHomeGetVersion(SimSession session) {
		return null;
	}

	static int smartHomeRemoveDev(SimSession session) {
		return -1;
	}

	static int smartHomeSetDefualt(SimSession session) {
		return -1;
	}

	static int smartHomeStop(SimSession session) {
		return -1;
	}

	static int smartHomeStopAddOrRemove(SimSession session) {
		return -1;
	}
}
