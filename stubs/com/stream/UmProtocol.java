// Part of the UmProtocol stand-in: its Java face, the class the project calls.
package com.stream;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.SwitchCallBackDateListener;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.Date_Time;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVendor;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TVideoFile;
import com.Player.Source.TWifiApInfor;

import java.util.ArrayList;

/**
 * Stand-in for the Java face of the maker's native protocol library (P2P/relay client, cameras and
 * recorders, platform server, port server, smart home). Plain Java, no native library: the relay
 * client keeps its state here; the client settings (SetVendorClientFlag, SetDevP2pConnTimeout,
 * SetPrivateTrans, SetClientCode, SetMd5Flag, SetSaveMode, SetSaveDirName, CLTInitClientEnv,
 * CLTUninitClientEnv, CLTSetNetState, Client_SetCharset, RTSSetPlayTimeout, setIn_bOpenMediaChn)
 * answer success and keep nothing, as the simulation has no use for them; SetLegitSrvList keeps
 * its list in the statics; the RSA keys are fixed 1024-bit pairs made
 * for this stand-in, and everything else is handed to the simulated world behind it (SimWorld with
 * its devices, the camera session of this instance in SimSession, and SimMedia, SimRecords,
 * SimSettings, SimPlatform for the services).
 */
public class UmProtocol {
	public static boolean saveModeisRun;
	public static String sDevVendorFlag = "";
	public static String CustomFlag = "";
	public static int clientFlagNum;
	public static boolean limitUmidLength;
	public static boolean isSetLegitSrvList;
	public static String[] legitSrvList;
	public static long hMonClient;

	/** Address that means a LAN-only client with no relay server. */
	static final String LAN_ONLY = "1.1.1.1";
	private static final String LOCAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOfvhV7F4Jp8NGo8uHdQVhb5Aih49ZAke6WAnqLJNJ3hVm6tgyuxd3na1AfRpWssoLdPXFvPaEp+fV7W9+jfINDvbsn3i80LKzB58DBAyfLJ/5e85B9IOLdgtByOJa7p92EicVrb6NIDmteWTPUJ4ZiW+T36F+MJU7mnvFd3y9EwIDAQAB";
	private static final String LOCAL_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAI5++FXsXgmnw0ajy4d1BWFvkCKHj1kCR7pYCeosk0neFWbq2DK7F3edrUB9Glayygt09cW89oSn59Xtb36N8g0O9uyfeLzQsrMHnwMEDJ8sn/l7zkH0g4t2C0HI4lrun3YSJxWtvo0gOa15ZM9QnhmJb5PfoX4wlTuae8V3fL0TAgMBAAECgYA83M6FJKglx5oImf1cpgbeTyBpHy2C/w5T8TaK5u8iJdFOXBBr2q1zUc2mNckCLutNaW9wPf2tO2oyXW+5xjcT6U+L20klJMAWiS/6Qcp+QUeGNvIPXuuMpxisdr9uh6+R/e06MvsQSf3EuSCDSujSqaXd7sUJt/7lvOCMICEOgQJBALN8uSD3xY01yfs17g6guhfBBgZCfDgs3EHdCn02EOQWt3Tn8x1TAyXxCn4bw8A86aifyUGr0156Q+wfmJtN+lkCQQDLPW2PbpkMRkzVCgK5h7JYM63k+M1DOdM/1oiDPej1/hV7hnfxwL6uuSyc2y+aOBdYgLSNZb/rRJ5QSYJh4O1LAkAq6mmBfnzX1MKktDJlgPy97UM5f/AfpmpLvURix+imAOCArW0t18lq6wVtPcpCTs43qWz/rMvvTSCsdqmQiMaRAkEAt7o/SdOUXalLmackEW5fRibpw707adNjailZXTNhXsejyfgkhBJXDoJtlxr6LHMaf7JSBiT+WwO8Dh511F/OgwJBAIRXuVHhsC2uQB++Wp/D2xeirVtxWfl9Ly41fLQEOVgTg3mAm+Tqz6x38J+nvAiYcrUGAW3bORQ6xiO2Vw1JN0k=";
	private static final String NET_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCprQDh6SSwObZO8I95vKKuqZEcwsjXTWlOmZsjiURHtkb6s28/RVz4s2srco39zFAkxKyI+9ZH18GrW4OphGZP1A0pr1eDiSz6L9tKQeav0zqkL2TgVFDjdx9KkpHyJg4OSbjs9VOOP3EvVDMTPfdWiLbE9/FcPjLEsdQao6Zj5wIDAQAB";
	public static final String NET_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKmtAOHpJLA5tk7wj3m8oq6pkRzCyNdNaU6ZmyOJREe2Rvqzbz9FXPizaytyjf3MUCTErIj71kfXwatbg6mEZk/UDSmvV4OJLPov20pB5q/TOqQvZOBUUON3H0qSkfImDg5JuOz1U44/cS9UMxM991aItsT38Vw+MsSx1BqjpmPnAgMBAAECgYAh3ec0ME3jYtGRthBdMxqhlDTjsblWyBvB1YUStb5MNgS623/T+CtTdLRqaqYOx24juKHbgbDGjDka09xWxJeK+MYFGXXbztVc64ov1LAHUWIbQYp/Vo6gAuzkdXk68LwmXWdrxiUV+9L2VY3TOdNaSIjSnfPqs93bMDKjIDyMyQJBAPxQPGwJ9wep+rf6uHP4UcedSUagdyU6a52qTP2Jp5ywmuxJmkb8TbFHHZrivjMkX1kn3KP06Kx5sKL6bb7fZHUCQQCsJ6qEvz9YkTD2sO2ShKrt5gbmioEoFRFKOS0NfnzzVjorZcnphjz0xdilhmjQsFLqD9CI7uBYd/x5gyD80OtrAkAA9mVknB0fIFzeesxdVOMq+cSfyljqAXELpuyoQvAqvtm4cQdvoeLB/F12i8rh8w+SDX7f+T0x+zzbQk1M3xlJAkArPt+f7ybribWCEtnrF3aUwlbzbNGbDwfD3G8L171tpzh/lFdPWVBQsK6GjiggXFrHv2dELrWeo62BnMYZnCW3AkEAgaTKITEiuGhVXf75Kdk0+gOgpTq2aiZotbU0NVVZLu7Vf+UsTN0gyqLkvPdxthw14cG8kZa9Kl2UNGlzm9BfgQ==";
	private static long nextHandle = 1;
	public int PCamera;
	/** -1 until a connect tells the device's version. */
	public int PCameraVersion = -1;
	public volatile boolean ustConnecting;
	public int in_bSubTransmit;

	private String clientIp = "";
	private final StringBuilder log = new StringBuilder();
	private String traceDevId = "";
	final SimSession session = new SimSession();

	public static void SetVendorClientFlag(String flag, String name) {
	}

	/** KeDa UMIDs need no offset in this stand-in: the UMID comes back as it was. */
	public static String kedaOffset(String umid) {
		return umid;
	}

	public synchronized long RTS_CreateClient(String ip, int port) {
		if (ip == null || ip.length() == 0) {
			return 0;
		}
		clientIp = ip;
		hMonClient = nextHandle++;
		log.append("create client ").append(ip).append(':').append(port).append('\n');
		return hMonClient;
	}

