// Part of the UmProtocol stand-in: device settings: typed settings, alarms, channel/record/alarm-type lists, custom functions, face library, attendance, MP3 box.
package com.stream;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TImageColor;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TWifiApInfor;

import java.util.ArrayList;

/**
 * Not filled in yet: every member answers the failure value its callers handle.
 */
class SimSettings {
	// Device settings (typed structs)

	static TWifiApInfor CLTGetWifiApInfo(SimSession session, int n) {
		return null;
	}

	static long CameraDownloadNewVersion(SimSession session, int n) {
		return -1;
	}

	static long CameraFormateStorage(SimSession session, int n) {
		return -1;
	}

	static long CameraGetCameraParamEx(SimSession session, int n, TCameraParam tCameraParam) {
		return -1;
	}

	static long CameraGetCameraSystemInfo(SimSession session, TDevSystemInfo tDevSystemInfo) {
		return -1;
	}

	static long CameraGetCodeSuportParam(SimSession session, TDevCodeSuport tDevCodeSuport) {
		return -1;
	}

	static TDevCodeInfo CameraGetDevCode(SimSession session, int n) {
		return null;
	}

	static TDevCodec CameraGetDevCodec(SimSession session) {
		return null;
	}

	static TDevStorageInfo CameraGetDevStorage(SimSession session) {
		return null;
	}

	static TDateTime CameraGetDevTime(SimSession session) {
		return null;
	}

	static long CameraGetEmailConfig(SimSession session, TEmailConfig tEmailConfig) {
		return -1;
	}

	static TDevIpInfo CameraGetIpConfig(SimSession session) {
		return null;
	}

	static long CameraGetRecordPlan(SimSession session, int n, TDevRecordPlanEx tDevRecordPlanEx) {
		return -1;
	}

	static int CameraGetVideoImageColor(SimSession session, TImageColor tImageColor) {
		return -1;
	}

	static long CameraGetVideoWidgetAttribute(SimSession session, TVideoAttribute tVideoAttribute) {
		return -1;
	}

	static TDevWifiInfor CameraGetWIFIConfig(SimSession session) {
		return null;
	}

	static long CameraQueryDevVersion(SimSession session, String s, TDevUpgradeInfo tDevUpgradeInfo) {
		return 0;
	}

	static int CameraSearchWifiAp(SimSession session) {
		return -1;
	}

	static long CameraSendUpgrade(SimSession session, TDevVersionInfo tDevVersionInfo) {
		return -1;
	}

	static long CameraSetChName(SimSession session, int n, String s) {
		return -1;
	}

	static long CameraSetDevCode(SimSession session, TDevCodeInfo tDevCodeInfo) {
		return -1;
	}

	static int CameraSetDevCodec(SimSession session, TDevCodec tDevCodec) {
		return -1;
	}

	static long CameraSetDevPassword(SimSession session, String s, String s2, String s3) {
		return -1;
	}

	static long CameraSetDevTime(SimSession session, TDateTime tDateTime) {
		return -1;
	}

	static long CameraSetEmailConfig(SimSession session, TEmailConfig tEmailConfig) {
		return -1;
	}

	static long CameraSetIpConfig(SimSession session, TDevIpInfo tDevIpInfo) {
		return -1;
	}

	static long CameraSetRecordPlan(SimSession session, TDevRecordPlanEx tDevRecordPlanEx) {
		return -1;
	}

	static int CameraSetVideoImageColor(SimSession session, TImageColor tImageColor) {
		return -1;
	}

	static long CameraSetVideoWidgetAttribute(SimSession session, TVideoAttribute tVideoAttribute) {
		return -1;
	}

	static int CameraSetWIFIConfig(SimSession session, TDevWifiInfor tDevWifiInfor) {
		return -1;
	}

	static long Camera_GetCameraParam(SimSession session, TCameraParam tCameraParam) {
		return -1;
	}

	static long Camera_SetCameraParam(SimSession session, TCameraParam tCameraParam) {
		return -1;
	}

	static int Client_EnableDevDhcp(SimSession session, int n, String s, String s2, String s3, int n2) {
		return -1;
	}

	static int Client_ModifyDevIpaddr(SimSession session, int n, String s, String s2, String s3, String s4, String s5, String s6) {
		return -1;
	}

	static int Client_ModifyDevName(SimSession session, int n, String s, String s2, String s3) {
		return -1;
	}

	static int YXSmartWifiConfig(SimSession session, String s, String s2) {
		return -1;
	}

	// Device alarms (motion, probe, face, alarm report)

	static TAlarmFrame CameraGetAlarmInfo(SimSession session) {
		return null;
	}

	static long CameraGetAlarmMotionEx(SimSession session, int n, TAlarmMotionDetect tAlarmMotionDetect) {
		return -1;
	}

	static long CameraGetAlarmProbeEx(SimSession session, int n, TAlarmProbe tAlarmProbe) {
		return -1;
	}

	static int CameraStartGetAlarmInfo(SimSession session) {
		return -1;
	}

	static int CameraStopGetAlarmInfo(SimSession session) {
		return -1;
	}

	static long Camera_GetAlarmMotion(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		return -1;
	}

	static long Camera_GetAlarmProbe(SimSession session, TAlarmProbe tAlarmProbe) {
		return -1;
	}

