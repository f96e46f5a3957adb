/*
 * Connects an Android app to a monitoring server and to single cameras through the native
 * UmProtocol bindings. Server work follows InitParam then LoginEx: an optional ping, client
 * creation, connection and login, after which the node-editing calls check IsLogin and retry
 * LoginEx once before giving up. Camera work either builds a throw-away camera for one call or
 * goes through CameraConnect, which keeps reusing the parser's open camera while isCameraPlayable
 * accepts its state, so that session stays open until CameraDisconnect. Several camera calls first
 * read the device version through CameraGetDevInfo and choose an older or newer native call at
 * version 532. Teardown runs stop, disconnect, then destroy, and RealseClient waits until four
 * seconds have passed since the last login before it cleans up the client.
 */
package com.Player.Core;

import android.util.Log;
import com.Player.Source.Date_Time;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TWifiApInfor;
import com.stream.UmProtocol;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TSystemMsg;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TVendor;
import com.Player.Core.CoustomFun.Entity.DevChlidChannel;
import com.Player.Core.CoustomFun.Entity.DevLastVersion;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Request.CheckUpdateRequest;
import com.Player.Core.CoustomFun.Request.GetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.GetDeviceInfoRequest;
import com.Player.Core.CoustomFun.Request.GetRecordPlanRequest;
import com.Player.Core.CoustomFun.Response.CheckUpdateResponse;
import com.Player.Core.CoustomFun.Response.GetCodeConfigResponse;
import com.Player.Core.CoustomFun.Response.GetDeviceInfoResponse;
import com.Player.Core.CoustomFun.Response.GetRecordPlanResponse;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.TSearchDev;
import com.alibaba.fastjson.JSON;
import java.io.File;
import java.util.ArrayList;
import android.graphics.Bitmap;
import com.Player.Core.CoustomFun.Entity.DevChlidCommand;
import com.Player.Core.CoustomFun.Entity.DevCodeConfig;
import com.Player.Core.CoustomFun.Entity.DevRemoteRecord;
import com.Player.Core.CoustomFun.Entity.DevSetUpdateResult;
import com.Player.Core.CoustomFun.Entity.DevUpdateInfo;
import com.Player.Core.CoustomFun.Entity.DevVideoImg;
import com.Player.Core.CoustomFun.Entity.DevWifi;
import com.Player.Core.CoustomFun.Request.GetStorageFormatRequest;
import com.Player.Core.CoustomFun.Request.GetStorageInfoRequest;
import com.Player.Core.CoustomFun.Request.GetSupportListRequest;
import com.Player.Core.CoustomFun.Request.GetUpdateProcessRequest;
import com.Player.Core.CoustomFun.Request.GetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.GetWifiConfigRequest;
import com.Player.Core.CoustomFun.Request.GetWiredNetRequest;
import com.Player.Core.CoustomFun.Request.SetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.SetDeviceRecoveryRequest;
import com.Player.Core.CoustomFun.Request.SetDeviceRestartRequest;
import com.Player.Core.CoustomFun.Request.SetDeviceUpdateRequest;
import com.Player.Core.CoustomFun.Request.SetRemoteRecordRequest;
import com.Player.Core.CoustomFun.Request.SetRemoteSnapRequest;
import com.Player.Core.CoustomFun.Request.SetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.SetWifiConfigRequest;
import com.Player.Core.CoustomFun.Response.ComResponse;
import com.Player.Core.CoustomFun.Response.GetStorageInfoResponse;
import com.Player.Core.CoustomFun.Response.GetSupportFuncListResponse;
import com.Player.Core.CoustomFun.Response.GetUpdateProcessResponse;
import com.Player.Core.CoustomFun.Response.GetVideoImgConfigResponse;
import com.Player.Core.CoustomFun.Response.GetWifiConfgResponse;
import com.Player.Core.CoustomFun.Response.GetWiredNetResponse;
import com.Player.Core.CoustomFun.Response.SetRemoteRecordResponse;
import com.Player.Core.CoustomFun.Response.SetUpdateResponse;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TFoodInfo;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.Player.Core.CoustomFun.Entity.DevRecordPlan;
import com.Player.Core.CoustomFun.Entity.DevWiredNet;
import com.Player.Core.CoustomFun.Request.SetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.SetWiredNetRequest;
import com.Player.Source.OnThumbDataListener;

/**
 * Several native calls go through one shared static ClientID, so every PlayerClient instance acts
 * on the same server session.
 * <p>
 * Wraps one UmProtocol parser for server login, server-side queries and settings, direct per-IP
 * camera sessions (the Kl* methods), RTS socket objects, and SFI file responses. Most methods
 * return negative codes on failure.
 * <p>
 * Thin client over the native UmProtocol instance in Newstreamparser, which must be set before any
 * method that uses it is called. The device getters and setters share one shape: build a request,
 * serialise it to JSON, send it as COUSTOM_FUNC_COMMAND through CallCustomFuncExEx, then parse the
 * reply. A transport failure or a parse exception returns a fresh response object with Result set
 * to RESPONSE_FAIL, so callers should test Result.
 * <p>
 * Each device call drives the shared UmProtocol instance through create, connect, one operation
 * and teardown. The version callback fires after every successful connect, before the operation
 * runs.
 */
public class PlayerClient {
	/**
	 * Server address and port are set by InitParam or CLTStartClient and read by LoginEx, and by
	 * the account calls (QueryRegEmail, RequestSendSecurityCode, the registration methods) that
	 * create a client when ClientID is 0.
	 */
	private String serverAddress;
	private int serverPort;
	private String userName;
	private String password;
	private String appKey;
	/**
	 * Read only by LoginEx: when true and serverAddress is non-empty, LoginEx pings the server up
	 * to twice and returns NO_INTERNET if neither ping answers.
	 */
	private boolean loginFlag;
	/**
	 * Passed unchanged to the native ClientLoginEx together with loginBackParam, which that call
	 * fills.
	 */
	private TLoginParam loginParam;
	/**
	 * Set by the constructor. Most methods dereference it directly; the custom-function,
	 * channel-count, Kl*, email and Wi-Fi set-up calls create it again when it is null.
	 */
	public UmProtocol Newstreamparser = null;
	
	private static final int defaultRetryCount = 3;
	private static int maxReconnectCount = 6;
	/**
	 * Holds the positive value returned by the last successful RequestSendSecurityCode;
	 * RegisterBySecurityCode passes it to the native register call, so the security code must be
	 * requested first.
	 */
	private int loginState = 0;
	/**
	 * Set to the wall-clock time of the last successful LoginEx and otherwise 0. RealseClient
	 * sleeps until 4000 ms have passed since this moment; with the initial 0 it does not wait at
	 * all.
	 */
	private long lastActiveTime = 0L;
	/**
	 * Set by CameraDisconnectAsyncAndRelease and never set back to false in this class.
	 * Afterwards, any CameraConnect that does not finish a fresh connect tears the camera down and
	 * returns -1.
	 */
	private boolean released = false;
	long timeStamp = 0L;
	/**
	 * Static, so every PlayerClient instance shares one client handle: a create or cleanup through
	 * one instance affects all of them. The login, InitParam and client-create calls set it.
	 * 0 means no client has been created; most calls below then return a failure value (-1 or
	 * null) without touching the parser, and the email and cloud Wi-Fi set calls refuse to run.
	 */
	public static long ClientID;// Client句柄
	/**
	 * Returned by LoginEx when the ping check is on and both pings to the server fail, so callers
	 * can tell a missing network from the -1, -2 and -3 failures.
	 */
	public static int NO_INTERNET = -4;

	/**
	 * Child function ids for the management and the storage JSON functions; the two groups reuse
	 * the values 1 and 2, so a value only has meaning together with its group.
	 */
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART = 1;
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET = 2;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY = 1;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING = 2;

	/**
	 * Declared without an initialiser, so its value is 0 and the connection states run 0 to 4.
	 * IsLogin and RequestSendSecurityCode compare against the same-named fields of Constants, not
	 * these.
	 */
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING = 1;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK = 2;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK = 3;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT = 4;

	/**
	 * Also defaults to 0, giving node types 0 to 3.
	 */
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DIR;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DVR = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA = 2;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_IPC = 3;

	/**
	 * Defaults to 0, giving connection kinds 0 to 2.
	 */
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_DER;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD = 2;

	/**
	 * Values of the user pop operations; the second block of pop values starting at 60 appears
	 * further below.
	 */
	public static int NPC_D_MPI_MON_USER_POP_ADD_CAMERA = 1;
	public static int NPC_D_MPI_MON_USER_POP_DEL_CAMERA = 2;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM = 3;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME = 4;
	
	/**
	 * Function ids 1 to 11 of the DPS JSON interface, numbered without gaps.
	 */
	public static int NPC_D_DPS_JSON_FUNCID_SUPPORT_LIST = 1;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_CODEC = 2;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_IP = 3;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_WIFI = 4;
	public static int NPC_D_DPS_JSON_FUNCID_GET_WIFIAP_LIST = 5;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_ALARM = 6;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_INFO = 7;
	public static int NPC_D_DPS_JSON_FUNCID_RECORD_PLAY = 8;
	public static int NPC_D_DPS_JSON_FUNCID_STORAGE = 9;
	public static int NPC_D_DPS_JSON_FUNCID_COLOR = 10;
	public static int NPC_D_DPS_JSON_FUNCID_MANAGEMENT = 11;

	/**
	 * Push message types; the numbering goes from 7 straight to 9, with no constant for 8.
	 */
	public static int NPC_D_MPI_MON_PUSH_TYPE_CONFIG = 1;
	public static int NPC_D_MPI_MON_PUSH_TYPE_ORDER = 2;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PROMPT = 3;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE = 4;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE = 5;
	public static int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP = 6;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM = 7;
	public static int NPC_D_MPI_MON_PUSH_TYPE_REQU_REFRESH_DEVLIST = 9;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED = 10;
	public static int NPC_D_MPI_MON_PUSH_TYPE_ANNO_MSG = 11;

    /**
     * Alarm types are final, unlike most constants here; values 1 to 24 are all defined, although
     * 10 is declared after 11 in the source.
     */
    public static final int NPC_D_MON_ALARM_TYPE_DEV_FAULT = 1;
    public static final int NPC_D_MON_ALARM_TYPE_MOTION = 2;
    public static final int NPC_D_MON_ALARM_TYPE_VIDEO_BLIND = 3;
    public static final int NPC_D_MON_ALARM_TYPE_VIDEO_LOSS = 4;
    public static final int NPC_D_MON_ALARM_TYPE_PROBE = 5;
    public static final int NPC_D_MON_ALARM_TYPE_PIR = 6;
    public static final int NPC_D_MON_ALARM_TYPE_DOORBELL = 7;

    public static final int NPC_D_MON_ALARM_TYPE_DISK_ERROR = 8;
    public static final int NPC_D_MON_ALARM_TYPE_DISK_FULL = 9;
    public static final int NPC_D_MON_ALARM_TYPE_AREA_INTRUSION = 11;

    public static final int NPC_D_MON_ALARM_TYPE_CROSS_LINE = 10;

    public static final int NPC_D_MON_ALARM_TYPE_AREA_IN = 12;
    public static final int NPC_D_MON_ALARM_TYPE_AREA_OUT = 13;
    public static final int NPC_D_MON_ALARM_TYPE_LOSS = 14;
    public static final int NPC_D_MON_ALARM_TYPE_PICKUP = 15;
    public static final int NPC_D_MON_ALARM_TYPE_FAST_MOVE = 16;
    public static final int NPC_D_MON_ALARM_TYPE_FACE = 17;
    public static final int NPC_D_MON_ALARM_TYPE_KNOCK = 18;
    public static final int NPC_D_MON_ALARM_TYPE_LINGER = 19;
    public static final int NPC_D_MON_ALARM_TYPE_STOP_CAR = 20;

    public static final int NPC_D_MON_ALARM_TYPE_CROWDE = 21;
    public static final int NPC_D_MON_ALARM_TYPE_BLACK_LIST = 22;
    public static final int NPC_D_MON_ALARM_TYPE_WHITE_LIST = 23;
    public static final int NPC_D_MON_ALARM_TYPE_NON_WHITE_LIST = 24;


	/**
	 * Two list kinds, 1 for black and 2 for white.
	 */
	public static final int NPC_D_USER_BLACK_LIST = 1;
    public static final int NPC_D_USER_WHITE_LIST = 2;

    /**
     * Alarm control values come in pause and continue pairs: arming 1 and 2, notification 3 and 4,
     * action 5 and 6.
     */
    public static int NPC_D_MON_ALARM_CTRL_ARM_PAUSE = 1;
    public static int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 2;
    public static int NPC_D_MON_ALARM_CTRL_NFT_PAUSE = 3;
    public static int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 4;
    public static int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 5;
    public static int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 6;


    /**
     * Notification channels numbered 1 to 3.
     */
    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 1;
    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS =2;
    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL =3;

    /**
     * Alarm action kinds numbered 1 to 3.
     */
    public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO = 1;
    public static int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO = 2;
    public static int NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 3;


    /**
     * Vendor id 1006 is declared apart from the others; getVendorId returns the values held in
     * Constants, not these fields.
     */
    public static int NPC_D_MON_VENDOR_ID_FCAM = 1006;

    
    
    /**
     * Direction values 1 to 5, the last being stop.
     */
    public static int NPC_D_DPS_CUSTOM_NI_Direction_UP = 1;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_DOWN = 2;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_LEFT = 3;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_RIGHT = 4;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_STOP = 5;
    
    /**
     * Mode values skip 3 to 5 and 7 to 9.
     */
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_SPOT = 1;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_AUTO = 2;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_STOP = 6;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION = 10;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP = 11;
    
    /**
     * Resolution codes run from 1 to 13 without gaps.
     */
    public static int NPC_D_MON_VEDIO_RESOLUTION_1080P = 1;
    public static int NPC_D_MON_VEDIO_RESOLUTION_720P = 2;
    public static int NPC_D_MON_VEDIO_RESOLUTION_D1 = 3;
    public static int NPC_D_MON_VEDIO_RESOLUTION_HD1 = 4;
    public static int NPC_D_MON_VEDIO_RESOLUTION_BCIF = 5;
    public static int NPC_D_MON_VEDIO_RESOLUTION_CIF = 6;
    public static int NPC_D_MON_VEDIO_RESOLUTION_QCIF = 7;
    public static int NPC_D_MON_VEDIO_RESOLUTION_VGA = 8;
    public static int NPC_D_MON_VEDIO_RESOLUTION_QVGA = 9;
    public static int NPC_D_MON_VEDIO_RESOLUTION_SVCD = 10;
    public static int NPC_D_MON_VEDIO_RESOLUTION_QQVGA = 11;
    public static int NPC_D_MON_VEDIO_RESOLUTION_SXVGA = 12;
    public static int NPC_D_MON_VEDIO_RESOLUTION_UXGA = 13;
    
    /**
     * Second block of user pop values, 60 to 70 in sequence.
     */
    public static int NPC_D_MPI_MON_USER_POP_TRY_DISABLE = 60;
	public static int NPC_D_MPI_MON_USER_POP_REALPLAY = 61;
	public static int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD = 62;
	public static int NPC_D_MPI_MON_USER_POP_PTZ = 63;
	public static int NPC_D_MPI_MON_USER_POP_BACKPLAY = 64;
	public static int NPC_D_MPI_MON_USER_POP_RECV_ALARM = 65;
	public static int NPC_D_MPI_MON_USER_POP_DEV_EMP = 66;
	public static int NPC_D_MPI_MON_USER_POP_ARMING = 67;
	public static int NPC_D_MPI_MON_USER_POP_VOC_TALK = 68;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_RECORD = 69;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_PHOTO = 70;
    
    /**
     * Vendor ids: 1001 to 1013 for one group without 1006, which is declared separately above, and
     * values from 2010 upward in steps of ten for the other.
     */
    public static int NPC_D_MON_VENDOR_ID_NSPB = 1001;
    public static int NPC_D_MON_VENDOR_ID_NSPX = 1002;
    public static int NPC_D_MON_VENDOR_ID_NSPJ = 1003;

    public static int NPC_D_MON_VENDOR_ID_OWSP = 1004;
    public static int NPC_D_MON_VENDOR_ID_HKSP = 1005;
    public static int NPC_D_MON_VENDOR_ID_HMCP = 1007;
    public static int NPC_D_MON_VENDOR_ID_HDTP = 1008;
    public static int NPC_D_MON_VENDOR_ID_UMSP = 1009;

    public static int NPC_D_MON_VENDOR_ID_RTSP = 1010;
    public static int NPC_D_MON_VENDOR_ID_HTTP = 1011;
    public static int NPC_D_MON_VENDOR_ID_SIP = 1012;
    public static int NPC_D_MON_VENDOR_ID_RTMP = 1013;



    public static int NPC_D_MON_VENDOR_ID_HZHK = 2010;
    public static int NPC_D_MON_VENDOR_ID_HKPU = 2011;
    public static int NPC_D_MON_VENDOR_ID_HZDH = 2020;
    public static int NPC_D_MON_VENDOR_ID_SZRM = 2030;
    public static int NPC_D_MON_VENDOR_ID_SZHH = 2040;
    public static int NPC_D_MON_VENDOR_ID_SZHB = 2050;
    public static int NPC_D_MON_VENDOR_ID_HZXM = 2060;
    public static int NPC_D_MON_VENDOR_ID_ZSLB = 2070;
    public static int NPC_D_MON_VENDOR_ID_SHHW = 2090;
    public static int NPC_D_MON_VENDOR_ID_CDSB = 2080;
    public static int NPC_D_MON_VENDOR_ID_JSLP = 2100;
    public static int NPC_D_MON_VENDOR_ID_SZLC = 2120;
    public static int NPC_D_MON_VENDOR_ID_WST = 2130;
    public static int NPC_D_MON_VENDOR_ID_GZQH = 2140;
    public static int NPC_D_MON_VENDOR_ID_ALRS = 2150;
    public static int NPC_D_MON_VENDOR_ID_GZJK = 2160;
    public static int NPC_D_MON_VENDOR_ID_SZQH = 2170;
    public static int NPC_D_MON_VENDOR_ID_HHWS = 2180;
    public static int NPC_D_MON_VENDOR_ID_SHTL = 2110;
    /**
     * When true, CameraGetFaceContrastRecords returns a response whose ret holds the error code
     * instead of returning null on failure.
     */
    public boolean needRequestResult;



    /**
     * Filled by the native login call in LoginEx; QueryUserGlobalPopIfExist reads its all-pop flag
     * and user pop table, which hold the defaults of a new TLoginBackParam until a login succeeds.
     */
    private TLoginBackParam loginBackParam;