	public synchronized int RTS_DestroyClient() {
		log.append("destroy client ").append(clientIp).append('\n');
		clientIp = "";
		hMonClient = 0;
		return 0;
	}

	/** 2 = connected to the relay server; a LAN-only client never is. */
	public int QueryP2pServerConnState() {
		if (clientIp.length() == 0 || LAN_ONLY.equals(clientIp)) {
			return 0;
		}
		return 2;
	}

	public String CLTGetLogData(int level) {
		return log.toString();
	}

	public int SetLegitSrvList(boolean set, String[] list) {
		isSetLegitSrvList = set;
		legitSrvList = list;
		return 0;
	}

	public int SetDevP2pConnTimeout(int timeout) {
		return 0;
	}

	public int SetPrivateTrans(boolean on, int mode) {
		return 0;
	}

	public String GetLocalDataRsaPublicKey() {
		return LOCAL_PUBLIC_KEY;
	}

	public String GetLocalDataRsaPrivateKey() {
		return LOCAL_PRIVATE_KEY;
	}

	public String GetNetDataRsaPublicKey() {
		return NET_PUBLIC_KEY;
	}

	public static int SetClientCode(String code) {
		return 0;
	}

	public static int SetMd5Flag(boolean on) {
		return 0;
	}

	public static int SetSaveMode(int mode) {
		return 0;
	}

	public static int SetSaveDirName(String dir) {
		return 0;
	}

	public int CLTInitClientEnv() {
		return 0;
	}

	public int CLTUninitClientEnv() {
		return 0;
	}

	public int CLTSetNetState(int state) {
		return 0;
	}

	/** Starts the P2P client as RTS_CreateClient does: 0 when started. */
	public int CLTStartClient(String ip, int port) {
		return RTS_CreateClient(ip, port) != 0 ? 0 : -1;
	}

	public int CLTStopClient() {
		return RTS_DestroyClient();
	}

	public int Client_SetCharset(int charset) {
		return 0;
	}

	/** Keeps the log lines of one device for Client_CLTGetDevLogInfo; false for an unknown device. */
	public boolean Client_TraceDevLogInfo(String devId) {
		traceDevId = devId == null ? "" : devId;
		return SimWorld.get().byUmid(traceDevId) != null;
	}

	public String Client_CLTGetDevLogInfo() {
		StringBuilder out = new StringBuilder();
		for (String line : log.toString().split("\n")) {
			if (traceDevId.length() > 0 && line.contains(traceDevId)) {
				out.append(line).append('\n');
			}
		}
		return out.toString();
	}

	public int GetLastErrorEx() {
		return session.lastError;
	}

	public String GetLastError(long client) {
		return SimPlatform.GetLastError(session, client);
	}

	public int GetLoginStatus() {
		return SimPlatform.GetLoginStatus(session);
	}

	public int RTSSetPlayTimeout(int timeout) {
		return 0;
	}

	// Camera session: create / connect / state / teardown

	public int Create_Camera(String connParam) {
		return created(session.create(connParam), connParam);
	}

	public int RTS_CreateCameraOfCloud(int vendor, String umid, String user, String pwd, int channel, int stream) {
		return created(session.open(umid, "", 0, user, pwd, channel, stream), umid);
	}

	public int RTS_CreateCameraOfAddr(int vendor, String ip, int port, String user, String pwd, int channel, int stream) {
		return created(session.open("", ip, port, user, pwd, channel, stream), ip + ":" + port);
	}

	/** The conn-param names the device when given, else the camera id does. */
	public long RTSCreateCameraOfConnParam(int connMode, int vendor, String cameraId, String connParam, String srvIp, int srvPort) {
		if (connParam != null && connParam.length() > 0) {
			return Create_Camera(connParam);
		}
		return created(session.open(cameraId, "", 0, "admin", "", 0, 0), cameraId);
	}

	public long Parser_CreateDemoCamera(String srvIp, int srvPort, String cameraId, int vendor, int connMode, String connParam) {
		return RTSCreateCameraOfConnParam(connMode, vendor, cameraId, connParam, srvIp, srvPort);
	}

	private int created(int handle, String name) {
		PCamera = handle;
		PCameraVersion = -1;
		log.append("create camera ").append(name).append(" -> ").append(handle).append('\n');
		return handle;
	}

	/** 1 when connected, else -101 no such user, -102 wrong password, -112 camera offline. */
	public int Camera_Connect() {
		ustConnecting = true;
		int ret = session.connect();
		ustConnecting = false;
		if (ret > 0) {
			PCameraVersion = session.device.version();
		}
		log.append("connect ").append(session.umid).append(session.ip).append(" -> ").append(ret).append('\n');
		return ret;
	}

	public int Camera_Stop() {
		session.stop();
		return 0;
	}

	public int Camera_Disconnect() {
		session.disconnect();
		return 0;
	}

	public int DestroyCamera() {
		session.close();
		PCamera = 0;
		return 0;
	}

	public int RTS_DestroyCamera() {
		return DestroyCamera();
	}

	public int setIn_bOpenMediaChn(boolean open) {
		return 0;
	}

	/** 0 not connected, 1 connecting, 2 connected, 3 disconnected (see CameraGetDisconnectCause). */
	public int CameraGetState() {
		return session.state;
	}

	public int CameraGetDisconnectCause() {
		return session.cause;
	}

	public int CameraGetLastError() {
		return session.lastError;
	}

	/** 0 not playing, 1 playing, 2 paused. */
	public int CameraGetPlayState() {
		return session.playState;
	}

	public String GetConnectedType() {
		return session.connectedType();
	}

	public int CameraGetDevChNum() {
		return session.chNum();
	}

	public TDevNodeInfor CameraQueryChInfo() {
		return session.chInfo();
	}

	/** 0 when filled in. */
	public int CameraGetDevInfo(DevInfo info) {
		return session.devInfo(info);
	}

	/** The same for the camera session of another instance, by its handle. */
	public int CameraGetDevInfo(DevInfo info, long camera) {
		SimSession other = SimWorld.get().sessions.get((int) camera);
		return other != null ? other.devInfo(info) : -1;
	}

	// LAN search

	public int initSearchDev() {
		return 0;
	}

	public int Client_StartSearchDev() {
		return SimWorld.get().startSearch();
	}

	public int Client_StartSearchDev(int protocol) {
		return SimWorld.get().startSearch();
	}

	public int Client_GetSearchDevTable() {
		return SimWorld.get().searchCount();
	}

	public TSearchDev Client_SearchDevByIndex(int index) {
		TSearchDev dev = SimWorld.get().searchResult(index);
		session.lan = dev != null ? SimWorld.get().byUmid(dev.sDevId) : null;
		return dev;
	}

	public int Client_StopSearchDev() {
		SimWorld.get().stopSearch();
		return 0;
	}

	// Live media: play, frames, stream control, callbacks

	public int CameraCtrlol(int n, int n2) {
		return SimMedia.CameraCtrlol(session, n, n2);
	}

	public int CameraSwitchChannel(int n, int n2) {
		return SimMedia.CameraSwitchChannel(session, n, n2);
	}

	public int Camera_Play(int n, int n2) {
		return SimMedia.Camera_Play(session, n, n2);
	}