	static long Camera_SetAlarmMotion(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		return -1;
	}

	static long Camera_SetAlarmProbe(SimSession session, TAlarmProbe tAlarmProbe) {
		return -1;
	}

	static long Camera_SetFaceDetectAlarm(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		return -1;
	}

	// Device info lists (channels, record types, alarm types)

	static long CameraCallCustomFuncQueryDevAlarmType(SimSession session, String s) {
		return 0;
	}

	static long CameraCallCustomFuncQueryDevRecordType(SimSession session, String s) {
		return 0;
	}

	static long Camera_DevCHName(SimSession session, String s) {
		return 0;
	}

	static TDevAlarmEvent Camera_GetNextAlarmType(SimSession session, long h) {
		return null;
	}

	static TDevChannelInfo Camera_GetNextChannelInfo(SimSession session, long h) {
		return null;
	}

	static TDevRecordType Camera_GetNextRecordType(SimSession session, long h) {
		return null;
	}

	static int Camera_MoveFirst(SimSession session, long h) {
		return -1;
	}

	static int Camera_ReleaseList(SimSession session, long h) {
		return -1;
	}

	// Custom functions, face library, attendance

	static byte[] CallCustomFunc(SimSession session, int n, byte[] data) {
		return null;
	}

	static int CallCustomFuncAddUserImg(SimSession session, AddImgStruct addImgStruct, String s) {
		return -1;
	}

	static int CallCustomFuncAddUserImg2(SimSession session, AddImgStruct addImgStruct, String s) {
		return -1;
	}

	static byte[] CallCustomFuncData(SimSession session) {
		return null;
	}

	static int CallCustomFuncDelUserImg(SimSession session, DelImgStruct delImgStruct) {
		return -1;
	}

	static int CallCustomFuncDelUserImg2(SimSession session, DelImgStruct delImgStruct) {
		return -1;
	}

	static long CallCustomFuncEx(SimSession session, int n, byte[] data) {
		return -1;
	}

	static DevResponse CallCustomFuncExEx(SimSession session, int n, byte[] data) {
		DevResponse response = new DevResponse();
		response.ret = -1;
		response.responseJson = "";
		return response;
	}

	static byte[] CallCustomFuncGetUserImg(SimSession session, UserImgStruct userImgStruct) {
		return null;
	}

	static ArrayList<UserImgStruct> CallCustomFuncGetUserImg(SimSession session, int n) {
		return null;
	}

	static byte[] CallCustomFuncGetUserImg2(SimSession session, UserImgStruct userImgStruct) {
		return null;
	}

	static ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(SimSession session, int n, int n2) {
		return null;
	}

	static AttendRecordResponse CameraGetAttendRecords(SimSession session, AttendRecordRequest attendRecordRequest) {
		return null;
	}

	static AttendRecordResponse CameraGetAttendRecords2(SimSession session, AttendRecordRequest attendRecordRequest) {
		return null;
	}

	static int CameraGetAttendTime(SimSession session, AttendTimeWeek attendTimeWeek) {
		return -1;
	}

	static int CameraGetAttendTime2(SimSession session, AttendTimeWeek attendTimeWeek) {
		return -1;
	}

	static FaceContrastRecordResponse CameraGetFaceContrastRecords(SimSession session, FaceContrastRecordRequest faceContrastRecordRequest) {
		return null;
	}

	static FaceContrastRecordResponse CameraGetFaceContrastRecords2(SimSession session, FaceContrastRecordRequest faceContrastRecordRequest) {
		return null;
	}

	static int CameraSetAttendTime(SimSession session, AttendTimeWeek attendTimeWeek) {
		return -1;
	}

	static int CameraSetAttendTime2(SimSession session, AttendTimeWeek attendTimeWeek) {
		return -1;
	}

	static UserImgCompareInfo NativeChangeCompareImg(SimSession session, long h, int n) {
		return null;
	}

	static UserImgCompareInfo NativeChangeCompareImg2(SimSession session, long h, int n) {
		return null;
	}

	static UserImgSnapImgInfo NativeChangeSnapImg(SimSession session, long h, int n) {
		return null;
	}

	static UserImgSnapImgInfo NativeChangeSnapImg2(SimSession session, long h, int n) {
		return null;
	}

	// Device MP3 player

	static int Camera_DeleteMp3File(SimSession session, String s) {
		return -1;
	}

	static TMp3FileInfo Camera_GetNextMp3FileInfo(SimSession session, long h) {
		return null;
	}

	static int Camera_Mp3File_CtrlVolume(SimSession session, String s, int n) {
		return -1;
	}

	static TUpMp3Info Camera_Mp3File_StartUploadMp3File(SimSession session, String s, int n, TUpMp3Info tUpMp3Info) {
		return null;
	}

	static int Camera_Mp3File_StopUploadMp3File(SimSession session, int n) {
		return -1;
	}

	static int Camera_Mp3File_UploadFileData(SimSession session, int n, byte[] data, int n2) {
		return -1;
	}

	static long Camera_QueryMp3FileList(SimSession session) {
		return 0;
	}

	static int Camera_StartPlayMp3File(SimSession session, String s) {
		return -1;
	}

	static int Camera_StopPlayMp3File(SimSession session, String s) {
		return -1;
	}
}
