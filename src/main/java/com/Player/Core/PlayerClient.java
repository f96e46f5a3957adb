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

/**
 * Several native calls go through one shared static ClientID, so every PlayerClient instance acts
 * on the same server session.
 */
public class PlayerClient {
	private String serverAddress;
	private int serverPort;
	private String userName;
	private String password;
	private String appKey;
	private boolean loginFlag;
	private TLoginParam loginParam;
	public UmProtocol Newstreamparser = null;
	
	private static final int defaultRetryCount = 3;
	private static int maxReconnectCount = 6;
	private int loginState = 0;
	private long lastActiveTime = 0L;
	private boolean released = false;
	long timeStamp = 0L;
	/**
	 * Zero means no client has been created. Most calls below return a failure value, without
	 * touching the parser, while it is zero.
	 */
	public static long ClientID;
	public static int NO_INTERNET = -4;

	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART = 1;
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET = 2;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY = 1;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING = 2;

	/**
	 * This has no initializer, so its value is 0, one below CONNECTING.
	 */
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING = 1;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK = 2;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK = 3;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT = 4;

	/**
	 * This has no initializer, so its value is 0, one below DVR.
	 */
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DIR;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DVR = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA = 2;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_IPC = 3;

	/**
	 * This has no initializer, so its value is 0, one below CONNECT_SERVER.
	 */
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_DER;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD = 2;

	public static int NPC_D_MPI_MON_USER_POP_ADD_CAMERA = 1;
	public static int NPC_D_MPI_MON_USER_POP_DEL_CAMERA = 2;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM = 3;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME = 4;
	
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

    /**
     * Cross-line is 10 and area intrusion is 11. The values are not in declaration order.
     */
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


	public static final int NPC_D_USER_BLACK_LIST = 1;
    public static final int NPC_D_USER_WHITE_LIST = 2;

    public static int NPC_D_MON_ALARM_CTRL_ARM_PAUSE = 1;
    public static int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 2;
    public static int NPC_D_MON_ALARM_CTRL_NFT_PAUSE = 3;
    public static int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 4;
    public static int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 5;
    public static int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 6;


    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 1;
    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS =2;
    public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL =3;

    public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO = 1;
    public static int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO = 2;
    public static int NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 3;


    public static int NPC_D_MON_VENDOR_ID_FCAM = 1006;

    
    
    public static int NPC_D_DPS_CUSTOM_NI_Direction_UP = 1;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_DOWN = 2;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_LEFT = 3;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_RIGHT = 4;
    public static int NPC_D_DPS_CUSTOM_NI_Direction_STOP = 5;
    
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_SPOT = 1;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_AUTO = 2;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_STOP = 6;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION = 10;
    public static int NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP = 11;
    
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
    public boolean needRequestResult;



    private TLoginBackParam loginBackParam;

    /**
     * The parser must exist before CLTInitClientEnv runs. That method returns -1 without doing
     * anything while Newstreamparser is null.
     */
    public PlayerClient() {
        LogOut.i("Version:",Constants.Version);
		Newstreamparser = new UmProtocol();
        CLTInitClientEnv();
        loginBackParam = new TLoginBackParam();
    }

    /**
     * Unlike ARMCancelAlarmAction, this does not check Newstreamparser for null. It relies on the
     * constructor having set it.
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
	 * This calls the parser's ARMSetAlarmEx and passes appKey. ARMSetAlarmEx below calls the
	 * parser's ARMSetAlarm and passes no key.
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
	public int ARMSetNotifyParam(String nodeId,int type, String para) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.ARMSetNotifyParam(ClientID, nodeId, type, para);
	}

	/**
	 * If not logged in, LoginEx is tried once. A positive result counts as success. Any other
	 * result gives null, and the node is not added.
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
	 * On login failure, the non-positive LoginEx result is returned as it is, so the caller can
	 * tell it apart from the add result.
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
	
	public long AlarmRecordQuery(String nodeId,int nStartPos,Date_Time pDateTimeStart,Date_Time pDateTimeEnd) {
		if (ClientID == 0) {
			return -1;
		}
		return Newstreamparser.Client_AlarmRecordQuery(ClientID, nodeId, nStartPos, pDateTimeStart, pDateTimeEnd);
	}

	/**
	 * With no client this returns 0, not -1 as AlarmRecordQuery does. Callers must check for the
	 * value that matches the method they called.
	 */
	public long AlarmRecordQueryAll(String nodeId) {
		if (ClientID == 0) {
			return 0;
		}
		return Newstreamparser.Client_AlarmRecordQueryAll(ClientID, nodeId);
	}