	public int Camera_PlayControl(int n, int n2) {
		return SimMedia.Camera_PlayControl(session, n, n2);
	}

	public int Camera_RequForceIFrame() {
		return SimMedia.Camera_RequForceIFrame(session);
	}

	public int GetAudioFrameLeft() {
		return SimMedia.GetAudioFrameLeft(session);
	}

	public TSourceFrame GetNextAudioFrame(byte[] data) {
		return SimMedia.GetNextAudioFrame(session, data);
	}

	public TSourceFrame GetNextVideoFrame(byte[] data) {
		return SimMedia.GetNextVideoFrame(session, data);
	}

	public int GetVideoFrameLeft() {
		return SimMedia.GetVideoFrameLeft(session);
	}

	public int setJavaThumbDataCallback(OnThumbDataListener onThumbDataListener) {
		return SimMedia.setJavaThumbDataCallback(session, onThumbDataListener);
	}

	public int setP2pPortDataCallback() {
		return SimMedia.setP2pPortDataCallback(session);
	}

	// Two-way talk

	public int Camera_SendVocData(byte[] data, int n, int n2) {
		return SimMedia.Camera_SendVocData(session, data, n, n2);
	}

	public int Camera_StartTalk(int n, int n2, int n3, int n4) {
		return SimMedia.Camera_StartTalk(session, n, n2, n3, n4);
	}

	public int Camera_StopTalk() {
		return SimMedia.Camera_StopTalk(session);
	}

	// PTZ, lock, serial port, keyboard, robot (Kl*)

	public int CameraKeyboard(TKeyboardCmd tKeyboardCmd) {
		return SimMedia.CameraKeyboard(session, tKeyboardCmd);
	}

	public int CameraSetLock(int n, TLockControl tLockControl) {
		return SimMedia.CameraSetLock(session, n, tLockControl);
	}

	public int Camera_ComClose(int n, int n2) {
		return SimMedia.Camera_ComClose(session, n, n2);
	}

	public int Camera_ComOpen(int n, int n2, int n3, int n4, int n5, int n6) {
		return SimMedia.Camera_ComOpen(session, n, n2, n3, n4, n5, n6);
	}

	public int Camera_ComSendData(int n, int n2, byte[] data, int n3) {
		return SimMedia.Camera_ComSendData(session, n, n2, data, n3);
	}

	public int Camera_PtzControl(int n, int n2, int n3, int n4) {
		return SimMedia.Camera_PtzControl(session, n, n2, n3, n4);
	}

	public int KlControlDirection(int n) {
		return SimMedia.KlControlDirection(session, n);
	}

	public String KlGetApPassword() {
		return SimMedia.KlGetApPassword(session);
	}

	public int KlGetBatteryState() {
		return SimMedia.KlGetBatteryState(session);
	}

	public TDCleanPlanInfo[] KlGetCleanPlan() {
		return SimMedia.KlGetCleanPlan(session);
	}

	public int KlGetPowerState() {
		return SimMedia.KlGetPowerState(session);
	}

	public int KlGetWorkState() {
		return SimMedia.KlGetWorkState(session);
	}

	public int KlLedOff() {
		return SimMedia.KlLedOff(session);
	}

	public int KlLedOn() {
		return SimMedia.KlLedOn(session);
	}

	public int KlPowerOff() {
		return SimMedia.KlPowerOff(session);
	}

	public int KlPowerOn() {
		return SimMedia.KlPowerOn(session);
	}

	public long KlSetApPassword(String s) {
		return SimMedia.KlSetApPassword(session, s);
	}

	public long KlSetCleanPlan(TDCleanPlanInfo[] tDCleanPlanInfos, boolean on) {
		return SimMedia.KlSetCleanPlan(session, tDCleanPlanInfos, on);
	}

	public int KlSetMonitorMode(int n) {
		return SimMedia.KlSetMonitorMode(session, n);
	}

	public int KlSetWorkState(int n) {
		return SimMedia.KlSetWorkState(session, n);
	}

	public int KlSyncTime(TDateTime tDateTime) {
		return SimMedia.KlSyncTime(session, tDateTime);
	}

	// Remote snapshot

	public int remoteSnapShot(TDevSnapShot tDevSnapShot) {
		return SimMedia.remoteSnapShot(session, tDevSnapShot);
	}

	// Record search, playback, download

	public long Camera_Play(TVideoFile tVideoFile, int n) {
		return SimRecords.Camera_Play(session, tVideoFile, n);
	}

	public int CameraFileListMoveFirst(long h) {
		return SimRecords.CameraFileListMoveFirst(session, h);
	}

	public int CameraFileListRelease(long h) {
		return SimRecords.CameraFileListRelease(session, h);
	}

	public long CameraQueryFile(Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return SimRecords.CameraQueryFile(session, date_Time, date_Time2, n, n2, n3, n4, n5);
	}

	public long CameraQueryFileDateRange(Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return SimRecords.CameraQueryFileDateRange(session, date_Time, date_Time2, n, n2, n3, n4, n5);
	}

	public long CameraQueryFileTimeRange(Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return SimRecords.CameraQueryFileTimeRange(session, date_Time, date_Time2, n, n2, n3, n4, n5);
	}

	public int CameraStartPlaybackByTimeSect(TDateTime tDateTime, TDateTime tDateTime2, int n) {
		return SimRecords.CameraStartPlaybackByTimeSect(session, tDateTime, tDateTime2, n);
	}

	public int CameraStartPlaybackByTimeSect(TDateTime tDateTime, TDateTime tDateTime2, int n, int n2, int n3, byte[] data) {
		return SimRecords.CameraStartPlaybackByTimeSect(session, tDateTime, tDateTime2, n, n2, n3, data);
	}

	public TVideoFile Camera_GetNextFile(long h) {
		return SimRecords.Camera_GetNextFile(session, h);
	}

	public TVideoFile Camera_GetNextFileDate(long h) {
		return SimRecords.Camera_GetNextFileDate(session, h);
	}

	public TVideoFile Camera_GetNextRecFile(long h) {
		return SimRecords.Camera_GetNextRecFile(session, h);
	}

	public int Camera_SearchMoveFirst(long h) {
		return SimRecords.Camera_SearchMoveFirst(session, h);
	}

	public long Camera_SearchRecFile(Date_Time date_Time, Date_Time date_Time2, int n) {
		return SimRecords.Camera_SearchRecFile(session, date_Time, date_Time2, n);
	}

	public int Camera_SearchRelease(long h) {
		return SimRecords.Camera_SearchRelease(session, h);
	}

	public int Camrea_PlayBackSpeedControl(int n, int n2) {
		return SimRecords.Camrea_PlayBackSpeedControl(session, n, n2);
	}

	public long Stream_CameraPlayTimeFile(TRecFileInfo tRecFileInfo, TDateTime tDateTime, TDateTime tDateTime2, int n) {
		return SimRecords.Stream_CameraPlayTimeFile(session, tRecFileInfo, tDateTime, tDateTime2, n);
	}

	public byte[] Stream_CameraRecFileGetFrame(int n, int n2, TMediaFrameInfo tMediaFrameInfo) {
		return SimRecords.Stream_CameraRecFileGetFrame(session, n, n2, tMediaFrameInfo);
	}