    /**
     * Each new instance builds its own parser and initialises the client environment, but ClientID
     * is static and is left as it was, so a new instance still sees the handle created by another.
     */
    public PlayerClient() {
        LogOut.i("Version:",Constants.Version);
		Newstreamparser = new UmProtocol();
        CLTInitClientEnv();
        loginBackParam = new TLoginBackParam();
    }

    /**
     * Only ClientID is checked here, so Newstreamparser must already be set, as the constructor
     * does.
     */
    public int ARMCancelAlarm(String nodeId) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.ARMCancelAlarm(ClientID, nodeId);
	}

	public int ARMCancelAlarmAction(String nodeId, int actionType) {
		if (ClientID == 0 || Newstreamparser == null) {
			return -1;
		}
		return Newstreamparser.Client_ARMCancelAlarmAction(ClientID, nodeId, actionType);
	}
	
	/**
	 * Sends the appKey stored by InitParam through the native ARMSetAlarmEx; the Java method
	 * ARMSetAlarmEx below calls the native ARMSetAlarm without it.
	 */
	public int ARMSetAlarm(String nodeId, String type) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.ARMSetAlarmEx(ClientID, nodeId, type, this.appKey);
	}
	
	public int ARMSetAlarmAction(String nodeId, int actionType,int nStartTimeHour,int nStartTimeMin,int nEndTimeHour,int nEndTimeMin) {
		if (ClientID == 0 || Newstreamparser == null) {
			return -1;
		}
		return Newstreamparser.Client_ARMSetAlarmAction(ClientID, nodeId, actionType, nStartTimeHour, nStartTimeMin, nEndTimeHour, nEndTimeMin);
	}
	

	public int ARMSetAlarmEx(String nodeId, String type) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.ARMSetAlarm(ClientID, nodeId, type);
	}
	/**
	 * Returns -1 when no client exists; otherwise the native result is returned as is.
	 */
	public int ARMSetNotifyParam(String nodeId,int type, String para) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.ARMSetNotifyParam(ClientID, nodeId, type, para);
	}

	/**
	 * Login-or-relogin pattern shared by the node-editing calls: if the client is not in the
	 * login-OK state, LoginEx is tried once and the call is made only on its result 1. LoginEx
	 * never returns another positive value, so a failed login yields null.
	 */
	public String AddDevNode(TFileListNode pNode,int nReserve,String strName, String strIp1,String strIp2,int nPort){
		if(IsLogin()){
			return Newstreamparser.Client_AddDevNode(ClientID, pNode, nReserve, strName, strIp1, strIp2, nPort);
		}
		int loginRet=this.LoginEx();
		if(loginRet>0){
			return Newstreamparser.Client_AddDevNode(ClientID, pNode, nReserve, strName, strIp1, strIp2, nPort);
		}
		return null;
	}
	
	/**
	 * Same relogin pattern as AddDevNode, with the extended device fields; null means either the
	 * login retry or the native call failed.
	 */
	public String AddDevNodeEx(TFileListNode pNode,int nReserve,String strName,int pESsIDDevice,
			int nESsTypeDevice,String szUser, String szPassword,String strIp ,int nPort,int nWinQosPacketSize){
		if(IsLogin())
						return Newstreamparser.Client_AddDevNodeEx(ClientID, pNode, nReserve, strName, pESsIDDevice, nESsTypeDevice, szUser, szPassword, strIp, nPort, nWinQosPacketSize);
						
        int loginRet = this.LoginEx();
        if (loginRet > 0) {
           return Newstreamparser.Client_AddDevNodeEx(ClientID, pNode, nReserve, strName, pESsIDDevice, nESsTypeDevice, szUser, szPassword, strIp, nPort, nWinQosPacketSize);
        }
        return null;
	}
	
	/**
	 * Same relogin pattern, adding login type, two addresses and connect model to the native call.
	 */
	public String AddDevNodeExEx(TFileListNode pNode,int nReserve,String strName,int pESsIDDevice,
			int nESsTypeDevice,String szUser, String szPassword,int bLoginType,String strIp1,String strIp2 ,int nPort,int nConnectModel,int nWinQosPacketSize){
		if(IsLogin())
						return Newstreamparser.Client_AddDevNodeExEx(ClientID, pNode, nReserve, strName, pESsIDDevice, nESsTypeDevice, szUser, szPassword,bLoginType, strIp1, strIp2, nPort, nConnectModel, nWinQosPacketSize);
						
        int loginRet = this.LoginEx();
        if (loginRet > 0) {
           return Newstreamparser.Client_AddDevNodeExEx(ClientID, pNode, nReserve, strName, pESsIDDevice, nESsTypeDevice, szUser, szPassword,bLoginType, strIp1, strIp2, nPort, nConnectModel, nWinQosPacketSize);
        }
        return null;
	}
	
	/**
	 * Unlike the String-returning add calls, a failed relogin returns LoginEx's own code (-1, -2,
	 * -3 or NO_INTERNET) instead of null.
	 */
	public int AddFileFoldNode(TFileListNode pNode,String strName){
		if(IsLogin())
						return Newstreamparser.Client_AddFileFoldNode(ClientID,pNode,strName);
						
        int loginRet = this.LoginEx();
        if (loginRet > 0) {
           return Newstreamparser.Client_AddFileFoldNode(ClientID,pNode,strName);
        }
        return loginRet;
	}
	
	/**
	 * Returns a list handle from the native query, or -1 without a client; the handle is read with
	 * Client_AlarmRecordGetNext and freed with AlarmRecordRelease.
	 */
	public long AlarmRecordQuery(String nodeId,int nStartPos,Date_Time pDateTimeStart,Date_Time pDateTimeEnd) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.Client_AlarmRecordQuery(ClientID, nodeId, nStartPos, pDateTimeStart, pDateTimeEnd);
	}

	/**
	 * Returns 0 rather than -1 when no client exists, so callers must treat 0 as no handle.
	 */
	public long AlarmRecordQueryAll(String nodeId) {
		if (ClientID == 0) {
			return 0;
		}
		return Newstreamparser.Client_AlarmRecordQueryAll(ClientID, nodeId);
	}

	public int AlarmRecordRelease(long handle) {
		if (ClientID == 0) {
			return -1;
		}

		return Newstreamparser.Client_AlarmRecordRelease(ClientID, handle);
	}

	/**
	 * Reuses the existing client when ClientID is non-zero and returns the raw native result.
	 * Otherwise a client is created for the given server and stored in the static ClientID for
	 * every instance, and the native result is folded to 1 for positive and -1 for zero or
	 * negative.
	 */
	public int CLTForgetPwd(String ServerIp,int ServerPort,String node) {
		
        if (ClientID != 0) {
        	return Newstreamparser.Client_ForgetPwd(ClientID, node);
        }
        
        ClientID = Newstreamparser.CreateClient(ServerIp, ServerPort);
        if (ClientID == 0) {
            return -1;
        }
        if (Newstreamparser.ClientConnectServer(ClientID) < 0) {
            return -1;
        }
        if(Newstreamparser.Client_ForgetPwd(ClientID, node)<=0){
        	return -1;
        }
        return 1;
	}

	/**
	 * Returns an empty string, not null, when there is no parser.
	 */
	public String CLTGetLogData(int nLevel) {
		if (Newstreamparser == null) {
			return "";
		}
		return Newstreamparser.CLTGetLogData(nLevel);
	}

    /**
     * No null check: Newstreamparser must be set.
     */
    public TWifiApInfor CLTGetWifiApInfo(int i) {
        return Newstreamparser.CLTGetWifiApInfo(i);
    }

	public int CLTInitClientEnv() {
		if (Newstreamparser == null) {
			return -1;
		}
		boolean saveModeisRun = UmProtocol.saveModeisRun;
		return Newstreamparser.CLTInitClientEnv();
	}
	
	public int CLTSetNetState(int NetState) {		
		if (Newstreamparser == null) {
			return 0;
		}
		
		return Newstreamparser.CLTSetNetState(NetState);
	}
	
	/**
	 * CLTUninitClientEnv sets UmProtocol.saveModeisRun back to true, so although it is cleared
	 * first, the flag ends true after this call; the native client is stopped last.
	 */
	public void CLTStopClient(){
        UmProtocol.saveModeisRun = false;
        CLTUninitClientEnv();
        Newstreamparser.CLTStopClient();
    }

    /**
     * Stops the native client without touching the environment or the save-mode flag.
     */
    public void CLTStopClientEX() {
        if (Newstreamparser != null)
            Newstreamparser.CLTStopClient();
    }

    /**
     * Address and port are stored before the null check, so LoginEx can use them even when this
     * call returns -1.
     */
    public int CLTStartClient(String ServerIp, int ServerPort) {
		serverAddress = ServerIp;
		serverPort = ServerPort;
		if (Newstreamparser == null) {
			return -1;
		}
		return Newstreamparser.CLTStartClient(ServerIp,ServerPort);
	}

	public int CLTUninitClientEnv() {
		if (Newstreamparser == null) {
			return -1;
		}
		// The static flag is set before the native uninit, so every instance sees it.
		UmProtocol.saveModeisRun = true;
		return Newstreamparser.CLTUninitClientEnv();
	}
	
	/**
	 * Invoked with the parser's PCameraVersion right after each successful Camera_Connect and
	 * before the device operation runs; set through setVersionCallBack.
	 */
	public DeviceGetVersionCallBack deviceGetVersionCallBack;
	
	/**
	 * Returns the raw reply bytes or null when create, connect or the call fails; teardown runs
	 * after the try, so it also runs after an exception, and Camera_Disconnect is called twice on
	 * the success path.
	 */
	public byte[] CallCustomFunc(String cameraName,int what,byte[] buff){
		
		byte[] data=null;
		try{
			if (Newstreamparser == null) {
				Newstreamparser= new UmProtocol();
			}
			if(Newstreamparser.Create_Camera(cameraName)!=0){
				Log.e("CreateCamera", "CreateCamera success....");
				if(Newstreamparser.Camera_Connect()>0) {
					if(deviceGetVersionCallBack!=null)
					{
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					data = Newstreamparser.CallCustomFunc(what,buff);
					
				}
				Newstreamparser.Camera_Disconnect();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		Newstreamparser.Camera_Stop();
    	Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
		
		return data;
	}
	
	/**
	 * Reads the data kept by the native side from the last custom call without connecting;
	 * setDeviceStorageFormat parses its reply from here.
	 */
	public byte[] CallCustomFuncData(){
		byte[] data=null;
		try{
			if (Newstreamparser != null) {
				data = Newstreamparser.CallCustomFuncData();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * nRet reports the stage that stopped the call: Create_Camera's 0, a non-positive
	 * Camera_Connect value such as -3, or the function's own result. buff is logged before the
	 * try, so a null buff throws instead of returning.
	 */
	public int CallCustomFuncEx(String cameraName,int what,byte[] buff){
		Log.i("custom",new String(buff));
		long nRet=-1L;
		
		try{
			if (Newstreamparser == null) {
				Newstreamparser= new UmProtocol();
			}
			if((nRet=Newstreamparser.Create_Camera(cameraName))!=0){
				Log.e("CreateCamera", "CreateCamera success....");
				if((nRet=Newstreamparser.Camera_Connect())>0) {
					if(deviceGetVersionCallBack!=null){
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					nRet = Newstreamparser.CallCustomFuncEx(what,buff);
					
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		Newstreamparser.Camera_Stop();
    	Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
		
		return (int) nRet;
	}


    /**
     * Handle for the reset-password helper, shared by QueryRegEmailEx and
     * SendResetPasswordEmailEx; it is created once, reused while non-zero and cleared only by
     * destroySendResetPWDHandle.
     */
    long cameraHandle = 0;

    /**
     * One-shot call: it builds its own camera from jsonOfreq and always stops, disconnects and
     * destroys it afterwards, unlike CallCustomFuncExExEx, which keeps the shared session open.
     * data must be non-null because it is logged before the try. The result is never null: any
     * failure yields a response with ret -1.
     */
    public DevResponse CallCustomFuncExEx(String jsonOfreq, int cmd, byte[] data){

        Log.i("custom",new String(data));
        DevResponse dev = null;
        try{
            if(Newstreamparser == null){
                Newstreamparser = new UmProtocol();
            }
            // Create_Camera returns 0 on failure; dev then stays null and the fallback response
            // with ret -1 is returned.
            long result = Newstreamparser.Create_Camera(jsonOfreq);
            if(result != 0){
                Log.e("CreateCamera", "CreateCamera success....");
                result = Newstreamparser.Camera_Connect();
                if (result > 0) {
                    if(deviceGetVersionCallBack != null){
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    dev = Newstreamparser.CallCustomFuncExEx(cmd,data);
                    Log.i("custom_response",dev.responseJson);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        if(dev == null){
            dev = new DevResponse();
            dev.ret = -1;
        }
        return dev;
    }

    /**
     * Goes through CameraConnect, so an open camera is reused and nothing is torn down afterwards;
     * only CameraConnect's result 1 counts as connected. The caller must call CameraDisconnect to
     * close the session.
     */
    public DevResponse CallCustomFuncExExEx(String jsonOfreq, int cmd, byte[] data){

        Log.i("custom",new String(data));
        DevResponse dev = null;
        long result;
        try{
            if(Newstreamparser == null){
                Newstreamparser = new UmProtocol();
            }
            result = CameraConnect(jsonOfreq);
            if (result == 1) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                dev = Newstreamparser.CallCustomFuncExEx(cmd,data);
                Log.i("custom_response",dev.responseJson);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(dev == null){
            dev = new DevResponse();
            dev.ret = -1;
        }
        return dev;
    }

    /**
     * Same as CallCustomFuncExExEx but without the try and without creating a missing parser, so
     * exceptions from the native call reach the caller.
     */
    public DevResponse CallCustomFuncExExHaveConnect(String jsonOfreq, int cmd, byte[] data){
        Log.i("custom",new String(data));
        DevResponse dev = null;
        long result = CameraConnect(jsonOfreq);
        if (result == 1) {
            dev = Newstreamparser.CallCustomFuncExEx(cmd,data);
        }
        if(dev == null){
            dev = new DevResponse();
            dev.ret = -1;
        }
        return dev;
    }

    /**
     * Locks the instance, the same monitor used by CameraDisconnect and the async disconnects.
     * With no camera it creates and connects one; with a camera whose state isCameraPlayable
     * rejects it rebuilds it. A playable camera gives 1 without reconnecting or calling the
     * version callback.
     */
    public int CameraConnect(String jsonOfReq) {
        synchronized (this) {
            long ret = -1;
            if (Newstreamparser != null) {

                // PCamera of 0 means the parser holds no camera yet.
                if (Newstreamparser.PCamera == 0) {
                    ret = Newstreamparser.Create_Camera(jsonOfReq);
                    if (ret != 0) {
                        LogOut.e("CreateCamera", "CreateCamera success....");
                        ret = Newstreamparser.Camera_Connect();
                        if (ret > 0) {
                            if (deviceGetVersionCallBack != null) {
                                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                            }
                            LogOut.e("CreateCamera", "Camera_Connect success....");
                            return 1;
                        } else
                            LogOut.e("CameraConnect", "Camera_Connect failed....");
                    }
                } else {
                    // A state that isCameraPlayable rejects, such as 3 or -10, forces disconnect,
                    // destroy and a new create and connect.
                    if (!isCameraPlayable()) {
                        Newstreamparser.Camera_Disconnect();
                        Newstreamparser.DestroyCamera();
                        ret = Newstreamparser.Create_Camera(jsonOfReq);
                        if (ret != 0) {
                            LogOut.e("CreateCamera", "CreateCamera success....");
                            ret = Newstreamparser.Camera_Connect();
                            if (ret > 0) {
                                if (deviceGetVersionCallBack != null) {
                                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                                }
                                LogOut.e("CreateCamera", "Camera_Connect success....");
                                return 1;
                            }
                            else
                                LogOut.e("CameraConnect", "Camera_Connect failed....");
                        }
                    }
                    else
                        ret = 1;
                }
            }

            // Reached only without a fresh connect. Example: after
            // CameraDisconnectAsyncAndRelease, reusing a playable camera sets ret to 1, but this
            // branch still disconnects and returns -1; a fresh successful connect has already
            // returned 1 above.
            if (released) {
                CameraDisconnect();
                return -1;
            } else
                return (int) ret;
        }
    }

    /**
     * Disconnects before destroying and always returns -1, so callers use it only for its side
     * effect.
     */
    public int CameraDisconnect() {
        synchronized (this) {
            if (Newstreamparser != null) {
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.DestroyCamera();
            }
            return -1;
        }
    }

    /**
     * Runs the teardown on a new thread that waits for the instance lock, so it cannot interleave
     * with a CameraConnect in progress; exceptions are only printed.
     */
    public void CameraDisconnectAsync() {
        new Thread() {
            public void run() {
                try {
                    synchronized (PlayerClient.this) {
                        if (Newstreamparser != null) {
                            Newstreamparser.Camera_Disconnect();
                            Newstreamparser.DestroyCamera();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * released is set before the thread starts, so a CameraConnect that runs next without a fresh
     * connect already returns -1.
     */
    public void CameraDisconnectAsyncAndRelease() {
        released = true;
        new Thread() {
            public void run() {
                try {
                    synchronized (PlayerClient.this) {
                        if (Newstreamparser != null) {
                            Newstreamparser.Camera_Disconnect();
                            Newstreamparser.DestroyCamera();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Result mapping shared by the CameraConnect-based setters: 1 runs the native call, a non-zero
     * failure code is passed through, and 0, the failed create, becomes -1.
     */
    public long CameraDownloadNewVersion(String pJsonOfReq, int deviceVersion) {
        long callState = CameraConnect(pJsonOfReq);
        if (callState == 1) {
            return Newstreamparser.CameraDownloadNewVersion(deviceVersion);
        } else if (callState != 0) {
            return callState;
        } else {
            return -1;
        }
    }

    /**
     * Formats each id in storageids in turn and reports it through callback on the calling thread,
     * with arg1 the id and what 0 for success or 1 for failure. The thread sleeps 3 s after each
     * id, so two ids take at least 6 s. It returns the last format result, or 0 when create or
     * connect fails.
     */
    public long CameraFormateStorage(String devId, String userName, String userPwd, Handler.Callback callback, int... storageids) throws InterruptedException {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraFormateStorage CreateCamera success....");
            long result = Newstreamparser.Camera_Connect();
            if (result > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // With no ids the loop is skipped and the positive connect result is returned.
                for (int i = 0; i < storageids.length; i++) {
                    result = Newstreamparser.CameraFormateStorage(storageids[i]);
                    Message msg = new Message();
                    msg.arg1 = storageids[i];
                    if (result > 0) {
                        msg.what = 0;
                    } else {
                        msg.what = 1;
                    }
                    callback.handleMessage(msg);
                    Thread.sleep(3000);
                }
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return result;
            } else {
                LogOut.f("CameraFormateStorage Camera_Connect fail....");
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraFormateStorage CreateCamera fail....");
        }
        return 0;
    }

    /**
     * Uses its own UmProtocol instead of the shared parser, so a session opened through
     * CameraConnect is left as it is. It returns 0 when create fails, the connect value when
     * connect fails, otherwise the native result.
     */
    public int CameraGetAlarmMotion(String jsonOfReq, TAlarmMotionDetect alarmMotionDetect) {
        long result = -1;
        try {
            UmProtocol kcameraprotocol = new UmProtocol();
            result = kcameraprotocol.Create_Camera(jsonOfReq);
            if (result != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                result = kcameraprotocol.Camera_Connect();
                if (result > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(kcameraprotocol.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    result = kcameraprotocol.Camera_GetAlarmMotion(alarmMotionDetect);
                    kcameraprotocol.Camera_Disconnect();
                }
            }
            kcameraprotocol.DestroyCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) result;
    }

    /**
     * After connecting, jsonOfReq is parsed again into node info; when both its address and device
     * id are empty, the channel comes from devChNum, otherwise from the parsed iChNo, so devChNum
     * is ignored for a request that names an address or id.
     */
    public int CameraGetAlarmMotionEx(String jsonOfReq, int devChNum, TAlarmMotionDetect alarmMotionDetect) {
        long result = -1;
        try {
            UmProtocol kcameraprotocol = new UmProtocol();
            result = kcameraprotocol.Create_Camera(jsonOfReq);
            if (result != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                result = kcameraprotocol.Camera_Connect();
                if (result > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(kcameraprotocol.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    TDevNodeInfor bkdevNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(jsonOfReq, 2);
                    if (TextUtils.isEmpty(bkdevNodeInfor.pAddress) && TextUtils.isEmpty(bkdevNodeInfor.pDevId)) {
                        result = kcameraprotocol.CameraGetAlarmMotionEx(devChNum, alarmMotionDetect);
                    } else {
                        result = kcameraprotocol.CameraGetAlarmMotionEx(bkdevNodeInfor.iChNo, alarmMotionDetect);
                    }
                    kcameraprotocol.Camera_Disconnect();
                }
            }
            kcameraprotocol.DestroyCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) result;
    }

    /**
     * CameraGetDevInfo returns 0 once the version is known; versions up to 532 take the older
     * native call and later ones the second variant. It returns null when connecting or reading
     * the version fails, or when the version is -1.
     */
    public AttendRecordResponse CameraGetAttendRecords(String devId, AttendRecordRequest request) {
        int ret = CameraGetDevInfo(devId);
        if (ret == 0) {
            //获取版本信息
            int version = Newstreamparser.PCameraVersion;
            if (version != -1) {
                if (version <= 532) {
                    return Newstreamparser.CameraGetAttendRecords(request);
                } else {
                    return Newstreamparser.CameraGetAttendRecords2(request);
                }
            }
        }
        return null;
    }

    /**
     * Same version switch as CameraGetAttendRecords; a failed connect or version read returns
     * CameraGetDevInfo's code, and a version of -1 ends at -1.
     */
    public int CameraGetAttendTime(String devId, AttendTimeWeek attendTimeWeek) {
        int ret = CameraGetDevInfo(devId);
        if (ret == 0) {
            //获取版本信息
            int version = Newstreamparser.PCameraVersion;
            if (version != -1) {
                if (version <= 532) {
                    return Newstreamparser.CameraGetAttendTime(attendTimeWeek);
                } else {
                    return Newstreamparser.CameraGetAttendTime2(attendTimeWeek);
                }
            }
        } else if (ret != 0) {
            return ret;
        }
        return -1;
    }

    /**
     * Opens a cloud camera whose vendor id comes from getVendorId(devId). On success it returns
     * the native result after a disconnect without destroy; a failed connect destroys the camera
     * and returns the connect value; a failed create returns 0; no parser returns -1.
     */
    public int CameraGetCameraParam(String devId, String userName, String userPwd, TCameraParam cameraParam) {
        long ret;
        if (Newstreamparser != null) {
            ret = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1);
            if (ret != 0) {
                LogOut.e("CameraGetCameraParam", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    LogOut.e("CameraGetCameraParam", "CameraConnect success....");
                    ret = Newstreamparser.Camera_GetCameraParam(cameraParam);
                    LogOut.e("CameraGetCameraParam", "getCameraParam success....");
                    Newstreamparser.Camera_Disconnect();
                    return (int) ret;
                } else
                    Newstreamparser.RTS_DestroyCamera();
            }
        } else
            ret = -1;

        return (int) ret;
    }

    /**
     * Tears down any open camera first so CameraConnect starts over; a failed connect returns
     * CameraConnect's code, including 0 for a failed create.
     */
    public long CameraGetCameraSystemInfo(String jsonOfReq, TDevSystemInfo cameraSystemInfo) {
        CameraDisconnect();
        long callState = CameraConnect(jsonOfReq);
        if (callState == 1) {
            return Newstreamparser.CameraGetCameraSystemInfo(cameraSystemInfo);
        } else {
            return callState;
        }
    }

    /**
     * Same disconnect-then-connect sequence as CameraGetCameraSystemInfo; the camera stays open
     * after the query.
     */
    public long CameraGetCodeSuportParam(String pJsonOfReq, TDevCodeSuport tDevCodeSuport) {
        CameraDisconnect();
        long callState = CameraConnect(pJsonOfReq);
        if (callState == 1) {
            return Newstreamparser.CameraGetCodeSuportParam(tDevCodeSuport);
        } else {
            return callState;
        }
    }

    /**
     * jsonOfReq serves both as the vendor-id source for getVendorId and as the cloud id. The
     * camera is destroyed whether or not connect succeeds, and exceptions, including getVendorId's
     * on ids shorter than two characters, are caught and leave the last stored result.
     */
    public int CameraGetDevChNum(String jsonOfReq, String userName, String userPwd) {
        long result = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new UmProtocol();
            }
            result = Newstreamparser.RTS_CreateCameraOfCloud(getVendorId(jsonOfReq), jsonOfReq, userName, userPwd, 0, 1);
            if (result != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                result = Newstreamparser.Camera_Connect();
                if (result > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }

                    Log.e("Camera_Connect", "Camera_Connect success....");
                    result = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Disconnect();
                } else {
                    Log.e("Camera_Connect", "Camera_Connect failed...." + result);
                }
            }
            Newstreamparser.RTS_DestroyCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) result;
    }

    /**
     * Connects through CameraConnect and leaves the session open; it returns -1 if an exception is
     * thrown before any result is stored.
     */
    public int CameraGetDevChNumEx(String jsonOfReq) {
        int ret = -1;
        try {
            ret = CameraConnect(jsonOfReq);
            if (ret == 1) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = Newstreamparser.CameraGetDevChNum();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Opens a cloud camera with the given credentials; on success the code info is returned and
     * the camera is left connected, and a failed connect destroys it. Null means create, connect
     * or the query failed.
     */
    public TDevCodeInfo CameraGetDevCode(String jsonOfReq, String userName, String userPwd, int iChNo) {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(jsonOfReq), jsonOfReq, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraGetDevCode CreateCamera success....");
            if (Newstreamparser.Camera_Connect() > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevCodeInfo devCodeInfo = Newstreamparser.CameraGetDevCode(iChNo);
                if (devCodeInfo != null) {
                    LogOut.d("CameraGetDevCode", devCodeInfo.toString());
                } else {
                    LogOut.e("CameraGetDevCode", "获取设备编码失败");
                }
                return devCodeInfo;
            } else {
                LogOut.f("CameraGetDevCode Camera_Connect fail....");
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }
        return null;
    }

    /**
     * The cached version shortcut: when PCameraVersion is already known, 0 is returned without
     * asking the device. Otherwise DevInfo is read and, on 0, its usDevVerNo is stored in
     * PCameraVersion for the version switches. A failed connect returns CameraConnect's code, and
     * the final -1 covers CameraConnect returning 0.
     */
    public int CameraGetDevInfo(String pJsonOfReq) {
        int retCode;
        retCode = CameraConnect(pJsonOfReq);
        if (retCode == 1) {
            if (-1 != Newstreamparser.PCameraVersion)
                return 0;
            DevInfo devinfo = new DevInfo();
            retCode = Newstreamparser.CameraGetDevInfo(devinfo);
            if (0 == retCode) {
                Newstreamparser.PCameraVersion = devinfo.usDevVerNo;
                Log.d("PlayerClient", "获取版本号成功" + devinfo.usDevVerNo);
                return retCode;
            } else
                return retCode;
        } else if (retCode != 0) {
            return retCode;
        }
        return -1;
    }

    /**
     * Stops and disconnects after the query but does not destroy the camera; null covers create,
     * connect and query failures.
     */
    public TDevStorageInfo CameraGetDevStorage(String devId, String userName, String userPwd) {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraGetDevStorage CreateCamera success....");
            if (Newstreamparser.Camera_Connect() > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevStorageInfo devStorageInfo = Newstreamparser.CameraGetDevStorage();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (devStorageInfo != null) {
                    LogOut.d("CameraGetDevStorage", "CameraGetDevStorage:" + devStorageInfo.toString());
                } else {
                    LogOut.e("CameraGetDevStorage", "获取ip地址失败");
                }
                return devStorageInfo;
            } else {
                LogOut.f("CameraGetDevStorage Camera_Connect fail....");
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }
        return null;
    }

    /**
     * Disconnect and destroy run on every path, even when Create_Camera fails; a null result
     * covers every failure.
     */
    public TDateTime CameraGetDevTime(String jsonOfReq) {
        TDateTime dateTimeInfor = null;
        long callState = Newstreamparser.Create_Camera(jsonOfReq);
        if (callState != 0) {
            LogOut.d("CameraGetDevTime", "CameraGetDevTime CreateCamera success....");
            callState = Newstreamparser.Camera_Connect();
            if (callState > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                dateTimeInfor = Newstreamparser.CameraGetDevTime();
                if (dateTimeInfor != null) {
                    LogOut.d("CameraGetDevTime", "获取设备时间成功：" + dateTimeInfor.toString());
                } else {
                    LogOut.e("CameraGetDevTime", "获取设备时间失败");
                }
            } else {
                LogOut.e("CameraGetDevTime", "CameraGetDevTime Camera_Connect fail...." + callState);
            }
        } else {
            LogOut.e("CameraGetDevTime", "CameraGetDevTime CreateCamera fail....");
        }
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        return dateTimeInfor;
    }

    /**
     * Returns 0 when create fails, the connect value when connect fails, otherwise the native
     * result; the camera is destroyed in every case that throws no exception.
     */
    public int CameraGetEmailConfig(String jsonOfReq, TEmailConfig mailconfig) {
        long result = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new UmProtocol();
            }
            result = Newstreamparser.Create_Camera(jsonOfReq);
            if (result != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                result = Newstreamparser.Camera_Connect();
                if (result > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    result = Newstreamparser.CameraGetEmailConfig(mailconfig);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) result;
    }

    /**
     * Uses the same version switch as the attendance calls. When CameraGetDevInfo fails, its code
     * is passed through PlayCoreGetCameraPlayerState, which returns any non-zero code unchanged
     * except -201 and -222, which become 0; for example -1 gives code -1. The code is returned
     * only when needRequestResult is set.
     */
    public FaceContrastRecordResponse CameraGetFaceContrastRecords(String jsonOfReq, FaceContrastRecordRequest request) {
        int ret = CameraGetDevInfo(jsonOfReq);
        int code = 0;
        if (ret == 0) {
            //获取版本信息
            int version = Newstreamparser.PCameraVersion;
            if (version != -1) {
                if (version <= 532) {
                    return Newstreamparser.CameraGetFaceContrastRecords(request);
                } else {
                    return Newstreamparser.CameraGetFaceContrastRecords2(request);
                }
            } else {
                code = -99999999;
            }
        } else {
            code = PlayCoreGetCameraPlayerState(ret);
        }
        if (needRequestResult) {
            FaceContrastRecordResponse response = new FaceContrastRecordResponse();
            response.ret = code;
            return response;
        }
        return null;
    }

    /**
     * Cloud camera keyed by devId; after a successful connect it stops and disconnects without
     * destroying and returns the address info or null, and a failed connect destroys the camera.
     */
    public TDevIpInfo CameraGetIpConfig(String devId, String userName, String userPwd) {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraGetWIFIConfig CreateCamera success....");
            long result = Newstreamparser.Camera_Connect();
            // Only a positive connect result counts as connected here, as elsewhere.
            if (result > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevIpInfo ipInfo = Newstreamparser.CameraGetIpConfig();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (ipInfo != null) {
                    LogOut.d("CameraGetIpConfig", "获取ip地址成功：" + ipInfo.toString());
                } else {
                    LogOut.e("CameraGetIpConfig", "获取ip地址失败");
                }
                return ipInfo;
            } else {
                LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
        }
        return null;
    }

    /**
     * Uses the CameraConnect result mapping: 1 runs the query for channel KiChNo, a non-zero code
     * is passed through, 0 becomes -1.
     */
    public long CameraGetRecordPlan(String pJsonOfReq, int KiChNo, TDevRecordPlanEx retTDevRecordPlanEx) {
        long callState = CameraConnect(pJsonOfReq);
        if (callState == 1)
            return Newstreamparser.CameraGetRecordPlan(KiChNo, retTDevRecordPlanEx);
        else if (callState != 0)
            return callState;
        else
            return -1;
    }

    /**
     * Same create, connect, query, destroy sequence as CameraGetEmailConfig, with the same 0 and
     * connect-value failure results.
     */
    public int CameraGetVideoWidgetAttribute(String jsonOfReq, TVideoAttribute kvideoAttribute) {
        long result = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new UmProtocol();
            }
            result = Newstreamparser.Create_Camera(jsonOfReq);
            if (result != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                result = Newstreamparser.Camera_Connect();
                if (result > 0) {
                    if (deviceGetVersionCallBack != null) {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    result = Newstreamparser.CameraGetVideoWidgetAttribute(kvideoAttribute);

                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) result;
    }

    /**
     * The do-while(false) block is a breakable section: a failed create or connect breaks out to
     * the shared teardown, which disconnects and destroys on every path; the returned info stays
     * null on failure.
     */
    public TDevWifiInfor CameraGetWIFIConfig(String umid) {
        TDevWifiInfor info = null;


        do {
            if (Newstreamparser.Create_Camera(umid) == 0) {
                break;
            }
            LogOut.e("CreateCamera", "CreateCamera success....");
            long lnum = Newstreamparser.Camera_Connect();
            if (lnum <= 0) {
                break;
            }
            if (deviceGetVersionCallBack != null) {
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            }
            LogOut.e("CreateCamera", "Camera_Connect success....");
            info = Newstreamparser.CameraGetWIFIConfig();
        } while (false);
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        LogOut.e("CameraConnect", "Camera_Connect failed....");
        return info;
    }

    /**
     * Drops any open camera, connects through CameraConnect and leaves the new session open; null
     * unless CameraConnect returns exactly 1.
     */
    public TDevWifiInfor CameraGetWIFIConfigEx(String umid) {
        int ret;
        CameraDisconnect();

        ret = CameraConnect(umid);

        if (ret == 1)
            return Newstreamparser.CameraGetWIFIConfig();

        return null;

    }

    /**
     * Unlike CameraSendUpgrade, a failed CameraConnect code, including 0, is returned without
     * being mapped to -1.
     */
    public long CameraQueryDevVersion(String umid, String model, TDevUpgradeInfo info) {
        long ret;
        CameraDisconnect();

        ret = CameraConnect(umid);

        if (ret == 1)
            return Newstreamparser.CameraQueryDevVersion(model, info);

        return ret;
    }

    /**
     * Returns 0 for a failed create, the connect value for a failed connect, otherwise the native
     * search result; stop, disconnect and destroy run on every path.
     */
    public int CameraSearchWifiAp(String umid) {
        long ret = -1;
        do {
            ret = Newstreamparser.Create_Camera(umid);
            if (ret == 0) {
                break;
            }
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret <= 0) {
                break;
            }
            if (deviceGetVersionCallBack != null) {
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            }
            ret = Newstreamparser.CameraSearchWifiAp();
        } while (false);
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        return (int) ret;
    }

    /**
     * Uses the CameraConnect session and leaves it open; any result other than 1 gives -1.
     */
    public int CameraSearchWifiApEx(String umid) {
        if (CameraConnect(umid) == 1) {
            return Newstreamparser.CameraSearchWifiAp();

        }
        return -1;

    }

    /**
     * Same 1, pass-through and 0-to-minus-one mapping as CameraDownloadNewVersion.
     */
    public long CameraSendUpgrade(String umid, TDevVersionInfo info) {
        long ret = 0;
        ret = CameraConnect(umid);
        if (ret == 1) {
            return Newstreamparser.CameraSendUpgrade(info);

        }
        if (ret != 0)
            return ret;

        return -1;
    }

    /**
     * Works on a private UmProtocol, so the shared parser's open camera is not disturbed; destroy
     * runs after the breakable block whether or not connect succeeded.
     */
    public int CameraSetAlarmMotion(String umid, TAlarmMotionDetect info) {
        long ret = -1;
        try {
            UmProtocol newstreamparser2 = new UmProtocol();
            ret = newstreamparser2.Create_Camera(umid);
            do {
                if (ret == 0) {
                    break;
                }
                Log.e("CreateCamera", "CreateCamera success....");
                ret = newstreamparser2.Camera_Connect();
                if (ret <= 0) {
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(newstreamparser2.PCameraVersion);
                }

                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = newstreamparser2.Camera_SetAlarmMotion(info);
                newstreamparser2.Camera_Disconnect();
            } while (false);
            newstreamparser2.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    /**
     * Sends the attendance times with the same version switch at 532; -1 when the version is -1,
     * CameraGetDevInfo's code when it fails.
     */
    public int CameraSetAttendTime(String umid, AttendTimeWeek info) {
        int ret = 0;

        ret = CameraGetDevInfo(umid);

        if (ret == 0) {

            if (Newstreamparser.PCameraVersion != -1) {
                if (Newstreamparser.PCameraVersion <= 532)

                    return Newstreamparser.CameraSetAttendTime(info);
                else
                    return Newstreamparser.CameraSetAttendTime2(info);
            }
            return -1;

        } else if (ret != 0) return ret;

        return -1;
    }

    /**
     * Cloud camera from the given credentials; a failed connect destroys the camera and returns
     * the connect value, and success disconnects without destroying. No parser leaves the initial
     * -1.
     */
    public long CameraSetCameraParam(String umid, String user, String pwd, TCameraParam info) {
        long ret = -1;

        if (Newstreamparser != null) {
            ret = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(umid), umid, user, pwd, 0, 1);
            do {
                if (ret == 0) {
                    break;
                }
                LogOut.d("CameraSetCameraParam", "CreateCamera success....");
                ret = this.Newstreamparser.Camera_Connect();
                LogOut.d("CameraSetCameraParam", "CameraConnect success....");
                if (ret <= 0) {
                    Newstreamparser.RTS_DestroyCamera();
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }

                ret = Newstreamparser.Camera_SetCameraParam(info);
                LogOut.d("CameraSetCameraParam", "getCameraParam success....");
                Newstreamparser.Camera_Disconnect();
            } while (false);
        }
        return ret;
    }

    /**
     * Creates the parser if it is missing, then runs create, connect, rename and disconnect;
     * destroy runs after the breakable block on every path that throws nothing.
     */
    public int CameraSetChName(String umid, int iChannel, String iName) {
        long ret = -1;
        try {
            do {

                if (Newstreamparser == null) {
                    Newstreamparser = new UmProtocol();
                }
                ret = Newstreamparser.Create_Camera(umid);
                if (ret == 0) {
                    break;
                }
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret <= 0) {
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = Newstreamparser.CameraSetChName(iChannel, iName);
                Newstreamparser.Camera_Disconnect();
            } while (false);
            Newstreamparser.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    /**
     * Same CameraConnect mapping as CameraSetRecordPlan; the session stays open.
     */
    public long CameraSetDevCode(String umid, TDevCodeInfo info) {
        long ret = 0;

        ret = CameraConnect(umid);

        if (ret == 1) {
            return Newstreamparser.CameraSetDevCode(info);
        } else if (ret != 0)
            return ret;
        else
            return -1;
    }

    /**
     * Returns 0 for a failed create, the connect value for a failed connect, otherwise the native
     * result, where a positive value is logged as success; stop, disconnect and destroy follow in
     * every case.
     */
    public int CameraSetDevTime(String id, TDateTime info) {
        long ret;
        ret = Newstreamparser.Create_Camera(id);
        do {

            if (ret == 0) {
                LogOut.f("CameraSetDevTime CreateCamera fail....");
                break;
            }
            LogOut.f("CameraSetDevTime CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret <= 0) {
                LogOut.f("CameraSetDevTime Camera_Connect fail....");
                break;
            }
            if (deviceGetVersionCallBack != null) {
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            }

            ret = Newstreamparser.CameraSetDevTime(info);
            if (ret > 0) {
                LogOut.d("CameraSetDevTime", "设置设备时间成功");
            } else {
                LogOut.e("CameraSetDevTime", "设置设备时间失败");
            }

        } while (false);
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        return (int) ret;
    }

    /**
     * Same sequence and results as CameraSetChName, sending the email settings instead.
     */
    public int CameraSetEmailConfig(String umid, TEmailConfig info) {
        long ret = -1;
        try {
            do {

                if (Newstreamparser == null) {
                    Newstreamparser = new UmProtocol();
                }
                ret = Newstreamparser.Create_Camera(umid);
                if (ret == 0) {
                    break;
                }
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret <= 0) {
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = Newstreamparser.CameraSetEmailConfig(info);
                Newstreamparser.Camera_Disconnect();
            } while (false);
            Newstreamparser.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    /**
     * Same private-parser sequence as CameraSetAlarmMotion, calling the face-detect setter.
     */
    public int CameraSetFaceDetectAlarm(String umid, TAlarmMotionDetect info) {
        long ret = -1;
        try {
            UmProtocol newstreamparser2 = new UmProtocol();
            ret = newstreamparser2.Create_Camera(umid);
            do {
                if (ret == 0) {
                    break;
                }
                Log.e("CreateCamera", "CreateCamera success....");
                ret = newstreamparser2.Camera_Connect();
                if (ret <= 0) {
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(newstreamparser2.PCameraVersion);
                }
                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = newstreamparser2.Camera_SetFaceDetectAlarm(info);
                newstreamparser2.Camera_Disconnect();
            } while (false);
            newstreamparser2.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    /**
     * Cloud camera from the credentials; on success it stops and disconnects and returns the
     * native result, and both create and connect failures return 0, so a 0 result does not tell
     * the caller which stage failed.
     */
    public long CameraSetIpConfig(String umid, String user, String pwd, TDevIpInfo info) {
        long ret = 0;

        ret = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(umid), umid, user, pwd, 0, 1);
        if (ret != 0) {
            LogOut.f("CameraSetIpConfig CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();

            if (ret > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }

                ret = Newstreamparser.CameraSetIpConfig(info);
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return ret;
            } else {
                LogOut.f("CameraSetIpConfig Camera_Connect fail....");
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraSetIpConfig CreateCamera fail....");
        }


        return 0;
    }

    /**
     * Builds a camera from umid, sends old, new and repeated new password, then stops, disconnects
     * and destroys on every path; results follow the create 0, connect value, native result
     * pattern.
     */
    public int CameraSetPassword(String umid, String oldPwd, String NewPwd, String AgainNewPwd) {
        long ret = 0;
        ret = Newstreamparser.Create_Camera(umid);
        do {
            if (ret == 0) {
                break;
            }
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret <= 0) {
                break;
            }
            if (deviceGetVersionCallBack != null) {
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            }
            ret = Newstreamparser.CameraSetDevPassword(oldPwd, NewPwd, AgainNewPwd);
        } while (false);
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();

        return (int) ret;
    }

    /**
     * Opens the camera by cloud id with the old password as the login, so the device must still
     * accept oldPwd; teardown uses RTS_DestroyCamera because the camera came from the RTS cloud
     * create.
     */
    public int CameraSetPasswordByUmid(String umid, String user, String oldPwd, String NewPwd) {
        long ret = 0;
        ret = Newstreamparser.RTS_CreateCameraOfCloud(getVendorId(umid), umid, user, oldPwd, 0, 1);
        do {
            if (ret == 0) {
                break;
            }
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret <= 0) {
                break;
            }
            if (deviceGetVersionCallBack != null) {
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            }

            LogOut.e("CreateCamera", "Camera_Connect success....");
            // Arguments here are old, new and repeated new password, as in CameraSetPassword.
            ret = Newstreamparser.CameraSetDevPassword(oldPwd, NewPwd, NewPwd);
        } while (false);
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.RTS_DestroyCamera();

        return (int) ret;
    }

    /**
     * CameraConnect mapping: 1 sends the plan, a non-zero failure code is passed through, 0
     * becomes -1.
     */
    public long CameraSetRecordPlan(String umid, TDevRecordPlanEx info) {
        long ret = 0;
        ret = CameraConnect(umid);
        if (ret == 1) {
            return Newstreamparser.CameraSetRecordPlan(info);

        } else if (ret != 0)
            return ret;
        else
            return -1;
    }

    /**
     * Same create, connect, set, destroy sequence as CameraSetChName.
     */
    public int CameraSetVideoWidgetAttribute(String umid, TVideoAttribute info) {
        long ret = -1;
        try {
            do {

                if (Newstreamparser == null) {
                    Newstreamparser = new UmProtocol();
                }
                ret = Newstreamparser.Create_Camera(umid);
                if (ret == 0) {
                    break;
                }
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret <= 0) {
                    break;
                }
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                Log.e("Camera_Connect", "Camera_Connect success....");
                ret = Newstreamparser.CameraSetVideoWidgetAttribute(info);
                Newstreamparser.Camera_Disconnect();
            } while (false);
            Newstreamparser.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    /**
     * Teardown sits inside the create-success branch, so a failed create returns 0 with nothing to
     * tear down; a failed connect returns its value after teardown.
     */
    public int CameraSetWIFIConfig(String umid, TDevWifiInfor info) {

        long ret = 0;
        ret = Newstreamparser.Create_Camera(umid);
        if (ret != 0) {
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                ret = Newstreamparser.CameraSetWIFIConfig(info);
            }
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera();
        }

        return (int) ret;
    }

    /**
     * Any CameraConnect result other than 1 gives -1; the session stays open.
     */
    public int CameraSetWIFIConfigEx(String umid, TDevWifiInfor info) {
        int ret;
        ret = CameraConnect(umid);
        if (ret == 1) {
            return Newstreamparser.CameraSetWIFIConfig(info);
        } else
            return -1;


    }

    /**
     * Passes ClientID without checking it, unlike the calls that return -1 when it is 0.
     */
    public int CancelDevEmpower(String umid, String usname) {

        return Newstreamparser.CancelDevEmpower(ClientID, umid, usname);
    }

    /**
     * -1 without a client; otherwise the native result.
     */
    public int CancelNotifyParam(String umid, int num, String strTime) {
        if (ClientID == 0)
            return -1;
        return Newstreamparser.CancelNotifyParam(ClientID, umid, num, strTime);
    }

    /**
     * A positive global pop result is returned at once. Otherwise a null node returns that global
     * result, and a given node has its per-device pop table logged for its first iDevPopNum
     * entries and is checked with the native per-device call.
     */
    public int CheckPoporNot(TFileListNode node, int iIndex) {

        int ret = Newstreamparser.Client_CheckGlobalPop(ClientID, iIndex);
        if (ret > 0) {
            return ret;
        }
        if (node == null) {
            return ret;
        }


        for (int i = 0; i < node.iDevPopNum; ++i) {
            Log.w("tmpFileListNode", "tmpFileListNode.ucDevPopTable[" + i + "] is:" + (int) node.ucDevPopTable[i]);
        }

        ret = Newstreamparser.Client_CheckDevPop(ClientID, node, iIndex);

        return ret;
    }

    /**
     * No guard: the native state is read for whatever ClientID holds, 0 included.
     */
    public int ClientGetState() {
        return Newstreamparser.ClientGetState(ClientID);
    }

    /**
     * Alarm record edits require a client and return -1 without one.
     */
    public int Client_AlarmRecordDelete(String strUUID) {
        if (ClientID != 0)
            return Newstreamparser.Client_AlarmRecordDelete(ClientID, strUUID);
        else
            return -1;
    }

    public int Client_AlarmRecordDeleteAll(int iDelNum, String strT) {
        if (ClientID != 0)
            return Newstreamparser.Client_AlarmRecordDeleteAll(ClientID, iDelNum, strT);
        else
            return -1;
    }

    /**
     * Reads the next entry of a list handle from AlarmRecordQuery; null without a client.
     */
    public TAlarmPushInfor Client_AlarmRecordGetNext(long lMlistHander) {
        if (ClientID != 0)
            return Newstreamparser.Client_AlarmRecordGetNext(ClientID, lMlistHander);
        else
            return null;
    }

    public String Client_CLTGetDevLogInfo() {
        return Newstreamparser.Client_CLTGetDevLogInfo();
    }

    /**
     * Iterates a demo list handle returned by Client_DLQueryVideodemoList, alongside
     * Client_DLMoveFirstDev and Client_DLReleaseList; these calls need the parser but not a
     * client.
     */
    public TDemoDevInfo Client_DLGetNextDev(long lMlistHander) {
        if (Newstreamparser == null)
            return null;
        return Newstreamparser.Parser_DLGetNextDev(lMlistHander);
    }

    public int Client_DLMoveFirstDev(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;
        return Newstreamparser.Parser_DLMoveFirstDev(lMlistHander);
    }

    /**
     * host and port are used only when no client exists; the list query itself takes no ClientID.
     * A client created here stays in the static ClientID even when its connect fails and -1 is
     * returned.
     */
    public long Client_DLQueryVideodemoList(String host, int port, TDemoSrvInfo pTDemoSrvInfo, int queryType, String param) {
        if (ClientID != 0) {
            if (Newstreamparser == null) {
                return 0;
            }
            return Newstreamparser.Parser_DLQueryVideodemoList(pTDemoSrvInfo, queryType, param);
        } else {

            ClientID = Newstreamparser.CreateClient(host, port);
            if (ClientID == 0) {
                return -1;
            } else {
                long ID = Newstreamparser.ClientConnectServer(ClientID);
                if (ID < 0) {

                    return -1;
                }
                return Newstreamparser.Parser_DLQueryVideodemoList(pTDemoSrvInfo, queryType, param);
            }
        }
    }

    public int Client_DLReleaseList(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;
        return Newstreamparser.Parser_DLReleaseList(lMlistHander);
    }

    /**
     * Reads group entries by node position; the position comes from DevGroupListGetFirsNodetPos
     * and the list from DevGroupQueryDevGroupList.
     */
    public TGroupInfor Client_DevGroupListGetNextData(int iNode) {

        return Newstreamparser.Client_DevGroupListGetNextData(iNode);
    }

    /**
     * Requires both a client and a parser and returns -1 otherwise.
     */
    public int Client_ModifyDevPwd(String strDevID, String strPass, String strNewPass) {
        if (ClientID != 0 && Newstreamparser != null)
            return Newstreamparser.Client_ModifyDevPwd(ClientID, strDevID, strPass, strNewPass);

        return -1;
    }

    /**
     * The system message list is built from XML by Client_SMLQuerySysMsgList, which returns a
     * handle; move-first, count and next read it, and Client_SMLRelSysMsgList frees it. Each
     * returns 0 or null when the parser is missing.
     */
    public TSystemMsg Client_SMLGetNextMsg(long lMlistHander) {
        if (Newstreamparser == null)
            return null;

        return Newstreamparser.Parser_SMLGetNextMsg(lMlistHander);
    }

    public int Client_SMLMoveFirstMsg(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;

        return Newstreamparser.Parser_SMLMoveFirstMsg(lMlistHander);
    }

    public int Client_SMLQueryMsgNum(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;

        return Newstreamparser.Parser_SMLQueryMsgNum(lMlistHander);
    }

    public long Client_SMLQuerySysMsgList(String strXML) {
        if (Newstreamparser == null)
            return 0;

        return Newstreamparser.Parser_SMLQuerySysMsgList(strXML);
    }

    public int Client_SMLRelSysMsgList(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;

        return Newstreamparser.Parser_SMLRelSysMsgList(lMlistHander);
    }

    public boolean Client_TraceDevLogInfo(String strDevID) {
        return Newstreamparser.Client_TraceDevLogInfo(strDevID);
    }

    /**
     * Coordinate calls pass ClientID without checking it.
     */
    public int CoordinateDelDevCoor(String Umid) {

        return Newstreamparser.CoordinateDelDevCoor(ClientID, Umid);
    }

    public int CoordinateSetDevCoor(String Umid, int iX, int iY) {

        return Newstreamparser.CoordinateSetDevCoor(ClientID, Umid, iX, iY);
    }

    /**
     * A failed relogin returns LoginEx's own negative code; otherwise the native delete result is
     * returned.
     */
    public int DelDevNode(TFileListNode node) {

        int nRet = 0;
        if (IsLogin()) {
            nRet = Newstreamparser.Client_DelDevNode(ClientID, node);
        } else {

            nRet = LoginEx();
            if (nRet > 0) {
                nRet = Newstreamparser.Client_DelDevNode(ClientID, node);
            } else {
                return nRet;
            }
            return nRet;
        }
        return nRet;
    }

    /**
     * Group edits require a client and return -1 without one.
     */
    public int DevGroupAddDevGroup(String strDevID,String strAddr) {
        if (ClientID != 0) {
            return Newstreamparser.Client_DevGroupAddDevGroup(ClientID, strDevID, strAddr);
        }
        return -1;
    }

    public int DevGroupDelDevGroup(String strDevID) {
        if (ClientID != 0) {
            return Newstreamparser.Client_DevGroupDelDevGroup(ClientID, strDevID);
        }
        return -1;
    }

    public int DevGroupListGetFirsNodetPos(int iHandle) {

        return Newstreamparser.Client_DevGroupListGetFirsNodetPos(iHandle);
    }

    public int DevGroupListRelease(int iNode) {

        return Newstreamparser.Client_DevGroupListRelease(iNode);
    }

    /**
     * Returns a list handle for the group walk, or -1 without a client.
     */
    public int DevGroupQueryDevGroupList() {
        if (ClientID != 0) {
            return Newstreamparser.Client_DevGroupQueryDevGroupList(ClientID);
        }
        return -1;
    }

    /**
     * Device list walk: DevListQuery gives a handle, DevListMoveFirst resets it,
     * DevListGetNextNode reads entries and DevListRelease frees it; none of them checks ClientID.
     */
    public TFileListNode DevListGetNextNode(long lMlistHander) {

        return Newstreamparser.ClientListGetNextNode(ClientID, lMlistHander);
    }

    public int DevListMoveFirst(long lMlistHander) {

        return Newstreamparser.ClientListMoveFirst(ClientID, lMlistHander);
    }

    public long DevListQuery(int iDevType) {

        return Newstreamparser.ClientListQuery(ClientID, iDevType);
    }

    public int DevListRelease(long lMlistHander) {

        return Newstreamparser.ClientList_Release(ClientID, lMlistHander);
    }

    public int EMPDevEmpower(String umid, String usname, String addr) {

        return Newstreamparser.EMPDevEmpower(ClientID, umid, usname, addr);
    }

    /**
     * Passes no client or camera handle; the native side chooses the target.
     */
    public int EnableDevDhcp(int enable, String ip, String mask, String geteway, int speed) {
        return Newstreamparser.Client_EnableDevDhcp(enable, ip, mask, geteway, speed);
    }

    public TAccepterUser GetAccepterUserByIndex(int index) {
        return Newstreamparser.GetAccepterUserByIndex(index);
    }

    /**
     * -8 and -9 tell a missing parser apart from a missing client; the same codes are used by
     * GetDevLimitAddPop, SetDevLimitAddPop and SetBindLoginUser.
     */
    public int GetBindLoginUser() {
        if (Newstreamparser == null)
            return -8;
        if (ClientID == 0)
            return -9;
        return Newstreamparser.Client_CLTGetBindLoginUser(ClientID);
    }

    // 摄像机断开原因等于此值时，播放状态返回 -10
    private static int cameraDisconnectCauseCode = 6;

    /**
     * Returns 0 without a client, so 0 also means no vendor data.
     */
    public int   GetQueryMnVendor() {
        if (ClientID != 0) {
            return(Newstreamparser.Client_GetQueryMnVendor(ClientID));
        }
        return 0;
    }

    public TVendor GetMnVendor(int VendorBits) {

        return Newstreamparser.Client_GetMnVendor(VendorBits);
    }

    /**
     * Only stores the values; nothing connects until LoginEx, which reads all six.
     */
    public void InitParam(String serverAddress, int serverPort, String userName, String password,
            String appKey, TLoginParam LoginParam) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.userName = userName;
        this.password = password;
        this.appKey = appKey;
        this.loginParam = LoginParam;
    }
    
    /**
     * Kept as a plain alias of LoginEx.
     */
    public int Login() {
        return LoginEx();
    }
    
    /**
     * Synchronized on this instance only, while ClientID is static, so two instances can log in at
     * once. Every call creates a new client and replaces ClientID for all instances. Returns
     * NO_INTERNET when both pings fail, -1 for a failed create, -2 for a failed connect, -3 for a
     * failed login, and 1 on success.
     */
    @SuppressWarnings("static-access")
    public synchronized int LoginEx() {
        int retval = -1;

        if (loginFlag) {
            if (!TextUtils.isEmpty(serverAddress)) {
               long startTime = System.currentTimeMillis();

               // The ping is retried once; only two failures in a row abort the login.
               boolean IsNetWorkOk = ping(serverAddress);
               if (!IsNetWorkOk){
                   Log.e("LoginEx", "第一次 ping  服务器地址：" + serverAddress + "  失败");
                   IsNetWorkOk = ping(serverAddress);
               }

                if(IsNetWorkOk){
                    long endTime = System.currentTimeMillis() ;
                    long time = endTime-startTime;
                    Log.e("LoginEx", "ping  服务器地址："+serverAddress+"  花费"+time+"毫秒");
                }else{
                    Log.e("LoginEx", "第二次，ping  服务器地址：" + serverAddress + "  失败");
                    return NO_INTERNET;
                }
            }
        }

        ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
        if (ClientID == 0) {
            LogOut.e("PlayerClient", "Newstreamparser CreateClient fail");
            return -1;
        }
        retval = Newstreamparser.ClientConnectServer(ClientID);
        if (retval < 0) {
            LogOut.e("PlayerClient", "Newstreamparser ClientConnectServer fail");
            return -2;
        } else {
            LogOut.d("PlayerClient", "连接服务器成功.");
        }

        retval = Newstreamparser
                .ClientLoginEx(ClientID, userName, password, appKey, loginParam, loginBackParam);
        if (retval < 0) {
            LogOut.e("PlayerClient", "Newstreamparser ClientLoginEx fail");
            return -3;
        }

        // Recorded so RealseClient can wait before cleaning up a freshly logged-in client.
        lastActiveTime = System.currentTimeMillis();
        LogOut.d("PlayerClient", "登录服务器成功.");
        return 1;
    }
    
    /**
     * Logs out the client held in ClientID without checking for 0.
     */
    @SuppressWarnings("static-access")
    public int Logout(){
    	int retval = -1;
    	
    	retval = Newstreamparser.ClientLogout(ClientID);
    	
    	return retval;
    }

    /**
     * Compares the native state with Constants' login-OK value; reconnect-before-call methods rely
     * on this to decide whether to call LoginEx.
     */
    public boolean IsLogin() {
        return (Newstreamparser.ClientGetState(ClientID) == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK);
    }

    @SuppressWarnings("static-access")
    public String GetLastError(){
    	
    	// null without a client; otherwise the native error text.
    	if (ClientID == 0) {
			return null;
		}
		
    	return Newstreamparser.GetLastError(ClientID);
    }
    
    @SuppressWarnings("static-access")
    public int GetLastErrorEx(){
    	
    	// Checks for a client but then reads the native error without passing ClientID.
    	if(ClientID == 0){
    		return -1;
    	}
    	
    	return Newstreamparser.GetLastErrorEx();
    }

    /**
     * Returns 0 when the parser is missing.
     */
    public int GetLoginStatus() {
        if (Newstreamparser == null) {
            return 0;
        }
        return Newstreamparser.GetLoginStatus();
    }

    @SuppressWarnings("static-access")
    public int GetPushMsg()
    {

        // -200 marks a missing client, distinct from native push results.
        if (ClientID == 0) {
            return -200;
        }
        return Newstreamparser.Client_GetPushMsg(ClientID,0);
    }
        
    /**
     * A non-zero argument is returned as is, so callers can pass an earlier error through. With 0
     * it reads the live camera state; state 3 with a disconnect cause equal to
     * cameraDisconnectCauseCode becomes -10, so cause 6 gives -10 and any other cause keeps 3. A
     * missing parser gives -201.
     */
    public int GetCameraPlayState(int CameraErroState) {
    	int CameraState = -200;

        if(0 != CameraErroState){
        	Log.e("GetCameraPlayState", "CameraErroState is " + CameraErroState);
            return CameraErroState;
        }else {
            if (Newstreamparser != null){
            	CameraState = Newstreamparser.CameraGetState();
            	if(CameraState == 3){
            		int DisCause = Newstreamparser.CameraGetDisconnectCause();
            		Log.w("CameraGetDisconnectCause", "摄像机断开"+DisCause);
            		if (DisCause == cameraDisconnectCauseCode) {
						CameraState = -10;
					}
            	}         		
                return CameraState;
            }
            
        }
        return -201;
    }

    /**
     * Passing 0 makes GetCameraPlayState read the live camera state instead of echoing an error.
     */
    public int PlayCoreGetCameraPlayerState() {
        return PlayCoreGetCameraPlayerState(0);
    }

    /**
     * Passes ClientID without checking it.
     */
    public String GetMessage(int MsgType){
		return Newstreamparser.Client_GetMessage(ClientID, MsgType);
	}
    
    /**
     * This overload passes no ClientID; the one named Client_ModifyDevPwd above does.
     */
    @SuppressWarnings("static-access")
    public int ModifyDevPwd(int ModifyType,String curPwd,
    		String newPwd,String confirmPwd,String securityCode){
    	

		return Newstreamparser.Client_ModifyDevPwd(ModifyType,
    			curPwd, newPwd, confirmPwd, securityCode);		
	}
    
    
	/**
	 * The address fields are forwarded unchanged; no client handle is passed.
	 */
	@SuppressWarnings("static-access")
	public int ModifyDevIpaddr(int ModifyType,String ipaddr,String subMask,
			String gateway,String DNS1,String DNS2,String DNS3){
			
		
		return Newstreamparser.Client_ModifyDevIpaddr(ModifyType,
				ipaddr, subMask, gateway, DNS1, DNS2, DNS3);
	}

	/**
	 * Passes ClientID without checking it.
	 */
	@SuppressWarnings("static-access")
	public int ModifyUserPwd(String curPwd, String newPwd, String confirmPwd){
		return Newstreamparser.Client_ModifyUserPwd(ClientID, curPwd, newPwd, confirmPwd);
	}	
    
    @SuppressWarnings("static-access")
    public int ModifyDevNodeInfo(TFileListNode node,TDevNodeInfor devNodeInfor){
    	
    	// Both a client and a parser are required; -1 otherwise.
    	if(ClientID == 0 || Newstreamparser == null){
    		return -1;
    	}
    	
    	return Newstreamparser.Client_ModifyDevNodeInfo(ClientID, node, devNodeInfor);
    }
    
    @SuppressWarnings("static-access")
	public TDevNodeInfor QueryDevNodeInfo(TFileListNode fileListNode){
    	
    	// Requires only the parser; ClientID is passed as it is, 0 included.
    	if(Newstreamparser != null){
    		return Newstreamparser.Client_QueryDevNodeInfo(ClientID, fileListNode);
    	}
		return null;
	}
	
	@SuppressWarnings("static-access")
	public TAlarmPushInfor GetPushAlarmInfo(){
		// null without a client, after logging the reason.
		if (ClientID == 0) {
			LogOut.e("GetPushAlarmInfo", "PlayerClient GetPushAlarmInfo ClientID<=0.");
			return null;
		}else {
			return Newstreamparser.Client_GetPushAlarmInfo(ClientID);
		}
	}

    
	/**
	 * Same relogin pattern as DelDevNode: a failed LoginEx code is returned in place of the rename
	 * result.
	 */
	public int ModifyNodeName(TFileListNode node, String nodeName) {
	       int retval  = -1;

	        if(IsLogin()){
	            retval =  Newstreamparser.Client_ModifyNodeName(ClientID, node, nodeName);
            }else {
	           retval = LoginEx();
	           if(retval>0){
                   retval =  Newstreamparser.Client_ModifyNodeName(ClientID, node, nodeName);

               }
            }

	        return retval;
	}

	/**
	 * Identifies the device by devID, serial and verify code; no client handle is passed.
	 */
	public int ModifyDevName(int devID, String newDevName, String sSN, String verifyCode) {
		return Newstreamparser.Client_ModifyDevName(devID, newDevName, sSN, verifyCode);
	}

	public int GetDevLimitAddPop(String nodeName) {
		int retval = -8;
		if (Newstreamparser == null) {
			return retval;
		}
		
		if (ClientID == 0) {
			return -9;
		}
		
		return Newstreamparser.Client_CLTGetDevLimitAddPop(ClientID, nodeName);
	}
	
	/**
	 * null when either the parser or the client is missing.
	 */
	@SuppressWarnings("static-access")
	public TNewVerInfo QueryNewVerInfo(int DevType,String Devmn) {
		
		TNewVerInfo verInfo = null;
		if (Newstreamparser != null && ClientID != 0) {
			verInfo = Newstreamparser.ClientGetNewVerInfo(ClientID, DevType, Devmn, "");
		}
		return verInfo;

	}
	
	/**
	 * Both calls pass ClientID without checking it.
	 */
	@SuppressWarnings("static-access")
	public String QueryDevEmpowerUserId(String Devmn){
		
		return Newstreamparser.QueryDevEmpowerUserId(ClientID, Devmn);		
	}
	
	
	@SuppressWarnings("static-access")
	public int QueryDevAccepterUserList(String Devmn){
	
		return Newstreamparser.QueryDevAccepterUserList(ClientID,Devmn);		
	}
    
    /**
     * Returns the native count of found devices from the last search.
     */
    public int GetSearchDevNum(){
    	return Newstreamparser.Client_GetSearchDevTable();
    }

    @SuppressWarnings("static-access")
	public TFileListNode GetModifyNode(){
        // null without a client, after logging.
        if (ClientID == 0) {
			LogOut.e("GetModifyNode", "PlayerClient GetModifyNode ClientID<=0.");
			return null;
		}else {
			return Newstreamparser.Client_GetModifyNode(ClientID);
		}
	}
    
    public TAlarmSetInfor QueryArmInfo(String Modifyinfo){
    	// Both a client and a parser are required; null otherwise.
    	if (ClientID == 0 || Newstreamparser == null) {
    		return null;
    	}
    	return Newstreamparser.Client_QueryArmInfo(ClientID, Modifyinfo);
    }


	/**
	 * Kl calls connect to a camera by the given string and run one command. The result is 0 for a
	 * failed create, the connect value for a failed connect, otherwise the command's result. The
	 * camera is destroyed only after a successful connect.
	 */
	public int KlGetWorkState(String ip) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlGetWorkState();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Same sequence as KlGetWorkState, sending param.
	 */
	public int KlSetWorkState(String ip, int param) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlSetWorkState(param);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Same sequence, sending param as the direction value.
	 */
	public int KlControlDirection(String ip, int param) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlControlDirection(param);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Same sequence as KlGetWorkState, reading the power state.
	 */
	public int KlGetPowerState(String ip) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlGetPowerState();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;

	}

	/**
	 * Same sequence, sending power off.
	 */
	public int KlPowerOff(String ip) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlPowerOff();

					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Same sequence, sending power on.
	 */
	public int KlPowerOn(String ip) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlPowerOn();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Syncs the device time to datetime before sending the plan, ignoring the sync result; destroy
	 * runs inside the try whether or not connect succeeded.
	 */
	public int KlSetCleanPlan(String const_ip, TDCleanPlanInfo[] planinfo, TDateTime datetime, boolean enable) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(const_ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					// The sync runs on the same connection, so the device clock is set before the
					// plan's times are applied.
					Newstreamparser.KlSyncTime(datetime);
					cliPtr = Newstreamparser.KlSetCleanPlan(planinfo, enable);
					Newstreamparser.Camera_Disconnect();

				}
			}
			Newstreamparser.DestroyCamera();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Returns the plan only after a successful connect; every failure, including an exception,
	 * returns null.
	 */
	public TDCleanPlanInfo[] KlGetCleanPlan(String ip) {
		TDCleanPlanInfo[] planinfo = null;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			long cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					planinfo = Newstreamparser.KlGetCleanPlan();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
					return planinfo;
				}
				
			}
			Newstreamparser.DestroyCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same sequence as KlGetWorkState, sending datetime.
	 */
	public int KlSyncTime(String ip, TDateTime datetime) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlSyncTime(datetime);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Same sequence, reading the battery state.
	 */
	public int KlGetBatteryState(String const_ip) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(const_ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlGetBatteryState();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * After a successful connect, destroy runs inside the branch and once more just after it; a
	 * failed connect is still destroyed by the second call.
	 */
	public int KlSetApPassword(String ip, String password) {
		long cliPtr = -1L;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					cliPtr = Newstreamparser.KlSetApPassword(password);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
				Newstreamparser.DestroyCamera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Returns the password string or null on any failure; the camera is destroyed on both connect
	 * outcomes.
	 */
	public String KlGetApPassword(String ip) {
		String ret = null;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			long cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.KlGetApPassword();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				} else {
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Takes its own client id argument instead of the static ClientID; the calls named with 2 use
	 * the newer native variants.
	 */
	public UserImgCompareInfo JLImageCompareInfo(long ClientId,int CtrlType) {
		if (Newstreamparser == null) {
			Newstreamparser = new UmProtocol();
		}

		return Newstreamparser.NativeChangeCompareImg(ClientId,CtrlType);
	}

	public UserImgSnapImgInfo JLImageSnapInfo(long ClientId,int CtrlType) {
		if (Newstreamparser == null) {
			Newstreamparser = new UmProtocol();
		}
		return Newstreamparser.NativeChangeSnapImg(ClientId,CtrlType);

	}

	public UserImgCompareInfo JLImageCompareInfo2(long ClientId,int CtrlType) {
		if (Newstreamparser == null) {
			Newstreamparser = new UmProtocol();
		}

		return Newstreamparser.NativeChangeCompareImg2(ClientId,CtrlType);
	}

	public UserImgSnapImgInfo JLImageSnapInfo2(long ClientId,int CtrlType) {
		if (Newstreamparser == null) {
			Newstreamparser = new UmProtocol();
		}
		return Newstreamparser.NativeChangeSnapImg2(ClientId,CtrlType);

	}
	/**
	 * Both notify-param calls go to the parser without a client handle.
	 */
	public int PlayerClient_GetClientAlarmNotifyParam() {

		return Newstreamparser.Client_GetClientAlarmNotifyParam();
	}

	public int PlayerClient_SetClientAlarmNotifyParam(int fNotifyParam) {

		return Newstreamparser.Client_SetClientAlarmNotifyParam(fNotifyParam);

	}

	/**
	 * 创建socket客户端对象
	 *
	 * @return 错误码 <0 --表示错误
	 */
	public synchronized long PlayerClient_RTS_CreateClient(String ip, int port) {
		// Synchronized on the instance, and the handle it creates replaces the static ClientID for
		// all instances; -2 means no parser, otherwise the native handle is returned.
		long ret = -2;

		if (Newstreamparser == null) {

			return ret;
		}
		ClientID = Newstreamparser.RTS_CreateClient(ip, port);


		ret = ClientID;
		return ret;
	}

	/**
	 * 销毁socket客户端对象
	 *
	 * @return 错误码 <0 --表示错误
	 */
	public int PlayerClient_RTS_DestroyClient() {
		// -2 means no parser; ClientID is not changed here.
		int ret = -2;

		if (Newstreamparser == null) {

			return ret;
		}

		ret = Newstreamparser.RTS_DestroyClient();



		return ret;
	}

	/**
	 * -2 means no parser; otherwise the native destroy result.
	 */
	public int PlayerClient_RTS_DestroyCamera() {
		int ret = -2;

		if (Newstreamparser == null) {

			return ret;
		}

		ret = Newstreamparser.RTS_DestroyCamera();




		return ret;
	}

	/**
	 * 创建socket摄像机对象
	 *
	 * @param sn
	 *          云端sn
	 * @param userName
	 *          摄像机用户名
	 * @param password
	 *          摄像机密码
	 * @param channelNO
	 *          摄像机通道号
	 * @param streamType
	 *          码流类型
	 * @return 错误码 <0 --表示错误
	 */
	public long PlayerClient_RTS_CreateCameraOfCloud(int my_protocl, String sn, String userName,
			String password, int channelNO, int streamType) {
		// Returns 0 when the parser is missing, so the callers' non-zero checks treat that as a
		// failed create.
		long ret = 0;

		if (Newstreamparser == null) {

			return ret;
		}

		ret = Newstreamparser.RTS_CreateCameraOfCloud(my_protocl, sn, userName, password, channelNO, streamType);


		return ret;
	}

	/**
	 * 创建socket摄像机对象
	 *
	 * @param my_protocl
	 *          协议类型 udp
	 * @param ip
	 *          摄像机ip
	 * @param port
	 *          摄像机端口号
	 * @param userName
	 *          摄像机用户名
	 * @param password
	 *          摄像机密码
	 * @param channelNO
	 *          摄像机通道号
	 * @param streamType
	 *          码流类型
	 * @return 错误码 <0 --表示错误
	 */
	public long PlayerClient_RTS_CreateCameraOfAddr(int my_protocl, String ip, int port,
			String userName, String password, int channelNO, int streamType) {
		// -2 when the parser is missing; otherwise the native create result.
		long ret = -2;

		if (Newstreamparser == null) {

			return ret;
		}

		ret = Newstreamparser.RTS_CreateCameraOfAddr(my_protocl, ip, port, userName, password,
				channelNO, streamType);



		return ret;
	}

	/**
	 * 根据操作指令产生SFI文件内容
	 *
	 * @param order
	 *          操作指令
	 * @param reserve
	 *          保留参数
	 * @return 返回 SFI文件内容
	 */
	public byte[] PlayerClient_SFIGetOpFileOrder(TFileOpOrder order, int reserve) {


		// null when the parser is missing.
		if (Newstreamparser == null) {

			return null;
		}

		return Newstreamparser.Client_SFIGetOpFileOrder(order, reserve);

	}

	/**
	 * 返回读文件操作的响应
	 *
	 * @param nAsk
	 *          ask请求的标示
	 * @param nResult
	 *          读文件操作的成功或者失败标志
	 * @param readFileKey
	 *          文件的key值
	 * @param content
	 *          读到的文件内容
	 * @param nStreamSize
	 *          读到的文件长度
	 */
	public int PlayerClient_SFIReturnReadFileResp(int nAsk, int nResult, String readFileKey,
			byte[] content, int nStreamSize) {

		// -2 when the parser is missing; the other values come from the native call.
		if (Newstreamparser == null) {

			return -2;
		}

		return Newstreamparser.Client_SFIReturnReadFileResp(nAsk, nResult, readFileKey, content,
				nStreamSize);

	}

	/**
	 * 返回写文件操作的响应
	 *
	 * @param nAsk
	 *          ask请求的标示
	 * @param nResult
	 *          写文件操作的成功或者失败标志
	 * @param writeFileKey
	 *          文件的key值
	 * */
	public int PlayerClient_SFIReturnWriteFileResp(int nAsk, int nResult, String writeFileKey) {

		// -2 when the parser is missing.
		if (Newstreamparser == null) {

			return -2;
		}

		return Newstreamparser.Client_SFIReturnWriteFileResp(nAsk, nResult, writeFileKey);

	}

    // 释放播放器对象
    public synchronized void Realse() {
        // Any exception from RealseClient is printed and swallowed.
        try {
            RealseClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 释放Client
    public synchronized void RealseClient() {
        // Holds the instance lock while it waits, so LoginEx on this instance blocks meanwhile. It
        // sleeps in 200 ms steps until 4000 ms have passed since lastActiveTime; a login 1000 ms
        // earlier gives about 3000 ms of waiting. ClientID keeps its value after the cleanup.
        try {
            while (System.currentTimeMillis() - lastActiveTime < 4000) {
                Thread.sleep(200);
            }
            Newstreamparser.ClientCleanup(ClientID,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no client, one is created from the stored serverAddress and serverPort and kept in
     * ClientID; an empty string covers both create and connect failure.
     */
    public String QueryRegEmail(String email) {
        if (ClientID != 0) {
            return Newstreamparser.Client_QueryRegEmail(ClientID, email);
        } else {
            ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
            if (ClientID == 0) {
                return "";
            }

            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0)
                return "";

            return Newstreamparser.Client_QueryRegEmail(ClientID, email);
        }
    }

    /**
     * pppServer and port are used only when no client exists yet; otherwise the existing client is
     * reused.
     */
    public int SendResetPasswordEmail(String pppServer, int port, String email) {
        if (ClientID != 0) {
            return Newstreamparser.Client_SendResetPasswordEmail(ClientID, email);
        } else {
            ClientID = Newstreamparser.CreateClient(pppServer, port);
            if (ClientID == 0) {
                return -1;
            }

            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0)
                return -1;

            return Newstreamparser.Client_SendResetPasswordEmail(ClientID, email);
        }
    }

    /**
     * The helper handle is created from server, port, uid and email only on first use; later calls
     * reuse it and ignore those arguments until destroySendResetPWDHandle clears it.
     */
    public String QueryRegEmailEx(String server, int port, String uid, String email) {
        if (Newstreamparser == null) {
            Newstreamparser = new UmProtocol();
        }
        if (cameraHandle != 0) {
            String result = Newstreamparser.queryRegEmailSendResetPWD(cameraHandle, uid, "");
            return result;
        } else {
            cameraHandle = Newstreamparser.createSendResetPWDHandle(server, port, uid, email);
            if (cameraHandle != 0) {
                String result = Newstreamparser.queryRegEmailSendResetPWD(cameraHandle, uid, "");
                Log.w("QueryRegEmailEx", "QueryRegEmailEx:" + result);
                return result;
            } else {
                return "";
            }
        }
    }

    /**
     * Shares cameraHandle with QueryRegEmailEx, so whichever runs first decides the server and
     * email; -1 when the handle cannot be created.
     */
    public int SendResetPasswordEmailEx(String server, int port, String uid, String email, String password) {
        if (Newstreamparser == null) {
            Newstreamparser = new UmProtocol();
        }
        if (cameraHandle != 0) {
            int result = Newstreamparser.SendResetPasswordEmail(cameraHandle, uid, password);
            return result;
        } else {
            cameraHandle = Newstreamparser.createSendResetPWDHandle(server, port, uid, email);
            if (cameraHandle != 0) {
                int result = Newstreamparser.SendResetPasswordEmail(cameraHandle, uid, password);
                return result;
            } else {
                return -1;
            }
        }
    }

    /**
     * Frees the helper and resets cameraHandle to 0 so the next Ex call creates a new one.
     */
    public void destroySendResetPWDHandle() {
        if (cameraHandle != 0) {
            Newstreamparser.destroySendResetPWDHandle(cameraHandle);
            cameraHandle = 0;
        }
    }


    /**
     * Creates and connects a client only when none exists, then uses the four-argument native
     * overload with the given account.
     */
    public TNewVerInfo QueryNewVerInfoEx(String P2PServer, int port, int type, String userName, String password) {
        if (ClientID == 0) {
            ClientID = Newstreamparser.CreateClient(P2PServer, port);
            if (ClientID == 0)
                return null;
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return null;
            }
        }
        TNewVerInfo verInfo = Newstreamparser.ClientGetNewVerInfo(ClientID, type, userName, password);
        return verInfo;
    }

    /**
     * Returns 0 when the parser is missing.
     */
    public int QueryP2pServerConnState() {
        if (Newstreamparser == null)
            return 0;
        return Newstreamparser.QueryP2pServerConnState();
    }

    // 使用安全码注册
    public int RegisterBySecurityCode(String P2PServer, String userName, String password, String securityCode) {
        // The register call uses loginState from RequestSendSecurityCode. Without a client, one is
        // created from the stored address, not from P2PServer, which only goes to the native call.
        if (ClientID != 0) {
            return Newstreamparser.Client_RegisterBySecurityCode(ClientID, P2PServer, userName, password, loginState, securityCode);
        } else {
            ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
            if (ClientID == 0) {
                return -1;
            }

            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0)
                return -1;

            return Newstreamparser.Client_RegisterBySecurityCode(ClientID, P2PServer, userName, password, loginState, securityCode);
        }
    }

    // 请求发送安全码，成功返回1
    public int RequestSendSecurityCode(String userName) {
        // Three branches reach the same send. A connected or logged-in client sends at once; a
        // client in another state is reconnected first; no client means one is created from the
        // stored address. A positive native result is stored in loginState and reported as 1, and
        // other results are returned as is.
        if (ClientID != 0) {
            int state = Newstreamparser.ClientGetState(ClientID);
            if (state == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK
                    || state == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK) {
                int ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, userName);
                if (ret > 0) {
                    loginState = ret;
                    return 1;
                } else
                    return ret;
            } else {
                int ret = Newstreamparser.ClientConnectServer(ClientID);
                if (ret < 0)
                    return -1;

                ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, userName);
                if (ret > 0) {
                    loginState = ret;
                    return 1;
                } else
                    return ret;
            }
        } else {
            ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
            if (ClientID == 0) {
                return -1;
            }

            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0)
                return -1;

            ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, userName);
            if (ret > 0) {
                loginState = ret;
                return 1;
            } else
                return ret;
        }
    }

    // 注册账号，无需激活
    public int RegisterAccountByNoActiveV2(String account, int loginMode, String password, String remark, String country, String language, String mobile, String email) {
        // Reuses an existing client; only when ClientID is 0 is a client created and connected
        // from the stored address.
        if (ClientID == 0) {
            ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
            if (ClientID == 0)
                return -1;
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0)
                return -1;
        }
        return Newstreamparser.Client_RegisterAccountByNoActiveV2(ClientID, account, loginMode, password, remark, country, language, mobile, email);
    }

    // 注册账号，无需激活
    public int RegisterAccountByNoActive(String account, int loginMode, String password, String remark, String country, String language, String email) {
        // Unlike the V2 call, this creates a new client on every call, replacing ClientID for all
        // instances.
        ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
        Log.i("Register", "ClientID:" + ClientID + "CreateClient：创建客户端");
        if (ClientID == 0) {
            return -1;
        }

        int ret = Newstreamparser.ClientConnectServer(ClientID);
        if (ret < 0) {
            LogOut.e("Register", "ClientID:" + ClientID + "ClientConnectServer：连接服务器失败");
            return -1;
        }

        return Newstreamparser.Client_RegisterAccountByNoActive(ClientID, account, loginMode, password, remark, country, language, email);
    }

    public int ReleaseDevAccepterUserList() {

        return Newstreamparser.ReleaseDevAccepterUserList();
    }

    /**
     * false when the parser is missing.
     */
    public boolean SetClientPush(boolean bOpen) {
        if (Newstreamparser == null)
            return false;
        return Newstreamparser.SetClientPush(bOpen);
    }

    /**
     * Both smart-switch calls lock the instance, the same monitor as CameraConnect and LoginEx.
     */
    public synchronized int SmartSwitchStop() {

        return Newstreamparser.SmartSwitchStop();
    }

    public synchronized String SmartSwitchSendRequest(String evt, int waitTimeout) {

        return Newstreamparser.SmartSwitchSendRequest(evt, waitTimeout);
    }


    /**********************************************************************************
     * 函数名称： checkServerState 功能描述：检查服务器状态
     * 输入参数： void
     **********************************************************************************/
    public boolean checkServerState() {
        return Newstreamparser.checkServerState(ClientID);
    }

    /**
     * Both input checks run, so the file check wins. Example: an empty connParam with a missing
     * file returns -2, not -1. On connect, version 532 or lower takes the older add call; a
     * version of -1 returns -1, and a failed version read returns 0.
     */
    public int addUserImg(String connParam, AddImgStruct item, String filePath) {
        int ret = -1;
        boolean doNext = true;
        if (TextUtils.isEmpty(connParam)) {
            LogUtil.LOGD("conn_parm emputy");
            doNext = false;
            ret = -1;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.LOGD("file not exsit");
            doNext = false;
            ret = -2;
        }

        if (!doNext) {
            return ret;
        }
        if (CameraGetDevInfo(connParam) == 0) {
            if (Newstreamparser.PCameraVersion != -1) {
                if (Newstreamparser.PCameraVersion <= 532) {
                    return Newstreamparser.CallCustomFuncAddUserImg(item, filePath);
                }
                return Newstreamparser.CallCustomFuncAddUserImg2(item, filePath);
            }
            return -1;
        }
        return 0;
    }

    /**
     * An empty connParam and a failed version read both return 0, so 0 does not mean success.
     */
    public int deleteUserImg(String connParam, DelImgStruct item) {
        if (TextUtils.isEmpty(connParam)) {
            LogUtil.LOGD("conn_parm emputy");
            return 0;
        }

        if (CameraGetDevInfo(connParam) == 0) {
            if (Newstreamparser.PCameraVersion != -1) {
                if (Newstreamparser.PCameraVersion <= 532) {
                    return Newstreamparser.CallCustomFuncDelUserImg(item);
                }
                return Newstreamparser.CallCustomFuncDelUserImg2(item);
            }
            return -1;
        }
        return 0;
    }

    /**
     * Versions up to 532 get levelFlag alone; newer versions get levelFlag with a count of 0. null
     * on empty input or a failed version read.
     */
    public ArrayList<UserImgStruct> getAllUserImg(String connParam, int levelFlag) {
        if (TextUtils.isEmpty(connParam)) {
            LogUtil.LOGD("conn_parm emputy");
            return null;
        }

        if (CameraGetDevInfo(connParam) == 0) {
            if (Newstreamparser.PCameraVersion != -1) {
                if (Newstreamparser.PCameraVersion <= 532) {
                    return Newstreamparser.CallCustomFuncGetUserImg(levelFlag);
                }
                return Newstreamparser.CallCustomFuncGetUserImg2(levelFlag, 0);
            }
        }
        return null;
    }

    /**
     * Puts the given nsv into a DevLastVersion value and parses the reply only when ret equals
     * RESPONSE_SUCCESS.
     */
    public CheckUpdateResponse checkDeviceUpdate(String connParam, String nsv) {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.Operation = DevOpCodeDef.CHECK_UPDATE;
        request.Request_Type = DevOpCodeDef.OP_CODE_GET;
        request.Value = new DevLastVersion();
        ((DevLastVersion) request.Value).nsv = nsv;
        String requestJson = request.toJsonString();
        DevResponse response = CallCustomFuncExEx(connParam, DevOpCodeDef.COUSTOM_FUNC_COMMAND, requestJson.getBytes());
        CheckUpdateResponse deviceResponse = new CheckUpdateResponse();
        if (response.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                deviceResponse = JSON.parseObject(new String(response.responseJson), CheckUpdateResponse.class);
            } catch (Exception e) {
                deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
            }
        } else {
            deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return deviceResponse;
    }

    /**
     * The channel goes into a DevChlidChannel value of the GET request.
     */
    public GetCodeConfigResponse getDeviceCodeConfig(String connParam, int channel) {
        GetCodeConfigRequest request = new GetCodeConfigRequest();
        request.Operation = DevOpCodeDef.CODE_CONFIG;
        request.Request_Type = DevOpCodeDef.OP_CODE_GET;
        request.Value = new DevChlidChannel();
        ((DevChlidChannel) request.Value).Channel = channel;
        String requestJson = request.toJsonString();
        DevResponse response = CallCustomFuncExEx(connParam, DevOpCodeDef.COUSTOM_FUNC_COMMAND, requestJson.getBytes());
        GetCodeConfigResponse deviceResponse = new GetCodeConfigResponse();
        if (response.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                deviceResponse = JSON.parseObject(response.responseJson, GetCodeConfigResponse.class);
            } catch (Exception e) {
                deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
            }
        } else {
            deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return deviceResponse;
    }

    /**
     * Same request shape as getDeviceCodeConfig under the RECORD_PLAN operation.
     */
    public GetRecordPlanResponse getDeviceRecordPlan(String connParam, int channel) {
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.Operation = DevOpCodeDef.RECORD_PLAN;
        request.Request_Type = DevOpCodeDef.OP_CODE_GET;
        request.Value = new DevChlidChannel();
        ((DevChlidChannel) request.Value).Channel = channel;
        String requestJson = request.toJsonString();
        DevResponse response = CallCustomFuncExEx(connParam, DevOpCodeDef.COUSTOM_FUNC_COMMAND, requestJson.getBytes());
        GetRecordPlanResponse deviceResponse = new GetRecordPlanResponse();
        if (response.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                deviceResponse = JSON.parseObject(response.responseJson, GetRecordPlanResponse.class);
            } catch (Exception e) {
                deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
            }
        } else {
            deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return deviceResponse;
    }

    /**
     * The request carries no value; the raw reply is logged before it is parsed.
     */
    public GetDeviceInfoResponse getDeviceInfo(String connParam) {
        GetDeviceInfoRequest request = new GetDeviceInfoRequest();
        request.Operation = DevOpCodeDef.DEVICE_MESSAGE;
        request.Request_Type = DevOpCodeDef.OP_CODE_GET;
        String requestJson = request.toJsonString();
        DevResponse response = CallCustomFuncExEx(connParam, DevOpCodeDef.COUSTOM_FUNC_COMMAND, requestJson.getBytes());
        GetDeviceInfoResponse deviceResponse = new GetDeviceInfoResponse();
        if (response.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                Log.i("coustom", response.responseJson);
                deviceResponse = JSON.parseObject(response.responseJson, GetDeviceInfoResponse.class);
            } catch (Exception e) {
                deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
            }
        } else {
            deviceResponse.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return deviceResponse;
    }

    /**
     * Creates the parser if needed and forwards the device id and parameter JSON.
     */
    public int YXSmartWifiConfig(String Lan_DeviceId, String ParamJson) {
        if (Newstreamparser == null)
            Newstreamparser = new UmProtocol();
        return Newstreamparser.YXSmartWifiConfig(Lan_DeviceId, ParamJson);
    }

    // 根据设备ID判断厂商：16位或以xm开头的为HZXM，其余为UMSP
    int getVendorId(String devId) {
        // A 16-character id maps to the HZXM vendor before any prefix check. Otherwise the first
        // two characters decide: "xm", "Xm" or "xM" give HZXM, while "XM" and all other prefixes
        // give UMSP. An id shorter than two characters that is not 16 long makes substring throw.
        if (devId.length() == 16) {
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }
        if (!devId.substring(0, 2).contains("xm") && !devId.substring(0, 2).contains("Xm") && !devId.substring(0, 2).contains("xM")) {
            return Constants.NPC_D_MON_VENDOR_ID_UMSP;
        }
        return Constants.NPC_D_MON_VENDOR_ID_HZXM;
    }

    /**
     * The UMEye add and modify calls use the relogin pattern but return 0, not LoginEx's code,
     * when the relogin fails.
     */
    public int UMEye_AddP2pCloudDev(TFileListNode pParent, String pChn, String pDevId,
                                    String pUser, String pPwd, int iInChnId, int ifStruct) {
        if (IsLogin()) {
            return Newstreamparser.Client_AddP2pCloudDev(ClientID, pParent, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_AddP2pCloudDev(ClientID, pParent, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
            } else {
                return 0;
            }
        }

    }

    /**
     * Same relogin pattern for a cloud camera.
     */
    public int UMEye_AddP2pCloudCamera(TFileListNode pParent, String pChn, String pDevId, String pUser, String pPwd,
                                       int iInChnId, int ifStruct) {
        if (IsLogin()) {
            return Newstreamparser.Client_AddP2pCloudCamera(ClientID, pParent, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_AddP2pCloudCamera(ClientID, pParent, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same relogin pattern; iCameraType is passed only to the modify call.
     */
    public int UMEye_ModifyP2pCloudCamera(TFileListNode pNode, String pChn, String pDevId, String pUser,
                                          String pPwd, int iInChnId, int ifStruct, int iCameraType) {
        if (IsLogin()) {
            return Newstreamparser.Client_ModifyP2pCloudCamera(ClientID, pNode, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct, iCameraType);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_ModifyP2pCloudCamera(ClientID, pNode, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct, iCameraType);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same relogin pattern for a direct device.
     */
    public int UMEye_AddDirectDev(TFileListNode pParent, String pChnName, int iUrlType, String pHostUrl, int iHostPort,
                                  String pUser, String pPwd, int iInChnId, int iSearch) {
        if (IsLogin()) {
            return Newstreamparser.Client_AddDirectDev(ClientID, pParent, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_AddDirectDev(ClientID, pParent, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same relogin pattern for a direct camera.
     */
    public int UMEye_AddDirectCamera(TFileListNode pParent, String pChnName, int iUrlType, String pHostUrl, int iHostPort,
                                     String pUser, String pPwd, int iInChnId, int iSearch) {
        if (IsLogin()) {
            return Newstreamparser.Client_AddDirectCamera(ClientID, pParent, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_AddDirectCamera(ClientID, pParent, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same relogin pattern for modifying a direct device.
     */
    public int UMEye_ModifyDirectDev(TFileListNode pNode, String pChnName, int iUrlType, String pHostUrl, int iHostPort,
                                     String pUser, String pPwd, int iInChnId, int iSearch) {
        if (IsLogin()) {
            return Newstreamparser.Client_ModifyDirectDev(ClientID, pNode, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_ModifyDirectDev(ClientID, pNode, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch);
            } else {
                return 0;
            }
        }

    }

    /**
     * Same relogin pattern for modifying a direct camera.
     */
    public int UMEye_ModifyDirectCamera(TFileListNode pNode, String pChnName, int iUrlType, String pHostUrl, int iHostPort,
                                        String pUser, String pPwd, int iInChnId, int iSearch, int iCameraType) {
        if (IsLogin()) {
            return Newstreamparser.Client_ModifyDirectCamera(ClientID, pNode, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch, iCameraType);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_ModifyDirectCamera(ClientID, pNode, pChnName, iUrlType, pHostUrl, iHostPort, pUser, pPwd, iInChnId, iSearch, iCameraType);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same relogin pattern for modifying a cloud device.
     */
    public int UMEye_ModifyP2pCloudDev(TFileListNode pNode, String pChn, String pDevId, String pUser,
                                       String pPwd, int iInChnId, int ifStruct) {
        if (IsLogin()) {
            return Newstreamparser.Client_ModifyP2pCloudDev(ClientID, pNode, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
        } else {
            if (LoginEx() > 0) {
                return Newstreamparser.Client_ModifyP2pCloudDev(ClientID, pNode, pChn, pDevId, pUser, pPwd, iInChnId, ifStruct);
            } else {
                return 0;
            }
        }
    }

    public int QueryUserGlobalPopIfExist(int popType) {
        // Returns 1 when the login reply grants every pop, 2 when popType appears among the first
        // iUserPopNum table entries, otherwise 0.
        if(loginBackParam.bIfAllPop > 0) {
            return 1;
        }
        for(int i = 0; i < loginBackParam.iUserPopNum ; i++) {
            int pop = loginBackParam.ucUserPopTable[i];
            if(pop == popType) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * -8 and -9 tell a missing parser apart from a missing client.
     */
    public int SetDevLimitAddPop(String usn, int popType) {

        if (Newstreamparser == null)
            return -8;
        if (this.ClientID == 0) {
            return -9;
        }
        return Newstreamparser.Client_CLTSetDevLimitAddPop(ClientID, usn, popType);
    }

    public int SetBindLoginUser(int loginuserId) {
        if (Newstreamparser == null)
            return -8;
        if (this.ClientID == 0) {
            return -9;
        }
        return Newstreamparser.Client_CLTSetBindLoginUser(ClientID, loginuserId);
    }

    /**
     * These setters change static UmProtocol state, so they affect every parser, not just this
     * instance's.
     */
    public void SetMD5Flag(boolean Flag) {
        UmProtocol.SetMd5Flag(Flag);
    }

    public void SetVendorClientFlag(String vendorClient, String vendorclientpwd) {
        UmProtocol.SetVendorClientFlag(vendorClient, vendorclientpwd);
    }

    public void SetClientCode(String ClientCode) {
        UmProtocol.SetClientCode(ClientCode);
    }

    public void SetSaveMode(int mode) {
        UmProtocol.SetSaveMode(mode);
        LogOut.d("SetSaveMode", "SetSaveMode:" + mode);
    }

    public void SetSaveDirName(String savePath) {
        UmProtocol.SetSaveDirName(savePath);
    }

    /**
     * A search is started with StartSearchDev, read with GetSearchDevNum and SearchDevByIndex, and
     * ended with StopSearchDev; none of these checks the parser.
     */
    public int StartSearchDev(int iProtocol) {
        return Newstreamparser.Client_StartSearchDev(iProtocol);
    }

    public TSearchDev SearchDevByIndex(int iIndex) {
        return Newstreamparser.Client_SearchDevByIndex(iIndex);
    }

    public int StopSearchDev() {

        return Newstreamparser.Client_StopSearchDev();
    }

    /**
     * Always returns 0; a failure in the native call is only printed.
     */
    public int SetCharset(int iCharset) {
        try {
            Newstreamparser.Client_SetCharset(iCharset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * RTS摄像机连接
     *
     */
    public int RtsCameraConnect(int ClientID, String P2PServer, int port, String user, String password) {

        // The parameter named ClientID hides the static field and is passed as the protocol id to
        // the address create. An existing camera gives 1 without a state check, unlike
        // CameraConnect. A missing parser gives -1, a failed create its value, and a failed
        // connect the connect value.
        long ret = 1;
        if (Newstreamparser != null) {
            if (Newstreamparser.PCamera == 0) {
                long camera = PlayerClient_RTS_CreateCameraOfAddr(ClientID, P2PServer, port, user, password, 0, 1);
                if (camera != 0) {
                    LogOut.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if (ret > 0) {
                        if (deviceGetVersionCallBack != null)
                            deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                        LogOut.e("CreateCamera", "Camera_Connect success....");
                        return 1;
                    } else {
                        LogOut.e("CameraConnect", "Camera_Connect failed....");
                        return (int) ret;
                    }
                }
                return (int) camera;
            }
        } else {
            return -1;
        }
        return (int) ret;

    }

    /**
     * RTS摄像机断开
     *
     */
    public int RtsCameraDisconnect() {
        // Uses RTS_DestroyCamera for cameras created through the RTS calls and always returns -1.
        if (Newstreamparser != null) {
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.RTS_DestroyCamera();
        }
        return -1;
    }
    /**
     * Sends a STORAGE_MESSAGE GET whose child command is STORAGE_GET_INFO.
     */
    public GetStorageInfoResponse getDeviceStorageInfo(String conn_parm) {
        GetStorageInfoRequest req = new GetStorageInfoRequest();
        req.Operation = DevOpCodeDef.STORAGE_MESSAGE;
        req.Request_Type = DevOpCodeDef.OP_CODE_GET;
        req.Value = new DevChlidCommand();
        req.Value.Child = DevOpCodeDef.STORAGE_GET_INFO;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetStorageInfoResponse response = new GetStorageInfoResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetStorageInfoResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }
    /**
     * The request carries no value and asks for the supported function list.
     */
    public GetSupportFuncListResponse getDeviceSupportCoustomFun(String conn_parm) {
        GetSupportListRequest cmdRequest = new GetSupportListRequest();
        cmdRequest.Operation = DevOpCodeDef.GET_SUPPORT_FUNCTION_LIST;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetSupportFuncListResponse response = new GetSupportFuncListResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetSupportFuncListResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * The update id ugid goes into a DevSetUpdateResult value.
     */
    public GetUpdateProcessResponse getDeviceUpdateProcess(String conn_parm, int ugid) {
        GetUpdateProcessRequest cmdRequest = new GetUpdateProcessRequest();
        cmdRequest.Operation = DevOpCodeDef.GET_UPDATE_PROGRESS;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        cmdRequest.Value = new DevSetUpdateResult();
        cmdRequest.Value.ugid = ugid;
        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetUpdateProcessResponse response = new GetUpdateProcessResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetUpdateProcessResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }
    /**
     * The channel preset on the response survives only on failure, because a successful parse
     * replaces the whole object with what the device returned.
     */
    public GetVideoImgConfigResponse getDeviceVideoImgConfig(String conn_parm, int channel) {
        GetVideoImgConfigRequest cmdRequest = new GetVideoImgConfigRequest();
        cmdRequest.Operation = DevOpCodeDef.IMAGE_MANAGEMENT;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        cmdRequest.Value = new DevChlidChannel();
        cmdRequest.Value.Channel = channel;

        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetVideoImgConfigResponse response = new GetVideoImgConfigResponse();
        response.Value.Channel = channel;
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetVideoImgConfigResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * GET of the Wi-Fi settings with no value.
     */
    public GetWifiConfgResponse getDeviceWifiConfig(String conn_parm) {
        GetWifiConfigRequest cmdRequest = new GetWifiConfigRequest();
        cmdRequest.Operation = DevOpCodeDef.WIFI_NET_CONFIG;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetWifiConfgResponse response = new GetWifiConfgResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetWifiConfgResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * GET of the wired network settings with no value.
     */
    public GetWiredNetResponse getDeviceWiredNetConfig(String conn_parm) {
        GetWiredNetRequest cmdRequest = new GetWiredNetRequest();
        cmdRequest.Operation = DevOpCodeDef.WIRED_NET_CONFIG;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetWiredNetResponse response = new GetWiredNetResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, GetWiredNetResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }
    public Bitmap getUserImgByIndex(String conn_parm, UserImgStruct userimg) {
        // null when connParam is empty, when the version read fails or is -1; otherwise the
        // returned bytes are decoded into a bitmap by CommenUtil.
        Bitmap result = null;
        if (TextUtils.isEmpty(conn_parm)) {
            LogUtil.LOGD("conn_parm emputy");
        } else {
            if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1) {
                byte[] data = null;
                // Devices up to version 532 use the older user image call
                if (Newstreamparser.PCameraVersion <= 532) {
                    data = Newstreamparser.CallCustomFuncGetUserImg(userimg);
                } else {
                    data = Newstreamparser.CallCustomFuncGetUserImg2(userimg);
                }

                result = CommenUtil.getBitmapFromByte(data);
            }
        }
        return result;
    }

    /**
     * True only for player state 2 as read by PlayCoreGetCameraPlayerState.
     */
    public boolean isPlayed() {
        boolean result = false;
        if (PlayCoreGetCameraPlayerState() == 2) {
            result = true;
        }
        return result;
    }
    public void initSearchDev() {
        Newstreamparser.initSearchDev();
    }

    /**
     * Runs the system ping once with -c 1 and -w 100 and reads all its output before waitFor, so
     * the process is not left blocked on unread output. Exit status 0 means reachable; the process
     * is destroyed in finally on every path.
     */
    public boolean ping(String ipAddress) {
        String result = null;
        Process p = null;
        try {
            String ip = ipAddress;
            p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "100", ip});
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }


    /**
     * The preschool calls pass ClientID without checking it; each list returns a handle that is
     * walked with move-first and next, given a fresh object to fill, and freed with its release
     * call.
     */
    public TBabyInfo preSchoolGetBabyInfo() {
        return Newstreamparser.preSchoolGetBabyInfo(ClientID, new TBabyInfo());
    }

    public long preSchoolGetCurriculumTable() {
        return Newstreamparser.preSchoolGetCurriculumTable(ClientID);
    }

    public int preSchoolGetCurriculumMoveFirst(long curriculumID) {
        return Newstreamparser.preSchoolGetCurriculumMoveFirst(curriculumID);
    }

    public TCurriculumInfo preSchoolGetCurriculumNext(long curriculumID) {
        return Newstreamparser.preSchoolGetCurriculumNext(curriculumID, new TCurriculumInfo());
    }

    public int preSchoolGetCurriculumRelease(long curriculumID) {
        return Newstreamparser.preSchoolGetCurriculumRelease(curriculumID);
    }

    public long preSchoolGetFoodList() {
        return Newstreamparser.preSchoolGetFoodList(ClientID);
    }

    public int preSchoolGetFoodListMoveFirst(long foodID) {
        return Newstreamparser.preSchoolGetFoodListMoveFirst(foodID);
    }

    public TFoodInfo preSchoolGetFoodListNext(long foodID) {
        TFoodInfo foodInfo = Newstreamparser.preSchoolGetFoodListNext(foodID, new TFoodInfo());
        return foodInfo;
    }

    public int preSchoolGetFoodListRelease(long foodID) {
        int result = Newstreamparser.preSchoolGetFoodListRelease(foodID);
        return result;
    }

    /**
     * Works on a private UmProtocol, leaving the shared session alone. A final value of 0 is
     * returned as is and any other value becomes -1, as does a null snapShot; a failed create
     * gives -1.
     */
    public int remoteSnapShot(String deviceId, TDevSnapShot snapShot) {
        UmProtocol client = new UmProtocol();
        long ret = client.Create_Camera(deviceId);
        if (ret != 0) {
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = client.Camera_Connect();
            if (ret > 0) {
                if (this.deviceGetVersionCallBack != null) {
                    this.deviceGetVersionCallBack.onVersion(client.PCameraVersion);
                }
                LogOut.e("CreateCamera", "Camera_Connect success....");
                ret = client.remoteSnapShot(snapShot);
            } else {
                LogOut.e("CameraConnect", "Camera_Connect failed....");
            }
        } else {
            ret = -1;
        }
        client.Camera_Disconnect();
        client.RTS_DestroyCamera();
        if (ret != 0 || snapShot == null) {
            ret = -1;
        }
        return (int) ret;

    }

    /**
     * Synchronized like the other smart-switch calls.
     */
    public synchronized int initSmartSwitch(String conn_parm, int state) {
        return Newstreamparser.initSmartSwitch(conn_parm, state);
    }
    /**
     * The caller's config is sent as the value of a CODE_CONFIG SET request.
     */
    public ComResponse setDeviceCodeConfig(String conn_parm, int channel, DevCodeConfig config) {
        SetCodeConfigRequest req = new SetCodeConfigRequest();
        req.Operation = DevOpCodeDef.CODE_CONFIG;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = config;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    public ComResponse setDeviceRecovery(String conn_parm) {
        SetDeviceRecoveryRequest req = new SetDeviceRecoveryRequest();
        req.Operation = DevOpCodeDef.DEVICE_MANAGEMENT;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        // Value is not created here, so this line relies on SetDeviceRecoveryRequest building it;
        // the child selects factory restore.
        req.Value.Child = DevOpCodeDef.DEVICE_RESTORE_FACTORE;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * The switch value goes into a DevRemoteRecord value of a SET request.
     */
    public SetRemoteRecordResponse setDeviceRemoteRecord(String conn_parm, int swtich) {
        SetRemoteRecordRequest req = new SetRemoteRecordRequest();
        req.Operation = DevOpCodeDef.REMOTE_RECORD;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = new DevRemoteRecord();
        req.Value.swtich = swtich;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        SetRemoteRecordResponse response = new SetRemoteRecordResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, SetRemoteRecordResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    public ComResponse setDeviceRemoteSnap(String conn_parm) {
        SetRemoteSnapRequest req = new SetRemoteSnapRequest();
        req.Operation = DevOpCodeDef.REMOTE_SNAP;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                // The reply is parsed as SetRemoteRecordResponse, which the assignment shows is a
                // ComResponse.
                response = JSON.parseObject(ret.responseJson, SetRemoteRecordResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    public ComResponse setDeviceRestart(String conn_parm) {
        SetDeviceRestartRequest req = new SetDeviceRestartRequest();
        req.Operation = DevOpCodeDef.DEVICE_MANAGEMENT;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        // As in setDeviceRecovery, Value must come from the request's constructor; the child
        // selects restart.
        req.Value.Child = DevOpCodeDef.DEVICE_RESTART;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    public ComResponse setDeviceStorageFormat(String conn_parm) {
        GetStorageFormatRequest req = new GetStorageFormatRequest();
        req.Operation = DevOpCodeDef.STORAGE_MESSAGE;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = new DevChlidCommand();
        req.Value.Child = DevOpCodeDef.STORAGE_FORMAT;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                // The reply is read through CallCustomFuncData after CallCustomFuncExEx has torn
                // the camera down; if that data is null, new String throws and the catch sets
                // RESPONSE_FAIL.
                response = JSON.parseObject(new String(CallCustomFuncData()), ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * The caller's update info is sent as the value of a REQUEST_UPDATE SET request.
     */
    public SetUpdateResponse setDeviceUpdate(String conn_parm, DevUpdateInfo info) {
        SetDeviceUpdateRequest req = new SetDeviceUpdateRequest();
        req.Operation = DevOpCodeDef.REQUEST_UPDATE;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = info;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        SetUpdateResponse response = new SetUpdateResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, SetUpdateResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * The caller's image settings are sent as the value of an IMAGE_MANAGEMENT SET request.
     */
    public ComResponse setDeviceVideoImgConfig(String conn_parm, DevVideoImg img) {
        SetVideoImgConfigRequest req = new SetVideoImgConfigRequest();
        req.Operation = DevOpCodeDef.IMAGE_MANAGEMENT;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = img;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    /**
     * The caller's Wi-Fi settings are sent as the value of a WIFI_NET_CONFIG SET request.
     */
    public ComResponse setDeviceWifiConfig(String conn_parm, DevWifi wifi) {
        SetWifiConfigRequest req = new SetWifiConfigRequest();
        req.Operation = DevOpCodeDef.WIFI_NET_CONFIG;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = wifi;
        String args = req.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        ComResponse response = new ComResponse();
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                response = JSON.parseObject(ret.responseJson, ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

	/**
	 * vendorId is passed to CallCustomFuncExEx as the connection string, the same role conn_parm
	 * has in the other setters.
	 */
	public ComResponse setDeviceWiredNetConfig(String vendorId, DevWiredNet wiredNet) {
		SetWiredNetRequest setWiredNetRequest = new SetWiredNetRequest();
		setWiredNetRequest.Operation = DevOpCodeDef.WIRED_NET_CONFIG;
		setWiredNetRequest.Request_Type = DevOpCodeDef.OP_CODE_SET;
		setWiredNetRequest.Value = wiredNet;

		DevResponse rsp = this.CallCustomFuncExEx(vendorId,
				DevOpCodeDef.COUSTOM_FUNC_COMMAND, setWiredNetRequest.toJsonString().getBytes());
		ComResponse response = new ComResponse();
		if (rsp.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
			try{
				response = JSON.parseObject(rsp.responseJson, ComResponse.class);
			}catch (Exception e){
				response.Result = DevOpCodeDef.RESPONSE_FAIL;
			}
		} else {
			response.Result = DevOpCodeDef.RESPONSE_FAIL;
		}
		return response;
	}

	/**
	 * Both listeners are registered on the parser directly; no null check is made.
	 */
	public void setOnThumbDataListener(OnThumbDataListener onThumbDataListener) {
		Newstreamparser.setJavaThumbDataCallback(onThumbDataListener);
	}

	public void setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener) {
		Newstreamparser.setSwitchCallBack(switchCallBackDateListener);
	}

	public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack) {
		this.deviceGetVersionCallBack = deviceGetVersionCallBack;
	}

	/**
	 * -201 (no parser) and -222 are both reported as 0, which isCameraPlayable accepts as
	 * playable.
	 */
	public int PlayCoreGetCameraPlayerState(int CameraID) {
		int i = GetCameraPlayState(CameraID);
		if (i == -201 || i == -222) {
			return 0;
		}
		return i;
	}

	/**
	 * No-argument overload of the search start.
	 */
	public int StartSearchDev() {
		return Newstreamparser.Client_StartSearchDev();
	}

	/**
	 * Drops any RTS camera first and reconnects by cloud id, so sDevAddr goes through getVendorId;
	 * -1 when the connect result is not 1.
	 */
	public int CameraSearchWifiApEx(String sDevAddr, String sDevUserName, String sDevPwd) {
		int ret = 0;
		this.RtsCameraDisconnect();
		if (1 == this.RtsCameraConnect(sDevAddr, sDevUserName, sDevPwd)) {
			ret = Newstreamparser.CameraSearchWifiAp();
		} else {
			ret = -1;
		}
		return ret;
	}
	/**
	 * Does not disconnect first, so an existing RTS camera is reused because RtsCameraConnect
	 * returns 1 whenever one is present.
	 */
	public int CameraSetWIFIConfigEx(String sDevAddr, String sDevUserName, String sDevPwd, TDevWifiInfor wifiInfo) {
		int ret = 0;
		if (1 == this.RtsCameraConnect(sDevAddr, sDevUserName, sDevPwd)) {
			ret = Newstreamparser.CameraSetWIFIConfig(wifiInfo);
		} else {
			ret = -1;
		}
		return ret;
	}
	/**
	 * Drops any RTS camera and connects by address with the given vendor id and port; null unless
	 * the connect result is 1.
	 */
	public TDevWifiInfor CameraGetWIFIConfigEx(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,
			String sDevPwd) {
		TDevWifiInfor deviceInfo = null;
		this.RtsCameraDisconnect();
		if (1 == this.RtsCameraConnect(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd)) {
			deviceInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return deviceInfo;
	}
	/**
	 * Reuses an existing RTS camera, as RtsCameraConnect reports 1 for one, before sending the
	 * Wi-Fi settings.
	 */
	public int CameraSetWIFIConfigEx(int iVendorID, String sDevAddr, int iDevPort, String sDevUserName,String sDevPwd, TDevWifiInfor infor) {
		int ret = 0;
		if (1 == this.RtsCameraConnect(iVendorID, sDevAddr, iDevPort, sDevUserName, sDevPwd)) {
			ret = Newstreamparser.CameraSetWIFIConfig(infor);
		} else {
			ret = -1;
		}
		return ret;
	}
	/**
	 * -1 without a client; this overload never creates one.
	 */
	public int SendResetPasswordEmail(String email) {
		int ret = 0;
		if (ClientID != 0) {
			ret = Newstreamparser.Client_SendResetPasswordEmail(ClientID, email);
		} else {
			ret = -1;
		}
		return ret;
	}
	/**
	 * Queries by camera id without connecting; on success the version is cached in PCameraVersion
	 * for the version switches, and any failure becomes -1.
	 */
	public int CameraGetDevInfo(long iCameraId) {
		DevInfo deviceInfo = new DevInfo();
		int ret = Newstreamparser.CameraGetDevInfo(deviceInfo, iCameraId);
		if (ret == 0) {
			Newstreamparser.PCameraVersion = deviceInfo.usDevVerNo;
			Log.d("PlayerClient", "获取版本号成功" + deviceInfo.usDevVerNo);
		} else {
			return -1;
		}
		return ret;
	}

	/**
	 * Same as the address variant but connects by cloud id.
	 */
	public TDevWifiInfor CameraGetWIFIConfigEx(String sDevAddr, String sDevUserName, String sDevPwd) {
		TDevWifiInfor deviceInfo = null;
		this.RtsCameraDisconnect();
		if (1 == this.RtsCameraConnect(sDevAddr, sDevUserName, sDevPwd)) {
			deviceInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return deviceInfo;
	}
	/**
	 * Stores only address and port, then creates and connects a client into the static ClientID;
	 * true when the connect result is 0 or more.
	 */
	public boolean InitParam(String serverAddress, int serverPort) {
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
		ClientID = Newstreamparser.CreateClient(serverAddress, serverPort);
		if (ClientID == 0) {
			return false;
		} else {
			long ret = Newstreamparser.ClientConnectServer(ClientID);
			if (ret >= 0) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * Versions up to 532 get only index; newer versions also get count. null for empty input or a
	 * failed version read.
	 */
	public ArrayList<UserImgStruct> getAllUserImg(String vendorID, int index, int count) {
		if (TextUtils.isEmpty(vendorID)) {
			LogUtil.LOGD("conn_parm emputy");
		} else if (this.CameraGetDevInfo(vendorID) == 0) {
			if (Newstreamparser.PCameraVersion != -1) {
				if (Newstreamparser.PCameraVersion <= 532) {
					ArrayList<UserImgStruct> albumList = null;
					albumList = Newstreamparser.CallCustomFuncGetUserImg(index);
					return albumList;
				} else {
					ArrayList<UserImgStruct> albumList = null;
					albumList = Newstreamparser.CallCustomFuncGetUserImg2(index, count);
					return albumList;
				}
			}
		}
		return null;
	}
	boolean isCameraPlayable() {
		// States 0, 1, 2, 7, 10, 111, -101 and -102 keep the open camera; any other, for example 3
		// or -10, makes CameraConnect rebuild it. 0 also covers the -201 and -222 values mapped by
		// PlayCoreGetCameraPlayerState.
		int camerastate = PlayCoreGetCameraPlayerState();
		if (camerastate == 0 || camerastate == 1) {
			return true;
		}
		if (camerastate == 2) {
			return true;
		}
		if (camerastate == 10) {
			return true;
		}
		if (camerastate == 7) {
			return true;
		}
		if (camerastate == -101 || camerastate == -102) {
			return true;
		}
		if (camerastate == 111) {
			return true;
		}
		return false;
	}
	/**
	 * On success the camera stays connected for later calls; a failed connect stops, disconnects
	 * and destroys it. 0 is returned for a missing parser or any failure.
	 */
	public long CameraSearchWifiAp(String sDevID, String sDevUserName, String sDevPwd) {
		long iRet = 0;
		if (Newstreamparser != null) {
			long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(sDevID), sDevID, sDevUserName,
					sDevPwd, 0, 1);
			if (handle != 0) {
				LogOut.d("CameraSearchWifiAp",
						"CreateCamera success....UMID:" + sDevID + ",sDevUserName" + sDevUserName);
				if (Newstreamparser.Camera_Connect() > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					iRet = Newstreamparser.CameraSearchWifiAp();
				} else {
					LogOut.f("CameraSearchWifiAp Camera_Connect fail....");
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
				}
			} else {
				LogOut.f("CameraSearchWifiAp CreateCamera fail....");
			}
		}
		return iRet;
	}
	/**
	 * Runs only with a client; without one, or when create or connect fails, 0 is returned. On
	 * success it stops and disconnects without destroying.
	 */
	public long CameraSetWIFIConfig(String sDevID, String sDevUserName, String sDevPwd, TDevWifiInfor wifiInfo) {
		long iRet = 0;
		if (ClientID != 0) {
			long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(sDevID), sDevID, sDevUserName,
					sDevPwd, 0, 1);
			if (handle != 0) {
				LogOut.f("CameraSetWIFIConfig CreateCamera success....");
				if (Newstreamparser.Camera_Connect() > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					iRet = Newstreamparser.CameraSetWIFIConfig(wifiInfo);
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
				} else {
					LogOut.f("CameraSetWIFIConfig Camera_Connect fail....");
					Newstreamparser.RTS_DestroyCamera();
				}
			}
		}
		return iRet;
	}
	/**
	 * An existing camera gives 1 without a state check. A failed create gives 0, a failed connect
	 * its value, and a missing parser -1.
	 */
	public int RtsCameraConnect(String sDevID, String sDevUserName, String sDevPwd) {
		long iRet = 0;
		if (Newstreamparser != null) {
			if (Newstreamparser.PCamera == 0) {
				iRet = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(sDevID), sDevID, sDevUserName, sDevPwd,
						0, 1);
				if (iRet != 0) {
					LogOut.e("CreateCamera", "CreateCamera success....");
					iRet = Newstreamparser.Camera_Connect();
					if (iRet > 0) {
						if (deviceGetVersionCallBack != null) {
							deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						LogOut.e("CreateCamera", "Camera_Connect success....");
						return 1;
					} else {
						LogOut.e("CameraConnect", "Camera_Connect failed....");
					}
				}
			} else {
				iRet = 1;
			}
		} else {
			iRet = -1;
		}
		return (int) iRet;
	}
	/**
	 * Fills the caller's DevInfo and does not cache the version; a connect result other than 1 is
	 * returned unchanged.
	 */
	public int CameraGetDevInfo(String sDevID, DevInfo deviceInfo) {
		int ret = 0;
		ret = CameraConnect(sDevID);
		if (ret == 1) {
			ret = Newstreamparser.CameraGetDevInfo(deviceInfo);
		}
		return ret;
	}

	/**
	 * Success stops and disconnects before returning; every failure path falls through to
	 * RTS_DestroyCamera and returns null.
	 */
	public TDevWifiInfor CameraGetWIFIConfig(String sDevID, String sDevUserName, String sDevPwd) {
		long iRet = 0;
		long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId( sDevID), sDevID, sDevUserName,
				sDevPwd, 0, 1);
		if (handle != 0) {
			LogOut.f("CameraGetWIFIConfig CreateCamera success....");
			iRet = Newstreamparser.Camera_Connect();
			if (iRet > 0) {
				if (deviceGetVersionCallBack != null) {
					deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
				}
				TDevWifiInfor ret = null;
				ret = Newstreamparser.CameraGetWIFIConfig();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				return ret;
			} else {
				LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
			}
		} else {
			LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
		}
		Newstreamparser.RTS_DestroyCamera();
		return null;
	}

	/**
	 * Returns 0 when create fails, the connect value when connect fails, otherwise the native
	 * result; destroy runs only after a successful connect.
	 */
	public long CameraGetCameraParam(String sDevID, TCameraParam cameraParam) {
		long iRet = 0;
		if (Newstreamparser != null) {
			long handle = Newstreamparser.Create_Camera(sDevID);
			if (handle != 0) {
				LogOut.e("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					LogOut.e("CreateCamera", "CameraConnect success....");
					iRet = Newstreamparser.Camera_GetCameraParam(cameraParam);
					LogOut.e("CreateCamera", "getCameraParam success....");
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} else {
			iRet = -1;
		}
		return iRet;
	}
	/**
	 * Same create, connect, set, disconnect, destroy sequence as the getter, with the same failure
	 * values.
	 */
	public int CameraSetCameraParam(String sDevID, TCameraParam cameraParam) {
		long iRet = 0;
		if (Newstreamparser != null) {
			long handle = Newstreamparser.Create_Camera(sDevID);
			if (handle != 0) {
				LogOut.d("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				LogOut.d("CreateCamera", "CameraConnect success....");
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					iRet = Newstreamparser.Camera_SetCameraParam(cameraParam);
					LogOut.d("CreateCamera", "getCameraParam success....");
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} else {
			iRet = -1;
		}
		return (int) iRet;
	}
	/**
	 * Rebuilds the session through CameraConnect and leaves it open; null unless connect gives 1
	 * and the query returns info.
	 */
	public TDevCodeInfo CameraGetDevCode(String sDevID, int iDevNum) {
		TDevCodeInfo devCodeInfo = null;
		this.CameraDisconnect();
		if (1 == this.CameraConnect(sDevID)) {
			devCodeInfo = Newstreamparser.CameraGetDevCode(iDevNum);
			if (devCodeInfo != null) {
				LogOut.d("CameraGetDevCode", devCodeInfo.toString());
			}
		}
		return devCodeInfo;
	}
	/**
	 * Stops, disconnects and destroys only after a successful connect; a failed create leaves 0
	 * and a failed connect its value.
	 */
	public int CameraGetDevChNum(String sDevID) {
		long iRet = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			iRet = Newstreamparser.Create_Camera(sDevID);
			if (iRet != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					iRet = Newstreamparser.CameraGetDevChNum();
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				} else {
					Log.e("Camera_Connect", "Camera_Connect failed...." + iRet);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) iRet;
	}
	/**
	 * Returns 0 for both create and connect failure; otherwise the native result, where a positive
	 * value is logged as success.
	 */
	public long CameraSetDevTime(String sDevID, String sDevUserName, String sDevPwd, TDateTime tNewTime) {
		long iRet = 0;
		long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId( sDevID), sDevID, sDevUserName,
				sDevPwd, 0, 1);
		long ret = 0;
		if (handle != 0) {
			LogOut.f("CameraSetDevTime CreateCamera success....");
			iRet = Newstreamparser.Camera_Connect();
			if (iRet > 0) {

				if (deviceGetVersionCallBack != null) {
					deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
				}
				ret = Newstreamparser.CameraSetDevTime(tNewTime);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				if (ret > 0) {
					LogOut.d("CameraSetDevTime", "设置设备时间成功");
				} else {
					LogOut.e("CameraSetDevTime", "设置设备时间失败");
				}
			} else {
				LogOut.f("CameraSetDevTime Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		} else {
			LogOut.f("CameraSetDevTime CreateCamera fail....");
		}
		return ret;
	}
	/**
	 * This overload is chosen by its DevRecordPlan argument and sends a RECORD_PLAN SET request,
	 * not a Wi-Fi one.
	 */
	public ComResponse setDeviceWifiConfig(String conn_parm, DevRecordPlan recordPlan) {
		SetRecordPlanRequest req = new SetRecordPlanRequest();
		req.Operation = DevOpCodeDef.RECORD_PLAN;
		req.Request_Type = DevOpCodeDef.OP_CODE_SET;
		req.Value = recordPlan;

		DevResponse rsp = this.CallCustomFuncExEx(conn_parm,
				DevOpCodeDef.COUSTOM_FUNC_COMMAND, req.toJsonString().getBytes());
		ComResponse response = new ComResponse();
		if (rsp.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
			try{
				response = JSON.parseObject(rsp.responseJson, ComResponse.class);
			}catch (Exception e){
				response.Result = DevOpCodeDef.RESPONSE_FAIL;
			}
		} else {
			response.Result = DevOpCodeDef.RESPONSE_FAIL;
		}
		return response;
	}
	/**
	 * Stops and disconnects after a successful read; a failed connect destroys the camera and a
	 * null result covers every failure.
	 */
	public TDateTime CameraGetDevTime(String sDevID, String sDevUserName, String sDevPwd) {
		long iRet = 0;
		long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId( sDevID), sDevID, sDevUserName,
				sDevPwd, 0, 1);
		TDateTime ret = null;
		if (handle != 0) {
			LogOut.f("CameraGetDevTime CreateCamera success....");
			iRet = Newstreamparser.Camera_Connect();
			if (iRet > 0) {
				if (deviceGetVersionCallBack != null) {
					deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
				}
				ret = Newstreamparser.CameraGetDevTime();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				if (ret != null) {
					LogOut.d("CameraGetDevTime", "获取ip地址成功：" + ret.toString());
				} else {
					LogOut.e("CameraGetDevTime", "获取ip地址失败");
				}
			} else {
				LogOut.f("CameraGetDevTime Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		} else {
			LogOut.f("CameraGetDevTime CreateCamera fail....");
		}
		return ret;
	}
	/**
	 * Cloud variant of CallCustomFunc: disconnect follows any successful create, and
	 * RTS_DestroyCamera runs after the try on every path.
	 */
	public byte[] CallCustomFunc(String sDevID, String devUname, String devPwd, int cmd, byte[] data) {
		long iRet = 0;
		byte[] result = null;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long handle = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(sDevID), sDevID, devUname, devPwd, 0,
					1);
			if (handle != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					result = Newstreamparser.CallCustomFunc(cmd, data);
				}
				Newstreamparser.Camera_Disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Newstreamparser.RTS_DestroyCamera();
		return result;
	}
	/**
	 * The argument order here is address, port, vendor, while RtsCameraConnect takes vendor,
	 * address, port. A failed connect destroys the camera and returns 0, as does a failed create.
	 */
	public long CameraSetWIFIConfig(String sDevAddr, int iDevPort, int iVendorId, String sDevUserName,String sDevPwd, TDevWifiInfor wifiInfo) {
		long iRet = 0;
		LogOut.d("CameraSetWIFIConfig", "ClientID is " + ClientID + ",iVendorId" + iVendorId + ",sDevAddr" + sDevAddr
				+ "，iDevPort" + iDevPort);
		long handle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0, 1);
		if (handle != 0) {
			long connectRet = Newstreamparser.Camera_Connect();
			if (connectRet > 0) {
				if (deviceGetVersionCallBack != null) {
					deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
				}
				LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig CreateCamera success...." + "sDevAddr:"
						+ sDevAddr + ",sDevUserName:" + sDevUserName + ",iDevPort:" + iDevPort);
				iRet = Newstreamparser.CameraSetWIFIConfig(wifiInfo);
				Newstreamparser.Camera_Disconnect();
			} else {
				LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig Camera_Connect fail...." + connectRet);
				Newstreamparser.RTS_DestroyCamera();
			}
		} else {
			LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig Camera_Create fail...." + handle);
		}
		return iRet;
	}
	/**
	 * Address variant of the channel count; RTS_DestroyCamera runs inside the try on every path
	 * that throws nothing.
	 */
	public int CameraGetDevChNum(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,String sDevPwd) {
		long iRet = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			iRet = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName,sDevPwd, 0,
					1);
			if (iRet != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					iRet = Newstreamparser.CameraGetDevChNum();
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
				} else {
					Log.e("Camera_Connect", "Camera_Connect failed...." + iRet);
				}
			}
			Newstreamparser.RTS_DestroyCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) iRet;
	}
	/**
	 * Address variant of CallCustomFunc with the same teardown: disconnect after a successful
	 * create, then RTS_DestroyCamera on every path.
	 */
	public byte[] CallCustomFunc(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,String sDevPwd, int cmd,
			byte[] data) {
		long iRet = 0;
		byte[] result = null;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long handle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName,sDevPwd, 0,
					1);
			if (handle != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				iRet = Newstreamparser.Camera_Connect();
				if (iRet > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					result = Newstreamparser.CallCustomFunc(cmd, data);
				}
				Newstreamparser.Camera_Disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Newstreamparser.RTS_DestroyCamera();
		return result;
	}
}