	/**
	 * Takes a handle obtained from AlarmRecordQuery or AlarmRecordQueryAll.
	 */
	public int AlarmRecordRelease(long handle) {
		if (ClientID == 0) {
			return -1;
		}

		return Newstreamparser.Client_AlarmRecordRelease(ClientID, handle);
	}

	/**
	 * An existing client is reused, and the raw Client_ForgetPwd result is returned. On the
	 * creation path, the result is collapsed to 1 or -1.
	 */
	public int CLTForgetPwd(String ServerIp,int ServerPort,String node) {
		
        if (ClientID != 0) {
        	return Newstreamparser.Client_ForgetPwd(ClientID, node);
        }
        
        // The new client is stored in the static ClientID. If the connect or request below fails,
        // ClientID stays non-zero, so the next call takes the reuse path.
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
	
	/**
	 * Returns 0 when there is no parser, where most methods here return -1.
	 */
	public int CLTSetNetState(int NetState) {		
		if (Newstreamparser == null) {
			return 0;
		}
		
		return Newstreamparser.CLTSetNetState(NetState);
	}
	
	/**
	 * Newstreamparser must be non-null here. CLTStopClientEX is the variant that checks for null.
	 */
	public void CLTStopClient(){
        // The flag is cleared first. CLTUninitClientEnv then sets it to true before the parser's
        // CLTStopClient runs, so it is true when this method returns.
        UmProtocol.saveModeisRun = false;
        CLTUninitClientEnv();
        Newstreamparser.CLTStopClient();
    }

    public void CLTStopClientEX() {
        if (Newstreamparser != null)
            Newstreamparser.CLTStopClient();
    }

    /**
     * The address and port are recorded even when there is no parser and the call fails.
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
		UmProtocol.saveModeisRun = true;
		return Newstreamparser.CLTUninitClientEnv();
	}
	
	public DeviceGetVersionCallBack deviceGetVersionCallBack;
	
	/**
	 * Opens a camera session, makes one custom call, and tears the session down. Returns null if
	 * the camera is not created, does not connect, or an exception is thrown.
	 */
	public byte[] CallCustomFunc(String cameraName,int what,byte[] buff){
		
		byte[] data=null;
		try{
			if (Newstreamparser == null) {
				// The new parser is kept in the field, so later calls reuse it.
				Newstreamparser= new UmProtocol();
			}
			if(Newstreamparser.Create_Camera(cameraName)!=0){
				Log.e("CreateCamera", "CreateCamera success....");
				// The version callback fires only after a successful connect, and before the
				// custom call.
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
		// Cleanup sits outside the try, so it runs after an exception and also when Create_Camera
		// returned 0. On the success path, Camera_Disconnect is called twice.
		Newstreamparser.Camera_Stop();
    	Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
		
		return data;
	}
	
	/**
	 * Returns null when there is no parser or the call throws.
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
	 * buff must be non-null. It is decoded for logging before the try block, so a null buff throws
	 * out of this method and the cleanup below is skipped.
	 */
	public int CallCustomFuncEx(String cameraName,int what,byte[] buff){
		Log.i("custom",new String(buff));
		// The value holds the result of the last step reached. Examples: Create_Camera returns 0,
		// so 0 is returned. Camera_Connect returns -2, so -2 is returned. Otherwise the
		// CallCustomFuncEx result is returned. It stays -1 only if an exception occurs before the
		// first assignment.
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
		// As in CallCustomFunc, cleanup runs whatever the outcome. This is the only
		// Camera_Disconnect call in this method.
		Newstreamparser.Camera_Stop();
    	Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
		
		// The long result is narrowed to int, so any bits above the low 32 are dropped.
		return (int) nRet;
	}

}
