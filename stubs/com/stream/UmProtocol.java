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

	public int CameraCtrlol(int on, int mediaType) {
		return SimMedia.CameraCtrlol(session, on, mediaType);
	}

	public int CameraSwitchChannel(int channel, int stream) {
		return SimMedia.CameraSwitchChannel(session, channel, stream);
	}

	public int Camera_Play(int stream, int mediaType) {
		return SimMedia.Camera_Play(session, stream, mediaType);
	}

	public int Camera_PlayControl(int cmd, int value) {
		return SimMedia.Camera_PlayControl(session, cmd, value);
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

	public int Camera_SendVocData(byte[] data, int len, int timeout) {
		return SimMedia.Camera_SendVocData(session, data, len, timeout);
	}

	public int Camera_StartTalk(int codec, int bits, int rate, int channel) {
		return SimMedia.Camera_StartTalk(session, codec, bits, rate, channel);
	}

	public int Camera_StopTalk() {
		return SimMedia.Camera_StopTalk(session);
	}

	// PTZ, lock, serial port, keyboard, robot (Kl*)

	public int CameraKeyboard(TKeyboardCmd cmd) {
		return SimMedia.CameraKeyboard(session, cmd);
	}

	public int CameraSetLock(int channel, TLockControl lock) {
		return SimMedia.CameraSetLock(session, channel, lock);
	}

	public int Camera_ComClose(int uart, int socket) {
		return SimMedia.Camera_ComClose(session, uart, socket);
	}

	public int Camera_ComOpen(int baudRate, int dataWidth, int stopBit, int verifyMode, int flowControl, int uart) {
		return SimMedia.Camera_ComOpen(session, baudRate, dataWidth, stopBit, verifyMode, flowControl, uart);
	}

	public int Camera_ComSendData(int uart, int len, byte[] data, int nodeNameLen) {
		return SimMedia.Camera_ComSendData(session, uart, len, data, nodeNameLen);
	}

	public int Camera_PtzControl(int cmd, int channel, int param1, int param2) {
		return SimMedia.Camera_PtzControl(session, cmd, channel, param1, param2);
	}

	public int KlControlDirection(int direction) {
		return SimMedia.KlControlDirection(session, direction);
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

	public long KlSetApPassword(String password) {
		return SimMedia.KlSetApPassword(session, password);
	}

	public long KlSetCleanPlan(TDCleanPlanInfo[] plan, boolean enable) {
		return SimMedia.KlSetCleanPlan(session, plan, enable);
	}

	public int KlSetMonitorMode(int mode) {
		return SimMedia.KlSetMonitorMode(session, mode);
	}

	public int KlSetWorkState(int state) {
		return SimMedia.KlSetWorkState(session, state);
	}

	public int KlSyncTime(TDateTime time) {
		return SimMedia.KlSyncTime(session, time);
	}

	// Remote snapshot

	public int remoteSnapShot(TDevSnapShot snap) {
		return SimMedia.remoteSnapShot(session, snap);
	}

	// Record search, playback, download

	public long Camera_Play(TVideoFile tVideoFile, int mediaType) {
		return SimRecords.Camera_Play(session, tVideoFile, mediaType);
	}

	public int CameraFileListMoveFirst(long list) {
		return SimRecords.CameraFileListMoveFirst(session, list);
	}

	public int CameraFileListRelease(long list) {
		return SimRecords.CameraFileListRelease(session, list);
	}

	public long CameraQueryFile(Date_Time start, Date_Time end, int channel, int fileType, int event, int createMode, int videoChannel) {
		return SimRecords.CameraQueryFile(session, start, end, channel, fileType, event, createMode, videoChannel);
	}

	public long CameraQueryFileDateRange(Date_Time start, Date_Time end, int devChannel, int videoChannel, int createMode, int event, int reserve) {
		return SimRecords.CameraQueryFileDateRange(session, start, end, devChannel, videoChannel, createMode, event, reserve);
	}

	public long CameraQueryFileTimeRange(Date_Time start, Date_Time end, int devChannel, int videoChannel, int fileType, int event, int reserve) {
		return SimRecords.CameraQueryFileTimeRange(session, start, end, devChannel, videoChannel, fileType, event, reserve);
	}

	public int CameraStartPlaybackByTimeSect(TDateTime begin, TDateTime end, int channel) {
		return SimRecords.CameraStartPlaybackByTimeSect(session, begin, end, channel);
	}

	public int CameraStartPlaybackByTimeSect(TDateTime begin, TDateTime end, int channel, int playType, int speed, byte[] data) {
		return SimRecords.CameraStartPlaybackByTimeSect(session, begin, end, channel, playType, speed, data);
	}

	public TVideoFile Camera_GetNextFile(long list) {
		return SimRecords.Camera_GetNextFile(session, list);
	}

	public TVideoFile Camera_GetNextFileDate(long list) {
		return SimRecords.Camera_GetNextFileDate(session, list);
	}

	public TVideoFile Camera_GetNextRecFile(long list) {
		return SimRecords.Camera_GetNextRecFile(session, list);
	}

	public int Camera_SearchMoveFirst(long list) {
		return SimRecords.Camera_SearchMoveFirst(session, list);
	}

	public long Camera_SearchRecFile(Date_Time start, Date_Time end, int type) {
		return SimRecords.Camera_SearchRecFile(session, start, end, type);
	}

	public int Camera_SearchRelease(long list) {
		return SimRecords.Camera_SearchRelease(session, list);
	}

	public int Camrea_PlayBackSpeedControl(int type, int speed) {
		return SimRecords.Camrea_PlayBackSpeedControl(session, type, speed);
	}

	public long Stream_CameraPlayTimeFile(TRecFileInfo tRecFileInfo, TDateTime begin, TDateTime end, int reserve) {
		return SimRecords.Stream_CameraPlayTimeFile(session, tRecFileInfo, begin, end, reserve);
	}

	public byte[] Stream_CameraRecFileGetFrame(int id, int streamNo, TMediaFrameInfo tMediaFrameInfo) {
		return SimRecords.Stream_CameraRecFileGetFrame(session, id, streamNo, tMediaFrameInfo);
	}

	public int Stream_CameraRecFileGetPercent(int id) {
		return SimRecords.Stream_CameraRecFileGetPercent(session, id);
	}

	public int Stream_CameraRecFileQueryState(int id) {
		return SimRecords.Stream_CameraRecFileQueryState(session, id);
	}

	public int Stream_CameraRecFileStartDown(String fileName, int type, TDateTime begin, TDateTime end) {
		return SimRecords.Stream_CameraRecFileStartDown(session, fileName, type, begin, end);
	}

	public int Stream_CameraRecFileStopDown(int id) {
		return SimRecords.Stream_CameraRecFileStopDown(session, id);
	}

	public int setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener) {
		return SimRecords.setSwitchCallBack(session, switchCallBackDateListener);
	}

	// Device settings (typed structs)

	public TWifiApInfor CLTGetWifiApInfo(int index) {
		return SimSettings.CLTGetWifiApInfo(session, index);
	}

	public long CameraDownloadNewVersion(int deviceVersion) {
		return SimSettings.CameraDownloadNewVersion(session, deviceVersion);
	}

	public long CameraFormateStorage(int serialNo) {
		return SimSettings.CameraFormateStorage(session, serialNo);
	}

	public long CameraGetCameraParamEx(int channel, TCameraParam tCameraParam) {
		return SimSettings.CameraGetCameraParamEx(session, channel, tCameraParam);
	}

	public long CameraGetCameraSystemInfo(TDevSystemInfo info) {
		return SimSettings.CameraGetCameraSystemInfo(session, info);
	}

	public long CameraGetCodeSuportParam(TDevCodeSuport support) {
		return SimSettings.CameraGetCodeSuportParam(session, support);
	}

	public TDevCodeInfo CameraGetDevCode(int channel) {
		return SimSettings.CameraGetDevCode(session, channel);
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

	public long CameraGetRecordPlan(int channel, TDevRecordPlanEx plan) {
		return SimSettings.CameraGetRecordPlan(session, channel, plan);
	}

	public int CameraGetVideoImageColor(TImageColor tImageColor) {
		return SimSettings.CameraGetVideoImageColor(session, tImageColor);
	}

	public long CameraGetVideoWidgetAttribute(TVideoAttribute attr) {
		return SimSettings.CameraGetVideoWidgetAttribute(session, attr);
	}

	public TDevWifiInfor CameraGetWIFIConfig() {
		return SimSettings.CameraGetWIFIConfig(session);
	}

	public long CameraQueryDevVersion(String model, TDevUpgradeInfo info) {
		return SimSettings.CameraQueryDevVersion(session, model, info);
	}

	public int CameraSearchWifiAp() {
		return SimSettings.CameraSearchWifiAp(session);
	}

	public long CameraSendUpgrade(TDevVersionInfo info) {
		return SimSettings.CameraSendUpgrade(session, info);
	}

	public long CameraSetChName(int channel, String name) {
		return SimSettings.CameraSetChName(session, channel, name);
	}

	public long CameraSetDevCode(TDevCodeInfo info) {
		return SimSettings.CameraSetDevCode(session, info);
	}

	public int CameraSetDevCodec(TDevCodec codec) {
		return SimSettings.CameraSetDevCodec(session, codec);
	}

	public long CameraSetDevPassword(String oldPwd, String newPwd, String newPwdAgain) {
		return SimSettings.CameraSetDevPassword(session, oldPwd, newPwd, newPwdAgain);
	}

	public long CameraSetDevTime(TDateTime newTime) {
		return SimSettings.CameraSetDevTime(session, newTime);
	}

	public long CameraSetEmailConfig(TEmailConfig tEmailConfig) {
		return SimSettings.CameraSetEmailConfig(session, tEmailConfig);
	}

	public long CameraSetIpConfig(TDevIpInfo ip) {
		return SimSettings.CameraSetIpConfig(session, ip);
	}

	public long CameraSetRecordPlan(TDevRecordPlanEx plan) {
		return SimSettings.CameraSetRecordPlan(session, plan);
	}

	public int CameraSetVideoImageColor(TImageColor tImageColor) {
		return SimSettings.CameraSetVideoImageColor(session, tImageColor);
	}

	public long CameraSetVideoWidgetAttribute(TVideoAttribute attr) {
		return SimSettings.CameraSetVideoWidgetAttribute(session, attr);
	}

	public int CameraSetWIFIConfig(TDevWifiInfor info) {
		return SimSettings.CameraSetWIFIConfig(session, info);
	}

	public long Camera_GetCameraParam(TCameraParam tCameraParam) {
		return SimSettings.Camera_GetCameraParam(session, tCameraParam);
	}

	public long Camera_SetCameraParam(TCameraParam tCameraParam) {
		return SimSettings.Camera_SetCameraParam(session, tCameraParam);
	}

	public int Client_EnableDevDhcp(int enable, String ip, String mask, String gateway, int speed) {
		return SimSettings.Client_EnableDevDhcp(session, enable, ip, mask, gateway, speed);
	}

	public int Client_ModifyDevIpaddr(int type, String ip, String mask, String gateway, String dns1, String dns2, String dns3) {
		return SimSettings.Client_ModifyDevIpaddr(session, type, ip, mask, gateway, dns1, dns2, dns3);
	}

	public int Client_ModifyDevName(int devId, String name, String sn, String code) {
		return SimSettings.Client_ModifyDevName(session, devId, name, sn, code);
	}

	public int YXSmartWifiConfig(String umid, String json) {
		return SimSettings.YXSmartWifiConfig(session, umid, json);
	}

	// Device alarms (motion, probe, face, alarm report)

	public TAlarmFrame CameraGetAlarmInfo() {
		return SimSettings.CameraGetAlarmInfo(session);
	}

	public long CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect tAlarmMotionDetect) {
		return SimSettings.CameraGetAlarmMotionEx(session, channel, tAlarmMotionDetect);
	}

	public long CameraGetAlarmProbeEx(int channel, TAlarmProbe tAlarmProbe) {
		return SimSettings.CameraGetAlarmProbeEx(session, channel, tAlarmProbe);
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

	public long CameraCallCustomFuncQueryDevAlarmType(String user) {
		return SimSettings.CameraCallCustomFuncQueryDevAlarmType(session, user);
	}

	public long CameraCallCustomFuncQueryDevRecordType(String user) {
		return SimSettings.CameraCallCustomFuncQueryDevRecordType(session, user);
	}

	public long Camera_DevCHName(String user) {
		return SimSettings.Camera_DevCHName(session, user);
	}

	public TDevAlarmEvent Camera_GetNextAlarmType(long list) {
		return SimSettings.Camera_GetNextAlarmType(session, list);
	}

	public TDevChannelInfo Camera_GetNextChannelInfo(long list) {
		return SimSettings.Camera_GetNextChannelInfo(session, list);
	}

	public TDevRecordType Camera_GetNextRecordType(long list) {
		return SimSettings.Camera_GetNextRecordType(session, list);
	}

	public int Camera_MoveFirst(long list) {
		return SimSettings.Camera_MoveFirst(session, list);
	}

	public int Camera_ReleaseList(long list) {
		return SimSettings.Camera_ReleaseList(session, list);
	}

	// Custom functions, face library, attendance

	public byte[] CallCustomFunc(int code, byte[] data) {
		return SimSettings.CallCustomFunc(session, code, data);
	}

	public int CallCustomFuncAddUserImg(AddImgStruct item, String path) {
		return SimSettings.CallCustomFuncAddUserImg(session, item, path);
	}

	public int CallCustomFuncAddUserImg2(AddImgStruct item, String path) {
		return SimSettings.CallCustomFuncAddUserImg2(session, item, path);
	}

	public byte[] CallCustomFuncData() {
		return SimSettings.CallCustomFuncData(session);
	}

	public int CallCustomFuncDelUserImg(DelImgStruct item) {
		return SimSettings.CallCustomFuncDelUserImg(session, item);
	}

	public int CallCustomFuncDelUserImg2(DelImgStruct item) {
		return SimSettings.CallCustomFuncDelUserImg2(session, item);
	}

	public long CallCustomFuncEx(int code, byte[] data) {
		return SimSettings.CallCustomFuncEx(session, code, data);
	}

	public DevResponse CallCustomFuncExEx(int code, byte[] data) {
		return SimSettings.CallCustomFuncExEx(session, code, data);
	}

	public byte[] CallCustomFuncGetUserImg(UserImgStruct item) {
		return SimSettings.CallCustomFuncGetUserImg(session, item);
	}

	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg(int index) {
		return SimSettings.CallCustomFuncGetUserImg(session, index);
	}

	public byte[] CallCustomFuncGetUserImg2(UserImgStruct item) {
		return SimSettings.CallCustomFuncGetUserImg2(session, item);
	}

	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(int index, int count) {
		return SimSettings.CallCustomFuncGetUserImg2(session, index, count);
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

	public UserImgCompareInfo NativeChangeCompareImg(long camera, int index) {
		return SimSettings.NativeChangeCompareImg(session, camera, index);
	}

	public UserImgCompareInfo NativeChangeCompareImg2(long camera, int index) {
		return SimSettings.NativeChangeCompareImg2(session, camera, index);
	}

	public UserImgSnapImgInfo NativeChangeSnapImg(long camera, int index) {
		return SimSettings.NativeChangeSnapImg(session, camera, index);
	}

	public UserImgSnapImgInfo NativeChangeSnapImg2(long camera, int index) {
		return SimSettings.NativeChangeSnapImg2(session, camera, index);
	}

	// Device MP3 player

	public int Camera_DeleteMp3File(String name) {
		return SimMp3.Camera_DeleteMp3File(session, name);
	}

	public TMp3FileInfo Camera_GetNextMp3FileInfo(long list) {
		return SimMp3.Camera_GetNextMp3FileInfo(session, list);
	}

	public int Camera_Mp3File_CtrlVolume(String name, int volume) {
		return SimMp3.Camera_Mp3File_CtrlVolume(session, name, volume);
	}

	public TUpMp3Info Camera_Mp3File_StartUploadMp3File(String folder, int index, TUpMp3Info info) {
		return SimMp3.Camera_Mp3File_StartUploadMp3File(session, folder, index, info);
	}

	public int Camera_Mp3File_StopUploadMp3File(int channel) {
		return SimMp3.Camera_Mp3File_StopUploadMp3File(session, channel);
	}

	public int Camera_Mp3File_UploadFileData(int channel, byte[] data, int len) {
		return SimMp3.Camera_Mp3File_UploadFileData(session, channel, data, len);
	}

	public long Camera_QueryMp3FileList() {
		return SimMp3.Camera_QueryMp3FileList(session);
	}

	public int Camera_StartPlayMp3File(String name) {
		return SimMp3.Camera_StartPlayMp3File(session, name);
	}

	public int Camera_StopPlayMp3File(String name) {
		return SimMp3.Camera_StopPlayMp3File(session, name);
	}

	// Platform (MPI) server login & push

	public int ClientCleanup(long client, boolean on) {
		return SimPlatform.ClientCleanup(session, client, on);
	}

	public int ClientConnectServer(long client) {
		return SimPlatform.ClientConnectServer(session, client);
	}

	public TNewVerInfo ClientGetNewVerInfo(long client, int type, String param1, String param2) {
		return SimPlatform.ClientGetNewVerInfo(session, client, type, param1, param2);
	}

	public int ClientGetState(long client) {
		return SimPlatform.ClientGetState(session, client);
	}

	public int ClientLoginEx(long client, String user, String pwd, String appKey, TLoginParam param, TLoginBackParam back) {
		return SimPlatform.ClientLoginEx(session, client, user, pwd, appKey, param, back);
	}

	public int ClientLogout(long client) {
		return SimPlatform.ClientLogout(session, client);
	}

	public String Client_GetMessage(long client, int type) {
		return SimPlatform.Client_GetMessage(session, client, type);
	}

	public TVendor Client_GetMnVendor(int bits) {
		return SimPlatform.Client_GetMnVendor(session, bits);
	}

	public TFileListNode Client_GetModifyNode(long client) {
		return SimPlatform.Client_GetModifyNode(session, client);
	}

	public TAlarmPushInfor Client_GetPushAlarmInfo(long client) {
		return SimPlatform.Client_GetPushAlarmInfo(session, client);
	}

	public int Client_GetPushMsg(long client, int reserve) {
		return SimPlatform.Client_GetPushMsg(session, client, reserve);
	}

	public int Client_GetQueryMnVendor(long client) {
		return SimPlatform.Client_GetQueryMnVendor(session, client);
	}

	public long CreateClient(String ip, int port) {
		return SimPlatform.CreateClient(session, ip, port);
	}

	public boolean SetClientPush(boolean on) {
		return SimPlatform.SetClientPush(session, on);
	}

	public boolean checkServerState(long client) {
		return SimPlatform.checkServerState(session, client);
	}

	// Platform device tree, groups, map coordinates

	public TFileListNode ClientListGetNextNode(long client, long list) {
		return SimPlatform.ClientListGetNextNode(session, client, list);
	}

	public int ClientListMoveFirst(long client, long list) {
		return SimPlatform.ClientListMoveFirst(session, client, list);
	}

	public long ClientListQuery(long client, int type) {
		return SimPlatform.ClientListQuery(session, client, type);
	}

	public int ClientList_Release(long client, long list) {
		return SimPlatform.ClientList_Release(session, client, list);
	}

	public String Client_AddDevNode(long client, TFileListNode parent, int reserve, String name, String ip1, String ip2, int port) {
		return SimPlatform.Client_AddDevNode(session, client, parent, reserve, name, ip1, ip2, port);
	}

	public String Client_AddDevNodeEx(long client, TFileListNode parent, int reserve, String name, int vendor, int type, String user, String pwd, String ip, int port, int qos) {
		return SimPlatform.Client_AddDevNodeEx(session, client, parent, reserve, name, vendor, type, user, pwd, ip, port, qos);
	}

	public String Client_AddDevNodeExEx(long client, TFileListNode parent, int reserve, String name, int vendor, int type, String user, String pwd, int loginType, String ip1, String ip2, int port, int connMode, int qos) {
		return SimPlatform.Client_AddDevNodeExEx(session, client, parent, reserve, name, vendor, type, user, pwd, loginType, ip1, ip2, port, connMode, qos);
	}

	public int Client_AddDirectCamera(long client, TFileListNode parent, String name, int urlType, String host, int port, String user, String pwd, int ch, int search) {
		return SimPlatform.Client_AddDirectCamera(session, client, parent, name, urlType, host, port, user, pwd, ch, search);
	}

	public int Client_AddDirectDev(long client, TFileListNode parent, String name, int urlType, String host, int port, String user, String pwd, int ch, int search) {
		return SimPlatform.Client_AddDirectDev(session, client, parent, name, urlType, host, port, user, pwd, ch, search);
	}

	public int Client_AddFileFoldNode(long client, TFileListNode parent, String name) {
		return SimPlatform.Client_AddFileFoldNode(session, client, parent, name);
	}

	public int Client_AddP2pCloudCamera(long client, TFileListNode parent, String name, String devId, String user, String pwd, int ch, int ifStruct) {
		return SimPlatform.Client_AddP2pCloudCamera(session, client, parent, name, devId, user, pwd, ch, ifStruct);
	}

	public int Client_AddP2pCloudDev(long client, TFileListNode parent, String name, String devId, String user, String pwd, int ch, int ifStruct) {
		return SimPlatform.Client_AddP2pCloudDev(session, client, parent, name, devId, user, pwd, ch, ifStruct);
	}

	public int Client_DelDevNode(long client, TFileListNode node) {
		return SimPlatform.Client_DelDevNode(session, client, node);
	}

	public int Client_DevGroupAddDevGroup(long client, String id, String name) {
		return SimPlatform.Client_DevGroupAddDevGroup(session, client, id, name);
	}

	public int Client_DevGroupDelDevGroup(long client, String id) {
		return SimPlatform.Client_DevGroupDelDevGroup(session, client, id);
	}

	public int Client_DevGroupListGetFirsNodetPos(int list) {
		return SimPlatform.Client_DevGroupListGetFirsNodetPos(session, list);
	}

	public TGroupInfor Client_DevGroupListGetNextData(int list) {
		return SimPlatform.Client_DevGroupListGetNextData(session, list);
	}

	public int Client_DevGroupListRelease(int list) {
		return SimPlatform.Client_DevGroupListRelease(session, list);
	}

	public int Client_DevGroupQueryDevGroupList(long client) {
		return SimPlatform.Client_DevGroupQueryDevGroupList(session, client);
	}

	public int Client_ModifyDevNodeInfo(long client, TFileListNode node, TDevNodeInfor info) {
		return SimPlatform.Client_ModifyDevNodeInfo(session, client, node, info);
	}

	public int Client_ModifyDirectCamera(long client, TFileListNode node, String name, int urlType, String host, int port, String user, String pwd, int ch, int search, int cameraType) {
		return SimPlatform.Client_ModifyDirectCamera(session, client, node, name, urlType, host, port, user, pwd, ch, search, cameraType);
	}

	public int Client_ModifyDirectDev(long client, TFileListNode node, String name, int urlType, String host, int port, String user, String pwd, int ch, int search) {
		return SimPlatform.Client_ModifyDirectDev(session, client, node, name, urlType, host, port, user, pwd, ch, search);
	}

	public int Client_ModifyNodeName(long client, TFileListNode node, String name) {
		return SimPlatform.Client_ModifyNodeName(session, client, node, name);
	}

	public int Client_ModifyP2pCloudCamera(long client, TFileListNode node, String name, String devId, String user, String pwd, int ch, int ifStruct, int cameraType) {
		return SimPlatform.Client_ModifyP2pCloudCamera(session, client, node, name, devId, user, pwd, ch, ifStruct, cameraType);
	}

	public int Client_ModifyP2pCloudDev(long client, TFileListNode node, String name, String devId, String user, String pwd, int ch, int ifStruct) {
		return SimPlatform.Client_ModifyP2pCloudDev(session, client, node, name, devId, user, pwd, ch, ifStruct);
	}

	public TDevNodeInfor Client_QueryDevNodeInfo(long client, TFileListNode node) {
		return SimPlatform.Client_QueryDevNodeInfo(session, client, node);
	}

	public int CoordinateDelDevCoor(long client, String umid) {
		return SimPlatform.CoordinateDelDevCoor(session, client, umid);
	}

	public int CoordinateSetDevCoor(long client, String umid, int x, int y) {
		return SimPlatform.CoordinateSetDevCoor(session, client, umid, x, y);
	}

	// Platform account: register, password, email

	public int Client_ForgetPwd(long client, String userOrEmail) {
		return SimPlatform.Client_ForgetPwd(session, client, userOrEmail);
	}

	public int Client_ModifyDevPwd(int type, String cur, String pwd, String confirm, String code) {
		return SimSettings.Client_ModifyDevPwd(session, type, cur, pwd, confirm, code);
	}

	public int Client_ModifyDevPwd(long client, String devId, String pwd, String newPwd) {
		return SimPlatform.Client_ModifyDevPwd(session, client, devId, pwd, newPwd);
	}

	public int Client_ModifyUserPwd(long client, String cur, String pwd, String confirm) {
		return SimPlatform.Client_ModifyUserPwd(session, client, cur, pwd, confirm);
	}

	public String Client_QueryRegEmail(long client, String user) {
		return SimPlatform.Client_QueryRegEmail(session, client, user);
	}

	public int Client_RegisterAccountByNoActive(long client, String account, int loginMode, String pwd, String remark, String country, String language, String email) {
		return SimPlatform.Client_RegisterAccountByNoActive(session, client, account, loginMode, pwd, remark, country, language, email);
	}

	public int Client_RegisterAccountByNoActiveV2(long client, String account, int loginMode, String pwd, String remark, String country, String language, String mobile, String email) {
		return SimPlatform.Client_RegisterAccountByNoActiveV2(session, client, account, loginMode, pwd, remark, country, language, mobile, email);
	}

	public int Client_RegisterBySecurityCode(long client, String server, String user, String pwd, int request, String code) {
		return SimPlatform.Client_RegisterBySecurityCode(session, client, server, user, pwd, request, code);
	}

	public int Client_RequestSendSecurityCode(long client, String user) {
		return SimPlatform.Client_RequestSendSecurityCode(session, client, user);
	}

	public int Client_SendResetPasswordEmail(long client, String email) {
		return SimPlatform.Client_SendResetPasswordEmail(session, client, email);
	}

	public int SendResetPasswordEmail(long handle, String uid, String pwd) {
		return SimPlatform.SendResetPasswordEmail(session, handle, uid, pwd);
	}

	public long createSendResetPWDHandle(String server, int port, String uid, String email) {
		return SimPlatform.createSendResetPWDHandle(session, server, port, uid, email);
	}

	public int destroySendResetPWDHandle(long handle) {
		return SimPlatform.destroySendResetPWDHandle(session, handle);
	}

	public String queryRegEmailSendResetPWD(long handle, String uid, String reserve) {
		return SimPlatform.queryRegEmailSendResetPWD(session, handle, uid, reserve);
	}

	// Platform permissions & sharing

	public int CancelDevEmpower(long client, String umid, String user) {
		return SimPlatform.CancelDevEmpower(session, client, umid, user);
	}

	public int Client_CLTGetBindLoginUser(long client) {
		return SimPlatform.Client_CLTGetBindLoginUser(session, client);
	}

	public int Client_CLTGetDevLimitAddPop(long client, String name) {
		return SimPlatform.Client_CLTGetDevLimitAddPop(session, client, name);
	}

	public int Client_CLTSetBindLoginUser(long client, int user) {
		return SimPlatform.Client_CLTSetBindLoginUser(session, client, user);
	}

	public int Client_CLTSetDevLimitAddPop(long client, String name, int pop) {
		return SimPlatform.Client_CLTSetDevLimitAddPop(session, client, name, pop);
	}

	public int Client_CheckDevPop(long client, TFileListNode node, int pop) {
		return SimPlatform.Client_CheckDevPop(session, client, node, pop);
	}

	public int Client_CheckGlobalPop(long client, int pop) {
		return SimPlatform.Client_CheckGlobalPop(session, client, pop);
	}

	public int EMPDevEmpower(long client, String umid, String user, String pops) {
		return SimPlatform.EMPDevEmpower(session, client, umid, user, pops);
	}

	public TAccepterUser GetAccepterUserByIndex(int index) {
		return SimPlatform.GetAccepterUserByIndex(session, index);
	}

	public int QueryDevAccepterUserList(long client, String umid) {
		return SimPlatform.QueryDevAccepterUserList(session, client, umid);
	}

	public String QueryDevEmpowerUserId(long client, String umid) {
		return SimPlatform.QueryDevEmpowerUserId(session, client, umid);
	}

	public int ReleaseDevAccepterUserList() {
		return SimPlatform.ReleaseDevAccepterUserList(session);
	}

	// Platform arming & alarm records

	public int ARMCancelAlarm(long client, String nodeId) {
		return SimPlatform.ARMCancelAlarm(session, client, nodeId);
	}

	public int ARMSetAlarm(long client, String nodeId, String types) {
		return SimPlatform.ARMSetAlarm(session, client, nodeId, types);
	}

	public int ARMSetAlarmEx(long client, String nodeId, String types, String appKey) {
		return SimPlatform.ARMSetAlarmEx(session, client, nodeId, types, appKey);
	}

	public int ARMSetNotifyParam(long client, String nodeId, int type, String param) {
		return SimPlatform.ARMSetNotifyParam(session, client, nodeId, type, param);
	}

	public int CancelNotifyParam(long client, String umid, int type, String time) {
		return SimPlatform.CancelNotifyParam(session, client, umid, type, time);
	}

	public int Client_ARMCancelAlarmAction(long client, String nodeId, int type) {
		return SimPlatform.Client_ARMCancelAlarmAction(session, client, nodeId, type);
	}

	public int Client_ARMSetAlarmAction(long client, String nodeId, int type, int fromHour, int fromMinute, int toHour, int toMinute) {
		return SimPlatform.Client_ARMSetAlarmAction(session, client, nodeId, type, fromHour, fromMinute, toHour, toMinute);
	}

	public int Client_AlarmRecordDelete(long client, String id) {
		return SimPlatform.Client_AlarmRecordDelete(session, client, id);
	}

	public int Client_AlarmRecordDeleteAll(long client, int count, String until) {
		return SimPlatform.Client_AlarmRecordDeleteAll(session, client, count, until);
	}

	public TAlarmPushInfor Client_AlarmRecordGetNext(long client, long list) {
		return SimPlatform.Client_AlarmRecordGetNext(session, client, list);
	}

	public long Client_AlarmRecordQuery(long client, String dev, int from, Date_Time start, Date_Time end) {
		return SimPlatform.Client_AlarmRecordQuery(session, client, dev, from, start, end);
	}

	public long Client_AlarmRecordQueryAll(long client, String dev) {
		return SimPlatform.Client_AlarmRecordQueryAll(session, client, dev);
	}

	public int Client_AlarmRecordRelease(long client, long list) {
		return SimPlatform.Client_AlarmRecordRelease(session, client, list);
	}

	public int Client_GetClientAlarmNotifyParam() {
		return SimPlatform.Client_GetClientAlarmNotifyParam(session);
	}

	public TAlarmSetInfor Client_QueryArmInfo(long client, String nodeOrDev) {
		return SimPlatform.Client_QueryArmInfo(session, client, nodeOrDev);
	}

	public int Client_SetClientAlarmNotifyParam(int param) {
		return SimPlatform.Client_SetClientAlarmNotifyParam(session, param);
	}

	// Alarm server

	public TAlarmPushInfor getAlarmServerMsg(long server) {
		return SimPlatform.getAlarmServerMsg(session, server);
	}

	public int queryAlarmServerState(long server) {
		return SimPlatform.queryAlarmServerState(session, server);
	}

	public long startAlarmServer(String jsonProt, int timeout, String json, int sleep, String reserve, String user, String pwd, String ip) {
		return SimPlatform.startAlarmServer(session, jsonProt, timeout, json, sleep, reserve, user, pwd, ip);
	}

	public int stopAlarmServer(long server) {
		return SimPlatform.stopAlarmServer(session, server);
	}

	// System messages, demo list, pre-school data

	public TDemoDevInfo Parser_DLGetNextDev(long list) {
		return SimPlatform.Parser_DLGetNextDev(session, list);
	}

	public int Parser_DLMoveFirstDev(long list) {
		return SimPlatform.Parser_DLMoveFirstDev(session, list);
	}

	public long Parser_DLQueryVideodemoList(TDemoSrvInfo srv, int type, String param) {
		return SimPlatform.Parser_DLQueryVideodemoList(session, srv, type, param);
	}

	public int Parser_DLReleaseList(long list) {
		return SimPlatform.Parser_DLReleaseList(session, list);
	}

	public TSystemMsg Parser_SMLGetNextMsg(long list) {
		return SimPlatform.Parser_SMLGetNextMsg(session, list);
	}

	public int Parser_SMLMoveFirstMsg(long list) {
		return SimPlatform.Parser_SMLMoveFirstMsg(session, list);
	}

	public int Parser_SMLQueryMsgNum(long list) {
		return SimPlatform.Parser_SMLQueryMsgNum(session, list);
	}

	public long Parser_SMLQuerySysMsgList(String xml) {
		return SimPlatform.Parser_SMLQuerySysMsgList(session, xml);
	}

	public int Parser_SMLRelSysMsgList(long list) {
		return SimPlatform.Parser_SMLRelSysMsgList(session, list);
	}

	public TBabyInfo preSchoolGetBabyInfo(long client, TBabyInfo info) {
		return SimPlatform.preSchoolGetBabyInfo(session, client, info);
	}

	public int preSchoolGetCurriculumMoveFirst(long list) {
		return SimPlatform.preSchoolGetCurriculumMoveFirst(session, list);
	}

	public TCurriculumInfo preSchoolGetCurriculumNext(long list, TCurriculumInfo info) {
		return SimPlatform.preSchoolGetCurriculumNext(session, list, info);
	}

	public int preSchoolGetCurriculumRelease(long list) {
		return SimPlatform.preSchoolGetCurriculumRelease(session, list);
	}

	public long preSchoolGetCurriculumTable(long client) {
		return SimPlatform.preSchoolGetCurriculumTable(session, client);
	}

	public long preSchoolGetFoodList(long client) {
		return SimPlatform.preSchoolGetFoodList(session, client);
	}

	public int preSchoolGetFoodListMoveFirst(long list) {
		return SimPlatform.preSchoolGetFoodListMoveFirst(session, list);
	}

	public TFoodInfo preSchoolGetFoodListNext(long list, TFoodInfo info) {
		return SimPlatform.preSchoolGetFoodListNext(session, list, info);
	}

	public int preSchoolGetFoodListRelease(long list) {
		return SimPlatform.preSchoolGetFoodListRelease(session, list);
	}

	// SFI file-operation protocol

	public byte[] Client_SFIGetOpFileOrder(TFileOpOrder order, int reserve) {
		return SimPlatform.Client_SFIGetOpFileOrder(session, order, reserve);
	}

	public int Client_SFIReturnReadFileResp(int ask, int result, String key, byte[] content, int size) {
		return SimPlatform.Client_SFIReturnReadFileResp(session, ask, result, key, content, size);
	}

	public int Client_SFIReturnWriteFileResp(int ask, int result, String key) {
		return SimPlatform.Client_SFIReturnWriteFileResp(session, ask, result, key);
	}

	// Port (DNP) server

	public static int DNPAddPort(long server, String dev) {
		return SimPlatform.DNPAddPort(server, dev);
	}

	public static int DNPAddPortByChNo(long server, String dev, int ch) {
		return SimPlatform.DNPAddPortByChNo(server, dev, ch);
	}

	public static int DNPCheckSrvConnState(long server) {
		return SimPlatform.DNPCheckSrvConnState(server);
	}

	public static long DNPCreatePortServer(String bindIp, int bindPort, String user, String pwd) {
		return SimPlatform.DNPCreatePortServer(bindIp, bindPort, user, pwd);
	}

	public static int DNPDelPort(long server, int port) {
		return SimPlatform.DNPDelPort(server, port);
	}

	public static int DNPDestroyPortServer(long server) {
		return SimPlatform.DNPDestroyPortServer(server);
	}

	// Smart home / smart switch

	public String SmartSwitchSendRequest(String evt, int timeout) {
		return SimPlatform.SmartSwitchSendRequest(session, evt, timeout);
	}

	public int SmartSwitchStop() {
		return SimPlatform.SmartSwitchStop(session);
	}

	public int initSmartHome(String ip, int port, String user, String pwd) {
		return SimPlatform.initSmartHome(session, ip, port, user, pwd);
	}

	public int initSmartSwitch(String conn, int state) {
		return SimPlatform.initSmartSwitch(session, conn, state);
	}

	public int smartHomeAddDev() {
		return SimPlatform.smartHomeAddDev(session);
	}

	public int smartHomeConnect(String umid) {
		return SimPlatform.smartHomeConnect(session, umid);
	}

	public int[] smartHomeGetDevList() {
		return SimPlatform.smartHomeGetDevList(session);
	}

	public int smartHomeGetType(int index) {
		return SimPlatform.smartHomeGetType(session, index);
	}

	public String smartHomeGetUmid(int index) {
		return SimPlatform.smartHomeGetUmid(session, index);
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