	public int Stream_CameraRecFileGetPercent(int n) {
		return SimRecords.Stream_CameraRecFileGetPercent(session, n);
	}

	public int Stream_CameraRecFileQueryState(int n) {
		return SimRecords.Stream_CameraRecFileQueryState(session, n);
	}

	public int Stream_CameraRecFileStartDown(String s, int n, TDateTime tDateTime, TDateTime tDateTime2) {
		return SimRecords.Stream_CameraRecFileStartDown(session, s, n, tDateTime, tDateTime2);
	}

	public int Stream_CameraRecFileStopDown(int n) {
		return SimRecords.Stream_CameraRecFileStopDown(session, n);
	}

	public int setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener) {
		return SimRecords.setSwitchCallBack(session, switchCallBackDateListener);
	}

	// Device settings (typed structs)

	public TWifiApInfor CLTGetWifiApInfo(int n) {
		return SimSettings.CLTGetWifiApInfo(session, n);
	}

	public long CameraDownloadNewVersion(int n) {
		return SimSettings.CameraDownloadNewVersion(session, n);
	}

	public long CameraFormateStorage(int n) {
		return SimSettings.CameraFormateStorage(session, n);
	}

	public long CameraGetCameraParamEx(int n, TCameraParam tCameraParam) {
		return SimSettings.CameraGetCameraParamEx(session, n, tCameraParam);
	}

	public long CameraGetCameraSystemInfo(TDevSystemInfo tDevSystemInfo) {
		return SimSettings.CameraGetCameraSystemInfo(session, tDevSystemInfo);
	}

	public long CameraGetCodeSuportParam(TDevCodeSuport tDevCodeSuport) {
		return SimSettings.CameraGetCodeSuportParam(session, tDevCodeSuport);
	}

	public TDevCodeInfo CameraGetDevCode(int n) {
		return SimSettings.CameraGetDevCode(session, n);
	}

	public TDevCodec CameraGetDevCodec() {
		return SimSettings.CameraGetDevCodec(session);
	}

	public TDevStorageInfo CameraGetDevStorage() {
		return SimSettings.CameraGetDevStorage(session);
	}

	public TDateTime CameraGetDevTime() {
		return SimSettings.CameraGetDevTime(session);
	}

	public long CameraGetEmailConfig(TEmailConfig tEmailConfig) {
		return SimSettings.CameraGetEmailConfig(session, tEmailConfig);
	}

	public TDevIpInfo CameraGetIpConfig() {
		return SimSettings.CameraGetIpConfig(session);
	}

	public long CameraGetRecordPlan(int n, TDevRecordPlanEx tDevRecordPlanEx) {
		return SimSettings.CameraGetRecordPlan(session, n, tDevRecordPlanEx);
	}

	public int CameraGetVideoImageColor(TImageColor tImageColor) {
		return SimSettings.CameraGetVideoImageColor(session, tImageColor);
	}

	public long CameraGetVideoWidgetAttribute(TVideoAttribute tVideoAttribute) {
		return SimSettings.CameraGetVideoWidgetAttribute(session, tVideoAttribute);
	}

	public TDevWifiInfor CameraGetWIFIConfig() {
		return SimSettings.CameraGetWIFIConfig(session);
	}

	public long CameraQueryDevVersion(String s, TDevUpgradeInfo tDevUpgradeInfo) {
		return SimSettings.CameraQueryDevVersion(session, s, tDevUpgradeInfo);
	}

	public int CameraSearchWifiAp() {
		return SimSettings.CameraSearchWifiAp(session);
	}

	public long CameraSendUpgrade(TDevVersionInfo tDevVersionInfo) {
		return SimSettings.CameraSendUpgrade(session, tDevVersionInfo);
	}

	public long CameraSetChName(int n, String s) {
		return SimSettings.CameraSetChName(session, n, s);
	}

	public long CameraSetDevCode(TDevCodeInfo tDevCodeInfo) {
		return SimSettings.CameraSetDevCode(session, tDevCodeInfo);
	}

	public int CameraSetDevCodec(TDevCodec tDevCodec) {
		return SimSettings.CameraSetDevCodec(session, tDevCodec);
	}

	public long CameraSetDevPassword(String s, String s2, String s3) {
		return SimSettings.CameraSetDevPassword(session, s, s2, s3);
	}

	public long CameraSetDevTime(TDateTime tDateTime) {
		return SimSettings.CameraSetDevTime(session, tDateTime);
	}

	public long CameraSetEmailConfig(TEmailConfig tEmailConfig) {
		return SimSettings.CameraSetEmailConfig(session, tEmailConfig);
	}

	public long CameraSetIpConfig(TDevIpInfo tDevIpInfo) {
		return SimSettings.CameraSetIpConfig(session, tDevIpInfo);
	}

	public long CameraSetRecordPlan(TDevRecordPlanEx tDevRecordPlanEx) {
		return SimSettings.CameraSetRecordPlan(session, tDevRecordPlanEx);
	}

	public int CameraSetVideoImageColor(TImageColor tImageColor) {
		return SimSettings.CameraSetVideoImageColor(session, tImageColor);
	}

	public long CameraSetVideoWidgetAttribute(TVideoAttribute tVideoAttribute) {
		return SimSettings.CameraSetVideoWidgetAttribute(session, tVideoAttribute);
	}

	public int CameraSetWIFIConfig(TDevWifiInfor tDevWifiInfor) {
		return SimSettings.CameraSetWIFIConfig(session, tDevWifiInfor);
	}

	public long Camera_GetCameraParam(TCameraParam tCameraParam) {
		return SimSettings.Camera_GetCameraParam(session, tCameraParam);
	}

	public long Camera_SetCameraParam(TCameraParam tCameraParam) {
		return SimSettings.Camera_SetCameraParam(session, tCameraParam);
	}

	public int Client_EnableDevDhcp(int n, String s, String s2, String s3, int n2) {
		return SimSettings.Client_EnableDevDhcp(session, n, s, s2, s3, n2);
	}

	public int Client_ModifyDevIpaddr(int n, String s, String s2, String s3, String s4, String s5, String s6) {
		return SimSettings.Client_ModifyDevIpaddr(session, n, s, s2, s3, s4, s5, s6);
	}

	public int Client_ModifyDevName(int n, String s, String s2, String s3) {
		return SimSettings.Client_ModifyDevName(session, n, s, s2, s3);
	}

	public int YXSmartWifiConfig(String s, String s2) {
		return SimSettings.YXSmartWifiConfig(session, s, s2);
	}

	// Device alarms (motion, probe, face, alarm report)

	public TAlarmFrame CameraGetAlarmInfo() {
		return SimSettings.CameraGetAlarmInfo(session);
	}

	public long CameraGetAlarmMotionEx(int n, TAlarmMotionDetect tAlarmMotionDetect) {
		return SimSettings.CameraGetAlarmMotionEx(session, n, tAlarmMotionDetect);
	}

	public long CameraGetAlarmProbeEx(int n, TAlarmProbe tAlarmProbe) {
		return SimSettings.CameraGetAlarmProbeEx(session, n, tAlarmProbe);
	}

	public int CameraStartGetAlarmInfo() {
		return SimSettings.CameraStartGetAlarmInfo(session);
	}

	public int CameraStopGetAlarmInfo() {
		return SimSettings.CameraStopGetAlarmInfo(session);
	}

	public long Camera_GetAlarmMotion(TAlarmMotionDetect tAlarmMotionDetect) {
		return SimSettings.Camera_GetAlarmMotion(session, tAlarmMotionDetect);
	}

	public long Camera_GetAlarmProbe(TAlarmProbe tAlarmProbe) {
		return SimSettings.Camera_GetAlarmProbe(session, tAlarmProbe);
	}

	public long Camera_SetAlarmMotion(TAlarmMotionDetect tAlarmMotionDetect) {
		return SimSettings.Camera_SetAlarmMotion(session, tAlarmMotionDetect);
	}

	public long Camera_SetAlarmProbe(TAlarmProbe tAlarmProbe) {
		return SimSettings.Camera_SetAlarmProbe(session, tAlarmProbe);
	}

	public long Camera_SetFaceDetectAlarm(TAlarmMotionDetect tAlarmMotionDetect) {
		return SimSettings.Camera_SetFaceDetectAlarm(session, tAlarmMotionDetect);
	}

	// Device info lists (channels, record types, alarm types)

	public long CameraCallCustomFuncQueryDevAlarmType(String s) {
		return SimSettings.CameraCallCustomFuncQueryDevAlarmType(session, s);
	}

	public long CameraCallCustomFuncQueryDevRecordType(String s) {
		return SimSettings.CameraCallCustomFuncQueryDevRecordType(session, s);
	}

	public long Camera_DevCHName(String s) {
		return SimSettings.Camera_DevCHName(session, s);
	}

	public TDevAlarmEvent Camera_GetNextAlarmType(long h) {
		return SimSettings.Camera_GetNextAlarmType(session, h);
	}

	public TDevChannelInfo Camera_GetNextChannelInfo(long h) {
		return SimSettings.Camera_GetNextChannelInfo(session, h);
	}

	public TDevRecordType Camera_GetNextRecordType(long h) {
		return SimSettings.Camera_GetNextRecordType(session, h);
	}

	public int Camera_MoveFirst(long h) {
		return SimSettings.Camera_MoveFirst(session, h);
	}

	public int Camera_ReleaseList(long h) {
		return SimSettings.Camera_ReleaseList(session, h);
	}

	// Custom functions, face library, attendance

	public byte[] CallCustomFunc(int n, byte[] data) {
		return SimSettings.CallCustomFunc(session, n, data);
	}

	public int CallCustomFuncAddUserImg(AddImgStruct addImgStruct, String s) {
		return SimSettings.CallCustomFuncAddUserImg(session, addImgStruct, s);
	}

	public int CallCustomFuncAddUserImg2(AddImgStruct addImgStruct, String s) {
		return SimSettings.CallCustomFuncAddUserImg2(session, addImgStruct, s);
	}

	public byte[] CallCustomFuncData() {
		return SimSettings.CallCustomFuncData(session);
	}

	public int CallCustomFuncDelUserImg(DelImgStruct delImgStruct) {
		return SimSettings.CallCustomFuncDelUserImg(session, delImgStruct);
	}

	public int CallCustomFuncDelUserImg2(DelImgStruct delImgStruct) {
		return SimSettings.CallCustomFuncDelUserImg2(session, delImgStruct);
	}

	public long CallCustomFuncEx(int n, byte[] data) {
		return SimSettings.CallCustomFuncEx(session, n, data);
	}

	public DevResponse CallCustomFuncExEx(int n, byte[] data) {
		return SimSettings.CallCustomFuncExEx(session, n, data);
	}

	public byte[] CallCustomFuncGetUserImg(UserImgStruct userImgStruct) {
		return SimSettings.CallCustomFuncGetUserImg(session, userImgStruct);
	}

	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg(int n) {
		return SimSettings.CallCustomFuncGetUserImg(session, n);
	}

	public byte[] CallCustomFuncGetUserImg2(UserImgStruct userImgStruct) {
		return SimSettings.CallCustomFuncGetUserImg2(session, userImgStruct);
	}

	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(int n, int n2) {
		return SimSettings.CallCustomFuncGetUserImg2(session, n, n2);
	}

	public AttendRecordResponse CameraGetAttendRecords(AttendRecordRequest attendRecordRequest) {
		return SimSettings.CameraGetAttendRecords(session, attendRecordRequest);
	}

	public AttendRecordResponse CameraGetAttendRecords2(AttendRecordRequest attendRecordRequest) {
		return SimSettings.CameraGetAttendRecords2(session, attendRecordRequest);
	}

	public int CameraGetAttendTime(AttendTimeWeek attendTimeWeek) {
		return SimSettings.CameraGetAttendTime(session, attendTimeWeek);
	}

	public int CameraGetAttendTime2(AttendTimeWeek attendTimeWeek) {
		return SimSettings.CameraGetAttendTime2(session, attendTimeWeek);
	}

	public FaceContrastRecordResponse CameraGetFaceContrastRecords(FaceContrastRecordRequest faceContrastRecordRequest) {
		return SimSettings.CameraGetFaceContrastRecords(session, faceContrastRecordRequest);
	}

	public FaceContrastRecordResponse CameraGetFaceContrastRecords2(FaceContrastRecordRequest faceContrastRecordRequest) {
		return SimSettings.CameraGetFaceContrastRecords2(session, faceContrastRecordRequest);
	}

	public int CameraSetAttendTime(AttendTimeWeek attendTimeWeek) {
		return SimSettings.CameraSetAttendTime(session, attendTimeWeek);
	}

	public int CameraSetAttendTime2(AttendTimeWeek attendTimeWeek) {
		return SimSettings.CameraSetAttendTime2(session, attendTimeWeek);
	}

	public UserImgCompareInfo NativeChangeCompareImg(long h, int n) {
		return SimSettings.NativeChangeCompareImg(session, h, n);
	}

	public UserImgCompareInfo NativeChangeCompareImg2(long h, int n) {
		return SimSettings.NativeChangeCompareImg2(session, h, n);
	}

	public UserImgSnapImgInfo NativeChangeSnapImg(long h, int n) {
		return SimSettings.NativeChangeSnapImg(session, h, n);
	}

	public UserImgSnapImgInfo NativeChangeSnapImg2(long h, int n) {
		return SimSettings.NativeChangeSnapImg2(session, h, n);
	}

	// Device MP3 player

	public int Camera_DeleteMp3File(String s) {
		return SimMp3.Camera_DeleteMp3File(session, s);
	}

	public TMp3FileInfo Camera_GetNextMp3FileInfo(long h) {
		return SimMp3.Camera_GetNextMp3FileInfo(session, h);
	}

	public int Camera_Mp3File_CtrlVolume(String s, int n) {
		return SimMp3.Camera_Mp3File_CtrlVolume(session, s, n);
	}

	public TUpMp3Info Camera_Mp3File_StartUploadMp3File(String s, int n, TUpMp3Info tUpMp3Info) {
		return SimMp3.Camera_Mp3File_StartUploadMp3File(session, s, n, tUpMp3Info);
	}

	public int Camera_Mp3File_StopUploadMp3File(int n) {
		return SimMp3.Camera_Mp3File_StopUploadMp3File(session, n);
	}

	public int Camera_Mp3File_UploadFileData(int n, byte[] data, int n2) {
		return SimMp3.Camera_Mp3File_UploadFileData(session, n, data, n2);
	}

	public long Camera_QueryMp3FileList() {
		return SimMp3.Camera_QueryMp3FileList(session);
	}

	public int Camera_StartPlayMp3File(String s) {
		return SimMp3.Camera_StartPlayMp3File(session, s);
	}

	public int Camera_StopPlayMp3File(String s) {
		return SimMp3.Camera_StopPlayMp3File(session, s);
	}

	// Platform (MPI) server login & push

	public int ClientCleanup(long h, boolean on) {
		return SimPlatform.ClientCleanup(session, h, on);
	}

	public int ClientConnectServer(long h) {
		return SimPlatform.ClientConnectServer(session, h);
	}

	public TNewVerInfo ClientGetNewVerInfo(long h, int n, String s, String s2) {
		return SimPlatform.ClientGetNewVerInfo(session, h, n, s, s2);
	}

	public int ClientGetState(long h) {
		return SimPlatform.ClientGetState(session, h);
	}

	public int ClientLoginEx(long h, String s, String s2, String s3, TLoginParam tLoginParam, TLoginBackParam tLoginBackParam) {
		return SimPlatform.ClientLoginEx(session, h, s, s2, s3, tLoginParam, tLoginBackParam);
	}

	public int ClientLogout(long h) {
		return SimPlatform.ClientLogout(session, h);
	}

	public String Client_GetMessage(long h, int n) {
		return SimPlatform.Client_GetMessage(session, h, n);
	}

	public TVendor Client_GetMnVendor(int n) {
		return SimPlatform.Client_GetMnVendor(session, n);
	}

	public TFileListNode Client_GetModifyNode(long h) {
		return SimPlatform.Client_GetModifyNode(session, h);
	}

	public TAlarmPushInfor Client_GetPushAlarmInfo(long h) {
		return SimPlatform.Client_GetPushAlarmInfo(session, h);
	}

	public int Client_GetPushMsg(long h, int n) {
		return SimPlatform.Client_GetPushMsg(session, h, n);
	}

	public int Client_GetQueryMnVendor(long h) {
		return SimPlatform.Client_GetQueryMnVendor(session, h);
	}

	public long CreateClient(String s, int n) {
		return SimPlatform.CreateClient(session, s, n);
	}

	public boolean SetClientPush(boolean on) {
		return SimPlatform.SetClientPush(session, on);
	}

	public boolean checkServerState(long h) {
		return SimPlatform.checkServerState(session, h);
	}

	// Platform device tree, groups, map coordinates

	public TFileListNode ClientListGetNextNode(long h, long h2) {
		return SimPlatform.ClientListGetNextNode(session, h, h2);
	}

	public int ClientListMoveFirst(long h, long h2) {
		return SimPlatform.ClientListMoveFirst(session, h, h2);
	}

	public long ClientListQuery(long h, int n) {
		return SimPlatform.ClientListQuery(session, h, n);
	}

	public int ClientList_Release(long h, long h2) {
		return SimPlatform.ClientList_Release(session, h, h2);
	}

	public String Client_AddDevNode(long h, TFileListNode tFileListNode, int n, String s, String s2, String s3, int n2) {
		return SimPlatform.Client_AddDevNode(session, h, tFileListNode, n, s, s2, s3, n2);
	}

	public String Client_AddDevNodeEx(long h, TFileListNode tFileListNode, int n, String s, int n2, int n3, String s2, String s3, String s4, int n4, int n5) {
		return SimPlatform.Client_AddDevNodeEx(session, h, tFileListNode, n, s, n2, n3, s2, s3, s4, n4, n5);
	}

	public String Client_AddDevNodeExEx(long h, TFileListNode tFileListNode, int n, String s, int n2, int n3, String s2, String s3, int n4, String s4, String s5, int n5, int n6, int n7) {
		return SimPlatform.Client_AddDevNodeExEx(session, h, tFileListNode, n, s, n2, n3, s2, s3, n4, s4, s5, n5, n6, n7);
	}

	public int Client_AddDirectCamera(long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return SimPlatform.Client_AddDirectCamera(session, h, tFileListNode, s, n, s2, n2, s3, s4, n3, n4);
	}

	public int Client_AddDirectDev(long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return SimPlatform.Client_AddDirectDev(session, h, tFileListNode, s, n, s2, n2, s3, s4, n3, n4);
	}

	public int Client_AddFileFoldNode(long h, TFileListNode tFileListNode, String s) {
		return SimPlatform.Client_AddFileFoldNode(session, h, tFileListNode, s);
	}

	public int Client_AddP2pCloudCamera(long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return SimPlatform.Client_AddP2pCloudCamera(session, h, tFileListNode, s, s2, s3, s4, n, n2);
	}

	public int Client_AddP2pCloudDev(long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return SimPlatform.Client_AddP2pCloudDev(session, h, tFileListNode, s, s2, s3, s4, n, n2);
	}

	public int Client_DelDevNode(long h, TFileListNode tFileListNode) {
		return SimPlatform.Client_DelDevNode(session, h, tFileListNode);
	}

	public int Client_DevGroupAddDevGroup(long h, String s, String s2) {
		return SimPlatform.Client_DevGroupAddDevGroup(session, h, s, s2);
	}

	public int Client_DevGroupDelDevGroup(long h, String s) {
		return SimPlatform.Client_DevGroupDelDevGroup(session, h, s);
	}

	public int Client_DevGroupListGetFirsNodetPos(int n) {
		return SimPlatform.Client_DevGroupListGetFirsNodetPos(session, n);
	}

	public TGroupInfor Client_DevGroupListGetNextData(int n) {
		return SimPlatform.Client_DevGroupListGetNextData(session, n);
	}

	public int Client_DevGroupListRelease(int n) {
		return SimPlatform.Client_DevGroupListRelease(session, n);
	}

	public int Client_DevGroupQueryDevGroupList(long h) {
		return SimPlatform.Client_DevGroupQueryDevGroupList(session, h);
	}

	public int Client_ModifyDevNodeInfo(long h, TFileListNode tFileListNode, TDevNodeInfor tDevNodeInfor) {
		return SimPlatform.Client_ModifyDevNodeInfo(session, h, tFileListNode, tDevNodeInfor);
	}

	public int Client_ModifyDirectCamera(long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4, int n5) {
		return SimPlatform.Client_ModifyDirectCamera(session, h, tFileListNode, s, n, s2, n2, s3, s4, n3, n4, n5);
	}

	public int Client_ModifyDirectDev(long h, TFileListNode tFileListNode, String s, int n, String s2, int n2, String s3, String s4, int n3, int n4) {
		return SimPlatform.Client_ModifyDirectDev(session, h, tFileListNode, s, n, s2, n2, s3, s4, n3, n4);
	}

	public int Client_ModifyNodeName(long h, TFileListNode tFileListNode, String s) {
		return SimPlatform.Client_ModifyNodeName(session, h, tFileListNode, s);
	}

	public int Client_ModifyP2pCloudCamera(long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2, int n3) {
		return SimPlatform.Client_ModifyP2pCloudCamera(session, h, tFileListNode, s, s2, s3, s4, n, n2, n3);
	}

	public int Client_ModifyP2pCloudDev(long h, TFileListNode tFileListNode, String s, String s2, String s3, String s4, int n, int n2) {
		return SimPlatform.Client_ModifyP2pCloudDev(session, h, tFileListNode, s, s2, s3, s4, n, n2);
	}

	public TDevNodeInfor Client_QueryDevNodeInfo(long h, TFileListNode tFileListNode) {
		return SimPlatform.Client_QueryDevNodeInfo(session, h, tFileListNode);
	}

	public int CoordinateDelDevCoor(long h, String s) {
		return SimPlatform.CoordinateDelDevCoor(session, h, s);
	}

	public int CoordinateSetDevCoor(long h, String s, int n, int n2) {
		return SimPlatform.CoordinateSetDevCoor(session, h, s, n, n2);
	}

	// Platform account: register, password, email

	public int Client_ForgetPwd(long h, String s) {
		return SimPlatform.Client_ForgetPwd(session, h, s);
	}

	public int Client_ModifyDevPwd(int n, String s, String s2, String s3, String s4) {
		return SimSettings.Client_ModifyDevPwd(session, n, s, s2, s3, s4);
	}

	public int Client_ModifyDevPwd(long h, String s, String s2, String s3) {
		return SimPlatform.Client_ModifyDevPwd(session, h, s, s2, s3);
	}

	public int Client_ModifyUserPwd(long h, String s, String s2, String s3) {
		return SimPlatform.Client_ModifyUserPwd(session, h, s, s2, s3);
	}

	public String Client_QueryRegEmail(long h, String s) {
		return SimPlatform.Client_QueryRegEmail(session, h, s);
	}

	public int Client_RegisterAccountByNoActive(long h, String s, int n, String s2, String s3, String s4, String s5, String s6) {
		return SimPlatform.Client_RegisterAccountByNoActive(session, h, s, n, s2, s3, s4, s5, s6);
	}

	public int Client_RegisterAccountByNoActiveV2(long h, String s, int n, String s2, String s3, String s4, String s5, String s6, String s7) {
		return SimPlatform.Client_RegisterAccountByNoActiveV2(session, h, s, n, s2, s3, s4, s5, s6, s7);
	}

	public int Client_RegisterBySecurityCode(long h, String s, String s2, String s3, int n, String s4) {
		return SimPlatform.Client_RegisterBySecurityCode(session, h, s, s2, s3, n, s4);
	}

	public int Client_RequestSendSecurityCode(long h, String s) {
		return SimPlatform.Client_RequestSendSecurityCode(session, h, s);
	}

	public int Client_SendResetPasswordEmail(long h, String s) {
		return SimPlatform.Client_SendResetPasswordEmail(session, h, s);
	}

	public int SendResetPasswordEmail(long h, String s, String s2) {
		return SimPlatform.SendResetPasswordEmail(session, h, s, s2);
	}

	public long createSendResetPWDHandle(String s, int n, String s2, String s3) {
		return SimPlatform.createSendResetPWDHandle(session, s, n, s2, s3);
	}

	public int destroySendResetPWDHandle(long h) {
		return SimPlatform.destroySendResetPWDHandle(session, h);
	}

	public String queryRegEmailSendResetPWD(long h, String s, String s2) {
		return SimPlatform.queryRegEmailSendResetPWD(session, h, s, s2);
	}

	// Platform permissions & sharing

	public int CancelDevEmpower(long h, String s, String s2) {
		return SimPlatform.CancelDevEmpower(session, h, s, s2);
	}

	public int Client_CLTGetBindLoginUser(long h) {
		return SimPlatform.Client_CLTGetBindLoginUser(session, h);
	}

	public int Client_CLTGetDevLimitAddPop(long h, String s) {
		return SimPlatform.Client_CLTGetDevLimitAddPop(session, h, s);
	}

	public int Client_CLTSetBindLoginUser(long h, int n) {
		return SimPlatform.Client_CLTSetBindLoginUser(session, h, n);
	}

	public int Client_CLTSetDevLimitAddPop(long h, String s, int n) {
		return SimPlatform.Client_CLTSetDevLimitAddPop(session, h, s, n);
	}

	public int Client_CheckDevPop(long h, TFileListNode tFileListNode, int n) {
		return SimPlatform.Client_CheckDevPop(session, h, tFileListNode, n);
	}

	public int Client_CheckGlobalPop(long h, int n) {
		return SimPlatform.Client_CheckGlobalPop(session, h, n);
	}

	public int EMPDevEmpower(long h, String s, String s2, String s3) {
		return SimPlatform.EMPDevEmpower(session, h, s, s2, s3);
	}

	public TAccepterUser GetAccepterUserByIndex(int n) {
		return SimPlatform.GetAccepterUserByIndex(session, n);
	}

	public int QueryDevAccepterUserList(long h, String s) {
		return SimPlatform.QueryDevAccepterUserList(session, h, s);
	}

	public String QueryDevEmpowerUserId(long h, String s) {
		return SimPlatform.QueryDevEmpowerUserId(session, h, s);
	}

	public int ReleaseDevAccepterUserList() {
		return SimPlatform.ReleaseDevAccepterUserList(session);
	}

	// Platform arming & alarm records

	public int ARMCancelAlarm(long h, String s) {
		return SimPlatform.ARMCancelAlarm(session, h, s);
	}

	public int ARMSetAlarm(long h, String s, String s2) {
		return SimPlatform.ARMSetAlarm(session, h, s, s2);
	}

	public int ARMSetAlarmEx(long h, String s, String s2, String s3) {
		return SimPlatform.ARMSetAlarmEx(session, h, s, s2, s3);
	}

	public int ARMSetNotifyParam(long h, String s, int n, String s2) {
		return SimPlatform.ARMSetNotifyParam(session, h, s, n, s2);
	}

	public int CancelNotifyParam(long h, String s, int n, String s2) {
		return SimPlatform.CancelNotifyParam(session, h, s, n, s2);
	}

	public int Client_ARMCancelAlarmAction(long h, String s, int n) {
		return SimPlatform.Client_ARMCancelAlarmAction(session, h, s, n);
	}

	public int Client_ARMSetAlarmAction(long h, String s, int n, int n2, int n3, int n4, int n5) {
		return SimPlatform.Client_ARMSetAlarmAction(session, h, s, n, n2, n3, n4, n5);
	}

	public int Client_AlarmRecordDelete(long h, String s) {
		return SimPlatform.Client_AlarmRecordDelete(session, h, s);
	}

	public int Client_AlarmRecordDeleteAll(long h, int n, String s) {
		return SimPlatform.Client_AlarmRecordDeleteAll(session, h, n, s);
	}

	public TAlarmPushInfor Client_AlarmRecordGetNext(long h, long h2) {
		return SimPlatform.Client_AlarmRecordGetNext(session, h, h2);
	}

	public long Client_AlarmRecordQuery(long h, String s, int n, Date_Time date_Time, Date_Time date_Time2) {
		return SimPlatform.Client_AlarmRecordQuery(session, h, s, n, date_Time, date_Time2);
	}

	public long Client_AlarmRecordQueryAll(long h, String s) {
		return SimPlatform.Client_AlarmRecordQueryAll(session, h, s);
	}

	public int Client_AlarmRecordRelease(long h, long h2) {
		return SimPlatform.Client_AlarmRecordRelease(session, h, h2);
	}

	public int Client_GetClientAlarmNotifyParam() {
		return SimPlatform.Client_GetClientAlarmNotifyParam(session);
	}

	public TAlarmSetInfor Client_QueryArmInfo(long h, String s) {
		return SimPlatform.Client_QueryArmInfo(session, h, s);
	}

	public int Client_SetClientAlarmNotifyParam(int n) {
		return SimPlatform.Client_SetClientAlarmNotifyParam(session, n);
	}

	// Alarm server

	public TAlarmPushInfor getAlarmServerMsg(long h) {
		return SimPlatform.getAlarmServerMsg(session, h);
	}

	public int queryAlarmServerState(long h) {
		return SimPlatform.queryAlarmServerState(session, h);
	}

	public long startAlarmServer(String s, int n, String s2, int n2, String s3, String s4, String s5, String s6) {
		return SimPlatform.startAlarmServer(session, s, n, s2, n2, s3, s4, s5, s6);
	}

	public int stopAlarmServer(long h) {
		return SimPlatform.stopAlarmServer(session, h);
	}

	// System messages, demo list, pre-school data

	public TDemoDevInfo Parser_DLGetNextDev(long h) {
		return SimPlatform.Parser_DLGetNextDev(session, h);
	}

	public int Parser_DLMoveFirstDev(long h) {
		return SimPlatform.Parser_DLMoveFirstDev(session, h);
	}

	public long Parser_DLQueryVideodemoList(TDemoSrvInfo tDemoSrvInfo, int n, String s) {
		return SimPlatform.Parser_DLQueryVideodemoList(session, tDemoSrvInfo, n, s);
	}

	public int Parser_DLReleaseList(long h) {
		return SimPlatform.Parser_DLReleaseList(session, h);
	}

	public TSystemMsg Parser_SMLGetNextMsg(long h) {
		return SimPlatform.Parser_SMLGetNextMsg(session, h);
	}

	public int Parser_SMLMoveFirstMsg(long h) {
		return SimPlatform.Parser_SMLMoveFirstMsg(session, h);
	}

	public int Parser_SMLQueryMsgNum(long h) {
		return SimPlatform.Parser_SMLQueryMsgNum(session, h);
	}

	public long Parser_SMLQuerySysMsgList(String s) {
		return SimPlatform.Parser_SMLQuerySysMsgList(session, s);
	}

	public int Parser_SMLRelSysMsgList(long h) {
		return SimPlatform.Parser_SMLRelSysMsgList(session, h);
	}

	public TBabyInfo preSchoolGetBabyInfo(long h, TBabyInfo tBabyInfo) {
		return SimPlatform.preSchoolGetBabyInfo(session, h, tBabyInfo);
	}

	public int preSchoolGetCurriculumMoveFirst(long h) {
		return SimPlatform.preSchoolGetCurriculumMoveFirst(session, h);
	}

	public TCurriculumInfo preSchoolGetCurriculumNext(long h, TCurriculumInfo tCurriculumInfo) {
		return SimPlatform.preSchoolGetCurriculumNext(session, h, tCurriculumInfo);
	}

	public int preSchoolGetCurriculumRelease(long h) {
		return SimPlatform.preSchoolGetCurriculumRelease(session, h);
	}

	public long preSchoolGetCurriculumTable(long h) {
		return SimPlatform.preSchoolGetCurriculumTable(session, h);
	}

	public long preSchoolGetFoodList(long h) {
		return SimPlatform.preSchoolGetFoodList(session, h);
	}

	public int preSchoolGetFoodListMoveFirst(long h) {
		return SimPlatform.preSchoolGetFoodListMoveFirst(session, h);
	}

	public TFoodInfo preSchoolGetFoodListNext(long h, TFoodInfo tFoodInfo) {
		return SimPlatform.preSchoolGetFoodListNext(session, h, tFoodInfo);
	}

	public int preSchoolGetFoodListRelease(long h) {
		return SimPlatform.preSchoolGetFoodListRelease(session, h);
	}

	// SFI file-operation protocol

	public byte[] Client_SFIGetOpFileOrder(TFileOpOrder tFileOpOrder, int n) {
		return SimPlatform.Client_SFIGetOpFileOrder(session, tFileOpOrder, n);
	}

	public int Client_SFIReturnReadFileResp(int n, int n2, String s, byte[] data, int n3) {
		return SimPlatform.Client_SFIReturnReadFileResp(session, n, n2, s, data, n3);
	}

	public int Client_SFIReturnWriteFileResp(int n, int n2, String s) {
		return SimPlatform.Client_SFIReturnWriteFileResp(session, n, n2, s);
	}

	// Port (DNP) server

	public static int DNPAddPort(long h, String s) {
		return SimPlatform.DNPAddPort(h, s);
	}

	public static int DNPAddPortByChNo(long h, String s, int n) {
		return SimPlatform.DNPAddPortByChNo(h, s, n);
	}

	public static int DNPCheckSrvConnState(long h) {
		return SimPlatform.DNPCheckSrvConnState(h);
	}

	public static long DNPCreatePortServer(String s, int n, String s2, String s3) {
		return SimPlatform.DNPCreatePortServer(s, n, s2, s3);
	}

	public static int DNPDelPort(long h, int n) {
		return SimPlatform.DNPDelPort(h, n);
	}

	public static int DNPDestroyPortServer(long h) {
		return SimPlatform.DNPDestroyPortServer(h);
	}

	// Smart home / smart switch

	public String SmartSwitchSendRequest(String s, int n) {
		return SimPlatform.SmartSwitchSendRequest(session, s, n);
	}

	public int SmartSwitchStop() {
		return SimPlatform.SmartSwitchStop(session);
	}

	public int initSmartHome(String s, int n, String s2, String s3) {
		return SimPlatform.initSmartHome(session, s, n, s2, s3);
	}

	public int initSmartSwitch(String s, int n) {
		return SimPlatform.initSmartSwitch(session, s, n);
	}

	public int smartHomeAddDev() {
		return SimPlatform.smartHomeAddDev(session);
	}

	public int smartHomeConnect(String s) {
		return SimPlatform.smartHomeConnect(session, s);
	}

	public int[] smartHomeGetDevList() {
		return SimPlatform.smartHomeGetDevList(session);
	}

	public int smartHomeGetType(int n) {
		return SimPlatform.smartHomeGetType(session, n);
	}

	public String smartHomeGetUmid(int n) {
		return SimPlatform.smartHomeGetUmid(session, n);
	}

	public String smartHomeGetVersion() {
		return SimPlatform.smartHomeGetVersion(session);
	}

	public int smartHomeRemoveDev() {
		return SimPlatform.smartHomeRemoveDev(session);
	}

	public int smartHomeSetDefualt() {
		return SimPlatform.smartHomeSetDefualt(session);
	}

	public int smartHomeStop() {
		return SimPlatform.smartHomeStop(session);
	}

	public int smartHomeStopAddOrRemove() {
		return SimPlatform.smartHomeStopAddOrRemove(session);
	}
}
