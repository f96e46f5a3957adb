/*
 * Adapts the UmProtocol streaming library to the SourceInterface that PlayerCore drives. One
 * object can open a camera by device number, by address and port, by cloud id or by demo
 * parameters, then pull video and audio frames, steer playback, PTZ and talk, and read or write
 * device settings. An InitParam overload stores the connection fields first. The Play variants
 * then run the same chain: create the camera, call Camera_Connect (success means a result above
 * zero), report the firmware version through playercore, and start a live or recorded stream. Most
 * calls share one lazily created UmProtocol in Newstreamparser, which Stop tears down and sets to
 * null; connect and play failures are kept in CameraState and CurStatu, which GetCameraPlayState
 * and GetSourceState turn into the codes callers poll.
 */
package com.Player.Source;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;
import com.stream.UmProtocol;

import java.nio.ByteBuffer;

/**
 * The synchronized Play variants and Stop lock the same instance monitor, so a Stop cannot
 * interleave with them. The frame getters, query methods and most settings calls take no lock and
 * may run alongside them.
 */
public class NewLiveSource implements SourceInterface{
	/**
	 * SetPtz forwards caller code 102 unchanged under this name, unlike the other PTZ codes it
	 * translates.
	 */
	private static final int NPC_D_MON_CSD_PTZ_CMD_UTC_SET = 102;
	/**
	 * Native handle of the current query list, 0 when none. The channel, record-type and
	 * alarm-type queries all share it, so starting any query releases the list an earlier query
	 * was still iterating.
	 */
	private long hQueryList;
	/**
	 * This class only ever resets it to 0: on each delivered video or audio frame and in Stop.
	 */
	public int checkconnection = 0;
	public com.Player.Core.PlayerCore playercore;
	/**
	 * Demo connection fields, written by the six-argument InitParam and read by PlayDemo and
	 * PlayP2PDemo.
	 */
	public int iDemoVendorId;
	public String sDemoCameraId;
    public String sDemoConnParam;
    public String sDemoStreamSrvIpaddr;
    public int iDemoStreamSrvPort;
    public int iDemoConnMode;
	public Thread dataRecivethread = null;
	/**
	 * SetCurChanel writes CurChanelIndex and GetChanelnum reads ChanelToalNum. This class never
	 * assigns ChanelToalNum beyond its initializer, so GetChanelnum returns 0 unless other code
	 * sets the public field.
	 */
	public int CurChanelIndex = 0;
	/**
	 * Live Play paths pass this as the first argument of Camera_Play; the InitParam overloads
	 * overwrite it.
	 */
	public int MediaStreamType = 1;
	/**
	 * Passed as the second argument of every Camera_Play call; this class never changes it from 0.
	 */
	public int MediaType = 0;
	public int ChanelToalNum = 0;
	/**
	 * Taken from dwPlayPos of each video frame that GetNextVideoFrame returns, and handed back by
	 * GetPlayTimeFile_CurPlayPos.
	 */
	public int iCurPlayFilePos;
	/**
	 * Address, cloud-id and credential fields set by InitParam and reused by the
	 * RTS_CreateCameraOf* calls in the address and cloud paths.
	 */
	int iVendorId;
	String umid;
	String sDevAddr;
	int iDevPort;
	String sDevUserName;
	String sDevPwd;
	int iChNo;
	/**
	 * Source status reported by GetSourceState when the library gives no stronger answer. It
	 * starts at 4, Stop writes 2, failures write 3 or the library's last error code, and -11 is
	 * returned before any library query.
	 */
	private int CurStatu=4;
	/**
	 * Zero means no recorded error. Any nonzero value takes priority in GetCameraPlayState. The
	 * Play paths reset it to 0 before connecting, and Stop sets it to 4.
	 */
	private int CameraState = 0;

	/**
	 * Allocated on the first frame fetch and reused after that; the library fills their backing
	 * arrays. Stop drops both, so the next fetch allocates them again.
	 */
	public ByteBuffer pInBuffer264 = null;
	public ByteBuffer pInBufferAudio = null;

	/**
	 * Packed lock code from SendOpenLockCmd. Both values are written before the worker thread that
	 * sends them starts.
	 */
	public int passwordone=0;
	public int passwordtwo=0;
	/**
	 * The shared library session. It stays null until some call creates it and goes back to null
	 * in Stop, so every use either checks it or creates it on demand.
	 */
	private UmProtocol Newstreamparser = null;
	public String Address = null;
	/**
	 * Device number used by Create_Camera and parsed by TDevNodeInfor.changeToTDevNodeInfor in the
	 * settings calls. Set by InitParam(String, int, PlayerCore).
	 */
	public String DeviceNo = null;
	public int Port = 0;
	public String Username = null;
	public String Password = null;
	/**
	 * Defaults to 1. Passed to the address and cloud create calls, and used by PlayP2P() as the
	 * Camera_Play stream argument.
	 */
	int iStreamNo=1;
	/**
	 * The last command and device index given to either SetPtzEx overload. They are recorded
	 * whether or not the command is sent.
	 */
	int controlcmddj=0;
	int controldatadj=0;
	/**
	 * PTZ code that SetPtz computes. Its worker thread reads this field when it runs instead of
	 * capturing the value.
	 */
	int activePtzCmd =0;
	  /**
	   * Library PTZ codes. SetPtz maps the caller's own numbering onto them, for example caller 9
	   * becomes library 21.
	   */
	  private static int NPC_D_MON_PTZ_CMD_STOP = 0;
	    private static int NPC_D_MON_PTZ_CMD_ZOOM_IN = 11;
	    private static int NPC_D_MON_PTZ_CMD_ZOOM_OUT = 12;
	    private static int NPC_D_MON_PTZ_CMD_FOCUS_NEAR = 13;
	    private static int NPC_D_MON_PTZ_CMD_FOCUS_FAR = 14;
	    private static int NPC_D_MON_PTZ_CMD_IRIS_OPEN = 15;
	    private static int NPC_D_MON_PTZ_CMD_IRIS_CLOSE = 16;
	    private static final int NPC_D_MON_PTZ_CMD_SET_PRESET = 8;//设置预置点
	    private static final int NPC_D_MON_PTZ_CMD_CLE_PRESET = 9;//删除预置点
	    private static int NPC_D_MON_PTZ_CMD_TILT_UP = 21;//垂直方向向上移动
	    private static int NPC_D_MON_PTZ_CMD_TILT_DOWN = 22;//垂直方向向下移动
	    private static int NPC_D_MON_PTZ_CMD_PAN_LEFT = 23;//水平方向向左移动
	    private static int NPC_D_MON_PTZ_CMD_PAN_RIGHT = 24;//水平方向向右移动
	    private static int NPC_D_MON_PTZ_CMD_UP_LEFT = 25;//左上移动
	    private static int NPC_D_MON_PTZ_CMD_UP_RIGHT = 26;//右上移动
	    private static int NPC_D_MON_PTZ_CMD_DOWN_LEFT = 27;//左下移动
	    private static int NPC_D_MON_PTZ_CMD_DOWN_RIGHT = 28;
	    /**
	     * Play-control codes passed to Camera_PlayControl: Pause sends 1, Resume sends 2 and
	     * SeekFilePos sends 4.
	     */
	    private static int NPC_D_MON_PLAY_CTRL_PAUSE = 1; //暂停播放
	    private static int NPC_D_MON_PLAY_CTRL_RESUME = 2; //恢复播放
	    private static int NPC_D_MON_PLAY_CTRL_SET_FRAME_RATE = 3; //设置帧速率
	    private static int NPC_D_MON_PLAY_CTRL_SET_PLAY_POS = 4; //播放位置

    /**
     * Connection states that CameraGetState returns. The code compares results against CONNECT_OK
     * (2) and DISCONNECT (3).
     */
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_NO_CONNECT = 0;    //未连接
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECTING = 1;  //连接中
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK = 2;  //连接成功
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT = 3;  //连接断开
    /**
     * Play states that CameraGetPlayState returns. GetSourceState maps PLAYING to 1 and PAUSE to
     * 6.
     */
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_NOPLAY = 0;            //未播放
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING = 1;           //正在播放
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE = 2;             //暂停播放
    private static final int NPC_D_MPI_MON_ERROR_REJECT_ACCESS = -111;//拒绝接入
    private static final int NPC_D_MPI_MON_ERROR_USERID_ERROR = -101;//用户不存在
    private static final int NPC_D_MPI_MON_ERROR_USERPWD_ERROR = -102;//用户密码错误
    private static final int NPC_D_MPI_MON_ERROR_CAMERA_OFFLINE = -112;//摄像机离线
    /**
     * Disconnect causes that CameraGetDisconnectCause returns. GetSourceState sorts them into 3 or
     * -10.
     */
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK = 3;         //接收错误包
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT = 5;         //心跳超时
	private static final int NPC_D_MPI_MON_CAMERA_DISCAUSE_PEER_CLOSE = 1;//对方关闭
	private static final int  NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL = 2;//登录失败
	private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT = 4;//响应超时
	private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT = 7;//前端掉线
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_LOGIN_FAIL = 2;         //登录失败
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_PEER_CLOSE = 1;         //对方关闭
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RESP_TIMEOUT = 4;       //响应超时
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RECV_ERR_PACK = 3;      //接收错误包
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_HEART_TIMEOUT = 5;
	private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA = 6;	//无媒体数据
	/**
	 * Stores the address-mode connection fields and always returns true. Nothing connects yet;
	 * PlayAddress, PlayTimeFileByAddress and CameraGetDevChNum use these fields later.
	 */
	@Override
	public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName,String sDevPwd, int iChNo, int iStreamNo, int mediaStreamType,
			PlayerCore playercore) {
		this.iVendorId = iVendorId;
		this.sDevAddr = sDevAddr;
		this.iDevPort = iDevPort;
		this.sDevUserName = sDevUserName;
		this.sDevPwd = sDevPwd;
		this.iChNo = iChNo;
		this.iStreamNo = iStreamNo;
		MediaStreamType = mediaStreamType;
		this.playercore = playercore;
		return true;
	}
	
	/**
	 * Stores the cloud-id connection fields and always returns true. The PlayP2P variants, the
	 * UMID_ methods and the *Ex alarm setters read them later.
	 */
	@Override
	public boolean InitParam(int iVendorId, String umid,
			String sDevUserName,String sDevPwd, int iChNo,int iStreamNo, int mediaStreamType,
			PlayerCore playercore) {
		this.iVendorId = iVendorId;
		this.umid = umid;
		this.sDevUserName = sDevUserName;
		this.sDevPwd = sDevPwd;
		this.iChNo = iChNo;
		this.iStreamNo = iStreamNo;
		MediaStreamType = mediaStreamType;
		this.playercore = playercore;
		return true;
	}	

	/**
	 * Writes CurStatu directly. GetSourceState may still answer from live library state instead.
	 */
	@Override
	public void SetSourceState(int iValue){
		CurStatu=iValue;
	}

	
	/**
	 * Creates the session object if needed but does not connect it. The buffer and result go to
	 * and from the library unchanged.
	 */
	@Override
	public byte[] CallCustomFunc(int iCode, byte[] pBuffer) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CallCustomFunc(iCode,pBuffer);
	}

	@Override
	public DevResponse CallCustomFuncExEx(int iCode, byte[] pBuffer) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CallCustomFuncExEx(iCode,pBuffer);
	}	

	/**
	 * Returns 0 with the list rewound to its first entry, 1 when there is no session, and 2 when
	 * the library returns a null handle. Read the entries with Camera_GetNextAlarmType.
	 */
	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String pJsnUTF8Cmd) {
		if (Newstreamparser != null) {
		} else
			return 1;

		// Release the earlier list before replacing the handle. After this, any list another query
		// was iterating is gone.
		if (hQueryList != 0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}

		hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevAlarmType(pJsnUTF8Cmd);
		if (hQueryList == 0) {
			return 2;
		}
		if (Newstreamparser != null) {
			// Rewind so the first Camera_GetNextAlarmType call returns the first entry.
			Newstreamparser.Camera_MoveFirst(hQueryList);
		} else
			return 1;

		return 0;		
	}

	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		if(Newstreamparser!=null)
			return Newstreamparser.CameraGetAlarmInfo();	
		
		return null;
	}

	/**
	 * Uses a private UmProtocol, so the shared session is left alone. The result trace: 0 if
	 * Create_Camera returns 0, the connect code if Camera_Connect returns 0 or less, otherwise the
	 * library result, and -1 only when an exception comes first.
	 */
	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {

			UmProtocol umProtocol = new UmProtocol();
			ret = umProtocol.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = umProtocol.Camera_Connect();
				if(ret>0) {
					if (playercore.deviceGetVersionCallBack != null) {
						// Reports the firmware version on every successful connect, as each
						// connecting method here does.
						playercore.deviceGetVersionCallBack.onVersion(umProtocol.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = umProtocol.Camera_GetAlarmMotion(alarmMotionDetect);
				}
				// Disconnect runs after any successful create, and DestroyCamera runs on every
				// path that reaches it, so the private camera is always released.
				umProtocol.Camera_Disconnect();
			}
			umProtocol.DestroyCamera();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * One-shot connection on the shared session: create by DeviceNo, connect, read, then
	 * disconnect and destroy. Disconnect and destroy run only after a successful connect. The
	 * return value follows the same chain as CameraGetAlarmMotion, so a failed create returns 0.
	 */
	@Override
	public int CameraGetAlarmProbe(TAlarmProbe alarmProbeEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_GetAlarmProbe(alarmProbeEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Same one-shot connect, read and close chain on the shared session as CameraGetAlarmProbe,
	 * filling cameraParamEx.
	 */
	@Override
	public int CameraGetCameraParam(TCameraParam cameraParamEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_GetCameraParam(cameraParamEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Connects by address rather than by DeviceNo, using the fields from the address InitParam.
	 * Returns the library's channel count, or the create or connect code when those steps fail.
	 */
	@Override
	public int CameraGetDevChNum() {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetDevChNum();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Moves the cursor of the shared list and returns its next entry. Returns null when there is
	 * no session or no list, so call QueryChannleList first.
	 */
	@Override
	public TDevChannelInfo GetNextChannel() {
		if (Newstreamparser != null) {
			if (hQueryList != 0)
				return Newstreamparser.Camera_GetNextChannelInfo(hQueryList);
		}
		return null;
	}

	/**
	 * Reads from whatever list hQueryList holds, so QueryRecordTypeList must be the most recent
	 * query.
	 */
	@Override
	public TDevRecordType GetNextRecordType() {
		if (Newstreamparser != null) {
			if (hQueryList != 0)
				return Newstreamparser.Camera_GetNextRecordType(hQueryList);
		}
		return null;
	}

	/**
	 * Same return codes as CameraCallCustomFuncQueryDevAlarmType: 0 ready, 1 no session, 2 null
	 * list handle. Iterate the result with GetNextChannel.
	 */
	@Override
	public int QueryChannleList(String pJsnUTF8Cmd) {
		if (Newstreamparser != null) {
		} else
			return 1;

		if (hQueryList != 0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;

		}
		hQueryList = Newstreamparser.Camera_DevCHName(pJsnUTF8Cmd);
		if (hQueryList == 0) {
			return 2;
		}

		if (Newstreamparser != null) {
			Newstreamparser.Camera_MoveFirst(hQueryList);
		} else
			return 1;

		return 0;
	}

	/**
	 * Fills the shared list with record types for GetNextRecordType. Return codes are the same as
	 * the other query methods.
	 */
	@Override
	public int QueryRecordTypeList(String pJsnUTF8Cmd) {
		if (Newstreamparser != null) {
		} else
			return 1;

		if (hQueryList != 0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;

		}
		hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(pJsnUTF8Cmd);
		if (hQueryList == 0) {
			return 2;
		}

		if (Newstreamparser != null) {
			Newstreamparser.Camera_MoveFirst(hQueryList);
		} else
			return 1;

		return 0;
	}

	/**
	 * Forwards to the current session and creates one if missing. It does not connect, so the call
	 * needs a session some Play method already opened.
	 */
	@Override
	public TDevCodec CameraGetDevCodec() {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraGetDevCodec();
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor imageColor) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraGetVideoImageColor(imageColor);
	}

	@Override
	public int CameraKeyboard(TKeyboardCmd keyboardCmd) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraKeyboard(keyboardCmd);
	}

	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraQueryChInfo();
	}

	/**
	 * When the session already reports CONNECT_OK, the setting goes over that live connection.
	 * Otherwise the method opens a one-shot connection by DeviceNo and destroys it afterwards.
	 */
	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();

			int state = Newstreamparser.CameraGetState();
			LogOut.d("CameraSetAlarmMotion", "CameraSetAlarmMotion camera state:" + state);
			if (state == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
				// Both branches of the empty-address test make the same call, so the parsed node
				// info does not change the result here.
				TDevNodeInfor devNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo,2);
				if (TextUtils.isEmpty(devNodeInfor.pAddress) && TextUtils.isEmpty(devNodeInfor.pDevId)) {
					ret =   Newstreamparser.Camera_SetAlarmMotion(alarmMotionDetect);
				} else {
					ret = Newstreamparser.Camera_SetAlarmMotion(alarmMotionDetect);
				}
			} else {

				// Destroy whatever camera the session held before creating a new one from
				// DeviceNo.
				Newstreamparser.DestroyCamera();
				ret = Newstreamparser.Create_Camera(DeviceNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) {
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect", "Camera_Connect success....");
						ret =  Newstreamparser.Camera_SetAlarmMotion(alarmMotionDetect);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * One-shot create, connect, write, disconnect and destroy on the shared session. The return
	 * value follows the usual chain: 0 for a failed create, the connect code, or the library
	 * result.
	 */
	@Override
	public int CameraSetAlarmProbe(TAlarmProbe alarmProbeEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser =new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetAlarmProbe(alarmProbeEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Same one-shot chain as CameraSetAlarmProbe, writing cameraParamEx.
	 */
	@Override
	public int CameraSetCameraParam(TCameraParam cameraParamEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetCameraParam(cameraParamEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	@Override
	public int CameraSetDevCodec(TDevCodec devCodec) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraSetDevCodec(devCodec);
	}

	/**
	 * Same structure as CameraSetAlarmMotion: use the live connection when the state is
	 * CONNECT_OK, otherwise open and close a one-shot connection by DeviceNo.
	 */
	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();

			int state = Newstreamparser.CameraGetState();
			LogOut.d("CameraSetFaceDetectAlarm", "CameraSetFaceDetectAlarm camera state:" + state);
			if (state == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
				TDevNodeInfor devNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo,2);
				if (TextUtils.isEmpty(devNodeInfor.pAddress) && TextUtils.isEmpty(devNodeInfor.pDevId)) {
					ret = Newstreamparser.Camera_SetFaceDetectAlarm(alarmMotionDetect);
				} else {
					ret = Newstreamparser.Camera_SetFaceDetectAlarm(alarmMotionDetect);
				}
			} else {

				Newstreamparser.DestroyCamera();
				ret = Newstreamparser.Create_Camera(DeviceNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) {
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect", "Camera_Connect success....");
						ret =  Newstreamparser.Camera_SetFaceDetectAlarm(alarmMotionDetect);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (int) ret;
	}

	@Override
	public int CameraSetLock(int channelID, TLockControl lockControl) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraSetLock(channelID,lockControl);
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor imageColor) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.CameraSetVideoImageColor(imageColor);
	}

	/**
	 * The three serial-port calls return 140 when there is no session and never create one.
	 */
	@Override
	public int CameraSrc_ComClose(int iComType, int iComID) {
		if (Newstreamparser != null)
			return Newstreamparser.Camera_ComClose(iComType, iComID);
		return 140;
	}

	@Override
	public int CameraSrc_ComOpen(int iComType, int iComID, int ibaudrate,
			int idatabits, int istopbits, int iparity) {
		if (Newstreamparser != null)
			return Newstreamparser.Camera_ComOpen(iComType, iComID, ibaudrate, idatabits, istopbits, iparity);
		return 140;
	}

	@Override
	public int CameraSrc_ComSendData(int iComType, int iComID, byte[] pbuffer, int ibufferlen) {
		if (Newstreamparser != null)
			return Newstreamparser.Camera_ComSendData(iComType, iComID, pbuffer, ibufferlen);
		return 140;
	}

	/**
	 * Returns -1 when there is no session; an open session is required before alarm info can
	 * start.
	 */
	@Override
	public int CameraStartGetAlarmInfo() {
		if (Newstreamparser != null) {
			return Newstreamparser.CameraStartGetAlarmInfo();
		}
		return -1;
	}

	@Override
	public int CameraStopGetAlarmInfo() {
		if (Newstreamparser != null) {
			return Newstreamparser.CameraStopGetAlarmInfo();
		}
		return -1;
	}

	/**
	 * Creates the session if needed, switches channel and stream, and keeps the outcome as the
	 * camera error state.
	 */
	@Override
	public int CameraSwitchChannel(int channelIndex, int streamNo) {
		if(Newstreamparser ==null)
			Newstreamparser = new UmProtocol();
		int ret = Newstreamparser.CameraSwitchChannel(channelIndex, streamNo);
		// error 19 from the library is reported as 151
		if (ret == 19) {
			ret = 151;
		}
		// Stores the code negated. A result of 0 clears any recorded error; 151 becomes -151,
		// which GetCameraPlayState then reports ahead of the library state.
		SetCameraState(-ret);
		return ret;
	}

	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		if (Newstreamparser != null){
			if (hQueryList != 0)
				return Newstreamparser.Camera_GetNextAlarmType(hQueryList);
		}
		return null;
	}

	@Override
	public int Camera_PlayControl(int newPlayCtrl, int newPlayFilePos) {
		if (Newstreamparser != null)
			return Newstreamparser.Camera_PlayControl(newPlayCtrl, newPlayFilePos);
		return -1;
	}

	/**
	 * Returns -99 when there is no session.
	 */
	@Override
	public int CtrlMediaStream(int ctrlType, int ctrlParam) {
		if (Newstreamparser != null)
			return Newstreamparser.CameraCtrlol(ctrlType, ctrlParam);
		return -99;
	}

	/**
	 * Opens a recorded file over a fresh connection by DeviceNo and reports progress 0, 30, 60 and
	 * 90 along the way. A failed connect or play returns false with the code in CameraState. A
	 * failed create sets source state 3 and still reaches the final return true.
	 */
	@Override
	public synchronized boolean Play(TVideoFile myVideoFile) {
		try {
			if (Newstreamparser == null){
				Newstreamparser= new UmProtocol();
			}

			setProgress(0);
			long ret = Newstreamparser.Create_Camera(DeviceNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				setProgress(30);
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					setProgress(60);
					// MediaType goes as the play mode. Success means a result above zero.
					ret = Newstreamparser.Camera_Play(myVideoFile, MediaType);
					Log.d("Camera_PlayVideo", "Play(TVideoFile myVideoFile) myVideoFile.FileName:" + myVideoFile.FileName + ",ret" + ret);
					if (ret > 0) {
						setProgress(90);
					} else {
						SetSourceState(3);
						SetCameraState((int) ret);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
						return false;
					}
				} else {
					SetCameraState((int) ret);
					return false;
				}
			} else {
				SetSourceState(3);
				Log.e("CreateCamera", "CreateCamera fail....");
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Replaces the session object with a new one without calling Stop. The method returns true
	 * unless an exception occurs; connect and play failures show only through source state 3.
	 */
	@Override
	public boolean PlayAddress(TVideoFile myVideoFile) {
		try {	
			Newstreamparser = new UmProtocol();
			 
			long ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0 ){
				Log.e("CreateCamera", "CreateCamera success....");

	             ret =Newstreamparser.Camera_Connect();
				if(ret>0)
				{
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect","Camera_Connect success....");
					
					ret=Newstreamparser.Camera_Play(myVideoFile, MediaType);
					if(ret>0)
					{
						Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
					}
					else{
						SetSourceState(3);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
					}
				}
			}else{
				SetSourceState(3);
				Log.e("CreateCamera", "CreateCamera fail....");
			}
			
			return true;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Live play by address on the session object, which is kept if it exists. Returns true once
	 * the connection succeeds, even if Camera_Play then fails, because that case only sets source
	 * state 3.
	 */
	@Override
	public synchronized boolean PlayAddress() {
		CameraState = 0;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();

			long createResult = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
			Log.d("hMonClient", "hMonClient------>,PCamera---->" + createResult);
			if (createResult != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				// The media channel is requested before Camera_Connect, so the connection opens
				// with it.
				Newstreamparser.setIn_bOpenMediaChn(true);
				long ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					if (Newstreamparser.Camera_Play(MediaStreamType, MediaType) > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					} else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(3);
					}
					return true;
				}
				SetCameraState((int) ret);
				return false;
			}
			// Use the library's last error as the source state so GetSourceState can report the
			// exact reason.
			SetSourceState(Newstreamparser.GetLastErrorEx());
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Live play of the demo camera from the demo fields. Connect failure goes to CameraState and
	 * create failure to CurStatu, and the method still returns true unless an exception occurs.
	 */
	@Override
	public synchronized boolean PlayDemo() {
		CameraState = 0;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();

			long createResult = Newstreamparser.Parser_CreateDemoCamera(
					sDemoStreamSrvIpaddr, iDemoStreamSrvPort,sDemoCameraId,
					iDemoVendorId, iDemoConnMode,sDemoConnParam);
			if (createResult != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				long ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore != null && playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(MediaStreamType,
							MediaType);
					// Any nonzero result counts as success here, while the other play paths
					// require a result above zero.
					if (ret != 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					} else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(3);
					}
				} else {
					SetCameraState((int) ret);
				}
			} else {
				int errorEx = Newstreamparser.GetLastErrorEx();
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"
						+ errorEx);
				SetSourceState(errorEx);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Time-range playback. When GetCameraPlayState reports CONNECT_OK the range is requested on
	 * the open connection; otherwise a fresh DeviceNo connection is made first. The parameter
	 * MediaStreamType shadows the field of the same name.
	 */
	@Override
	public synchronized boolean PlayTimeFile(TDateTime beginTime, TDateTime endTime,int MediaStreamType) {
		try {
			if(Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			
			// GetCameraPlayState returns any nonzero CameraState first, so a recorded error sends
			// this call down the reconnect branch.
			if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
				
				int ret = Newstreamparser.CameraStartPlaybackByTimeSect(beginTime,endTime,MediaStreamType);
				if(ret>0)
				{
					Log.e("Camera_PlayVideo","CameraStartPlaybackByTimeSect success....");
				}
				else{
					SetCameraState(ret);
					SetSourceState(3);
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...."+ret);
					return false;
				}	
				
			} else {
				// Clear the recorded error before reconnecting so a later state check reflects the
				// new connection.
				CameraState = 0;
				setProgress(0);
				long ret = Newstreamparser.Create_Camera(DeviceNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					setProgress(30);
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) {
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect","Camera_Connect success....");
						setProgress(60);
						ret = Newstreamparser.CameraStartPlaybackByTimeSect(beginTime,endTime,MediaStreamType);
						if(ret>0)
						{
							Log.e("Camera_PlayVideo","Camera_PlayVideo success....");
							setProgress(90);
						}
						else{
						    SetCameraState((int)ret);
							SetSourceState(3);
							Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
							return false;
						}
					}else{
						SetCameraState((int)ret);
						return false;
					}
				} else {
					SetSourceState(3);
					Log.e("CreateCamera", "CreateCamera fail....");
					return false;
				}				
			}			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;		
	}
	/**
	 * Same behaviour as Camera_PlayControl, and not part of the interface: -1 without a session.
	 */
	public int PlayControl(int newPlayCtrl, int newPlayFilePos) {
		if (Newstreamparser != null) {
			return Newstreamparser.Camera_PlayControl(newPlayCtrl,newPlayFilePos);
		}
		return -1;
	}
	/**
	 * Address-mode time-range playback. Returns true unless an exception occurs; create and play
	 * failures set source state 3, and a failed connect sets nothing.
	 */
	@Override
	public boolean PlayTimeFileByAddress(TDateTime beginTime,
			TDateTime endTime, int MediaStreamType) {
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) { 
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect","Camera_Connect success....");

						ret = Newstreamparser.CameraStartPlaybackByTimeSect(
								beginTime, endTime, MediaStreamType);
						if (ret > 0) {
							Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
						} else {
							SetSourceState(3);
							Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
						}
					}
				} else {
					SetSourceState(3);
					Log.e("CreateCamera", "CreateCamera fail....");
				}

				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Switches files only on an open connection. It stops the current stream and plays
	 * newVideoFile on the same session. In any other state it returns false and does nothing.
	 */
	@Override
	public boolean PlayNextFile(TVideoFile newVideoFile) {
		
		if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
			Newstreamparser.Camera_Stop();
			long ret = Newstreamparser.Camera_Play( newVideoFile, MediaType);
			if (ret > 0) {
				Log.e("Camera_PlayVideo",
						"Camera_PlayVideo success....");
				return true;
			} else {
				SetSourceState(3);
				Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
			}
		}
		return false;
	}

	/**
	 * Sends the position as a SET_PLAY_POS control and ignores extra. Returns true whenever a
	 * session exists, whatever the library answers.
	 */
	@Override
	public boolean SeekFilePos(int Position,int extra) {
		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_SET_PLAY_POS, Position);	
			return true;
		}
		else
			{
				Log.e("SeekFilePos","Newstreamparser ==null");
				return false ;
			}
		
	}

	/**
	 * Pause and Resume send their control code with a position of 0 and do nothing without a
	 * session.
	 */
	@Override
	public void Pause() {
		if(Newstreamparser != null)
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_PAUSE, 0);
	}

	@Override
	public void Resume() {
		if(Newstreamparser != null)
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_RESUME, 0);
	}

	/**
	 * Returns the next video frame with its bytes copied into a new iData array, or null when
	 * there is no session, no frame, or memory runs out. The library fills the reused buffer; this
	 * method copies iLen bytes out so the buffer can be filled again on the next call.
	 */
	@Override
	public TSourceFrame GetNextVideoFrame() {
		try {
			if (pInBuffer264 == null) {
				// Before the first large allocation, collect garbage and pause 50 ms to make room.
				System.gc();
				try {
					java.lang.Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 1024 * 1000 = 1,024,000 bytes, kept for later calls until Stop drops it.
				pInBuffer264 = ByteBuffer.allocate(1024 * 1000);
			}
			else{
				pInBuffer264.position(0);
			}
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError","GetNextVideoFrame OutOfMemoryError.........");
			return null;
		}

		TSourceFrame pSrcFrame = null;
		// Read the field once into a local so a Stop that nulls it between the test and the call
		// cannot cause a NullPointerException.
		UmProtocol parser = Newstreamparser;
		if (parser != null) {
			pSrcFrame = parser.GetNextVideoFrame(pInBuffer264.array());
		}

		if (pSrcFrame == null){
			return null;
		}
			// A delivered frame updates the play position and resets the connection counter.
			iCurPlayFilePos = pSrcFrame.dwPlayPos;
			checkconnection = 0;
			if (this.pInBuffer264 != null) {
				try {
					this.pInBuffer264.position(0);
					// If iLen were larger than the buffer, get would throw
					// BufferUnderflowException, which the generic catch below turns into a null
					// return.
					if (this.pInBuffer264 != null)
						pInBuffer264.get(pSrcFrame.iData = new byte[pSrcFrame.iLen], 0, pSrcFrame.iLen);
					else
						return null;
				} catch (OutOfMemoryError e) {
					Log.e("OutOfMemoryError","GetNextVideoFrame OutOfMemoryError.........");
					return null;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} 
			} 
			else{
				return null;
			}
		return pSrcFrame;
	}

	/**
	 * The download status calls return 222 when there is no session and never create one.
	 */
	@Override
	public int Down_CameraRecFileGetPercent(int identifier) {
		if(Newstreamparser != null)
			return Newstreamparser.Stream_CameraRecFileGetPercent(identifier);
		else 
			return 222;					
	}

	/**
	 * Returns null without a session; otherwise returns whatever the library gives for this
	 * download identifier and fills pFrameInfo.
	 */
	@Override
	public byte[] Down_CameraRecFileGetFrame(int identifier,
			int iStreamNo, TMediaFrameInfo pFrameInfo) {
	    byte[] buffer = null;
	    if(Newstreamparser == null)
	        return null;
	    buffer = Newstreamparser.Stream_CameraRecFileGetFrame(identifier, iStreamNo, pFrameInfo);
	    return buffer;					
	}

	@Override
	public int Down_CameraRecFileQueryState(int identifier) {
		if(Newstreamparser != null) {
			return Newstreamparser.Stream_CameraRecFileQueryState(identifier);
		}
		else 
			return 222;
	}

	@Override
	public int Down_CameraRecFileStopDown(int identifier) { 
		if(Newstreamparser != null)
			return Newstreamparser.Stream_CameraRecFileStopDown(identifier);
		else 
			return 222;
	}

	/**
	 * Opens a DeviceNo connection and starts downloading the time range, passing 1 as the
	 * library's second argument. Returns the download identifier, or 0 when create, connect or
	 * start fails or an exception occurs.
	 */
	@Override
	public int Down_CameraRecFileStartDown(String pRecFileName,
			TDateTime beginTime, TDateTime endTime) {

		int identifier = 0;
		try {

			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();

			long ret = Newstreamparser.Create_Camera(DeviceNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					identifier = Newstreamparser.Stream_CameraRecFileStartDown(
							pRecFileName, 1, beginTime, endTime);
					if (identifier != 0) {
						Log.e("Camera_PlayVideo",
								"Stream_CameraRecFileStartDown success....");
					} else {
						SetSourceState(3);
						Log.e("Camera_PlayVideo",
								"Stream_CameraRecFileStartDown fail....");
					}
				} else {
					SetSourceState(3);
					Log.e("CreateCamera", "CreateCamera fail....");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return identifier;
	}

	/**
	 * Plays a recorded file over a fresh DeviceNo connection, passing 0 as the last library
	 * argument. Returns true unless an exception occurs; failures show through source state 3.
	 */
	@Override
	public boolean PlayTimeFile(TRecFileInfo pRecFileName, TDateTime beginTime,
			TDateTime endTime) {
		try {
			if (Newstreamparser == null){
				Newstreamparser= new UmProtocol();
			}
			
			long ret = Newstreamparser.Create_Camera(DeviceNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Stream_CameraPlayTimeFile(	pRecFileName, beginTime, endTime, 0);
					if (ret > 0) {
						Log.e("Camera_PlayVideo",
								"Stream_CameraPlayTimeFile success....");
					} else {
						SetSourceState(3);
						Log.e("Camera_PlayVideo",
								"Stream_CameraPlayTimeFile fail....");
					}
				}
			} else {
				SetSourceState(3);
				Log.e("CreateCamera", "CreateCamera fail....");
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		return iCurPlayFilePos;
	}

	/**
	 * Returns the span of playercore.videofile in milliseconds from the day, hour, minute and
	 * second fields, and 0 when there is no file. For example, start 1 23:59:50 and end 2 00:00:10
	 * gives (86400 - 82800 - 3540 - 40) * 1000 = 20000.
	 */
	@Override
	public int GetFileAllTime() {
		TVideoFile myRecFileInfo = playercore.videofile;
		if (myRecFileInfo != null)
			return ((myRecFileInfo.eday - myRecFileInfo.sday) * 24 * 3600
					+ (myRecFileInfo.ehour - myRecFileInfo.shour) * 3600
					+ (myRecFileInfo.eminute - myRecFileInfo.sminute) * 60 + (myRecFileInfo.esecond - myRecFileInfo.ssecond)) * 1000;
		else
			return 0;
	}

	/**
	 * Both frame-left counters return 0 without a session.
	 */
	@Override
	public int GetVideoFrameLeft() {
		if (Newstreamparser != null){
			return Newstreamparser.GetVideoFrameLeft();
		}
		return 0;
	}

	@Override
	public int GetAudioFrameLeft() {
		if (Newstreamparser != null){
			return Newstreamparser.GetAudioFrameLeft();
		}
		return 0;
	}

	/**
	 * Decides in order: a nonzero CameraState wins; then a connect in progress gives 1; then the
	 * library state, where a disconnect with no media data gives -10 and the library's -201
	 * becomes 3. Without a session the result is -201.
	 */
	@Override
	public int GetCameraPlayState() {
		int returnCameraPlayState = -1;
		if (CameraState != 0) {
			Log.e("GetCameraPlayState", "CameraErroState is " + CameraState);
			returnCameraPlayState = CameraState;
		} else if (Newstreamparser != null) {
			if (Newstreamparser.ustConnecting)
				returnCameraPlayState = NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECTING;
			else {
				returnCameraPlayState = Newstreamparser.CameraGetState();
				if (returnCameraPlayState == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
					int cause = Newstreamparser.CameraGetDisconnectCause();
					Log.w("CameraGetDisconnectCause", "摄像机断开" + cause);
					if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {	//无媒体数据,回调页面处理
						return -10;
					}
				} else if (returnCameraPlayState == -201) {
					returnCameraPlayState = 3;
				}

			}
		} else {
			// No session at all is reported as -201, which is not the 3 that the same library code
			// becomes above.
			returnCameraPlayState = -201;
		}
		return returnCameraPlayState;
	}

	/**
	 * A -11 in CurStatu is returned before any library query. Without a session the result is 4.
	 */
	@Override
	public int GetSourceState() {
		if (CurStatu == -11) {
			return CurStatu;
		}
		if (Newstreamparser != null) {
			int newstreamerror = Newstreamparser.CameraGetState();
			int playState = Newstreamparser.CameraGetPlayState();
			
			// A connection state of zero or less is reported as 3.
			if(newstreamerror <0){
				return 3;
			}
			else if (newstreamerror == 0)
				return 3;
			else if (newstreamerror == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
				int cause = Newstreamparser.CameraGetDisconnectCause();
				 if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {	//无媒体数据,回调页面处理
					return -10;
				} else if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL)
					return 3;
				else if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT)
					return 3;
				else if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK)
					return 3;
				else if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT)
					return 3;
				else if (cause == NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT)
					return 3;
				// Any other cause, including peer close (1), is reported as -10. Only when
				// connected does the play state decide, giving 1 for playing, 6 for paused, or
				// CurStatu.
				return -10;
			} else if (playState == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING)
				return 1;
			else if (playState == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE)
				return 6;
			else
				return CurStatu;
		} else {
			return 4;
		}
	}

	/**
	 * Records a connect or play error code. It stays in effect until a Play path or
	 * CameraSwitchChannel overwrites it, or Stop sets it to 4.
	 */
	public void SetCameraState(int iCameraErrorState) {
		CameraState = iCameraErrorState;
	}

	/**
	 * Works like GetNextVideoFrame but with a 200 * 1024 = 204,800 byte buffer and no collection
	 * or pause before allocating. It does not update the play position.
	 */
	@Override
	public TSourceFrame GetNextAudioFrame() {

		try {
			if (pInBufferAudio == null) {
				pInBufferAudio = ByteBuffer.allocate(200 * 1024);
			} else {
				pInBufferAudio.position(0);
			}
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError","GetNextVideoFrame OutOfMemoryError.........");
			return null;
		}

		TSourceFrame pSrcFrame = null;

		UmProtocol parser = Newstreamparser;
		if (parser != null) {
			pSrcFrame = parser.GetNextAudioFrame(pInBufferAudio.array());
		}

		if (pSrcFrame == null)
			return null;

		checkconnection = 0;
		if (this.pInBufferAudio != null) {
			try {
				this.pInBufferAudio.position(0);
				if (this.pInBufferAudio != null)
					pInBufferAudio.get(
							pSrcFrame.iData = new byte[pSrcFrame.iLen], 0,
							pSrcFrame.iLen);
				else
					return null;
			}
			catch (OutOfMemoryError e) {
				Log.e("OutOfMemoryError","GetNextAudioFrame OutOfMemoryError.........");
				return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else
			return null;
		return pSrcFrame;
	}

	/**
	 * Only stores the index; this class passes it to no library call.
	 */
	public void SetCurChanel(int ChanelIndex) {
		CurChanelIndex = ChanelIndex;

	}
	@Override
	public int GetChanelnum() {
		return ChanelToalNum;

	}
	
	/**
	 * Live demo play through the connection-parameter create call. It takes the demo fields in a
	 * different order from PlayDemo and opens the media channel before connecting. Returns true
	 * unless an exception occurs.
	 */
	@Override
	public boolean PlayP2PDemo() {
		CameraState = 0;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			long createResult = Newstreamparser.RTSCreateCameraOfConnParam(
					iDemoConnMode, iDemoVendorId, sDemoCameraId, sDemoConnParam,
					sDemoStreamSrvIpaddr, iDemoStreamSrvPort);
			if (createResult != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				
				Newstreamparser.setIn_bOpenMediaChn(true);
				
				long ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore != null && playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(MediaStreamType,
							MediaType);
					if (ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					} else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(3);
					}
				} else {
					
					Log.e("Camera_Connect","Camera_Connect fail...."+ret);
					SetCameraState((int)ret);
				}
			} else {
				int errorEx = Newstreamparser.GetLastErrorEx();
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"
						+ errorEx);
				SetSourceState(errorEx);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Plays a recorded file over a cloud-id connection. Returns true unless an exception occurs; a
	 * failed connect sets no state at all.
	 */
	@Override
	public boolean PlayP2P(TVideoFile myVideoFile) {
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			
			long createResult = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if (createResult != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				long ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(myVideoFile, MediaType);
					if (ret > 0) {
						Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
					} else {
						SetSourceState(3);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
					}
				}
			} else {
				SetSourceState(3);
				Log.e("CreateCamera", "CreateCamera fail....");
			}
		
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Live play over a cloud-id connection with the media channel opened. Returns true unless an
	 * exception occurs; connect and play failures go to CameraState and create failures to
	 * CurStatu.
	 */
	@Override
	public synchronized boolean PlayP2P() {
		CameraState = 0;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long createResult = Newstreamparser
					.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName,
							sDevPwd, iChNo, iStreamNo);
			if (createResult != 0) {
				Log.e("CreateCamera", "CreateCamera success...." + createResult);
				Newstreamparser.setIn_bOpenMediaChn(true);
				long ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					// Passes iStreamNo as the stream argument where the other live paths pass
					// MediaStreamType.
					ret = Newstreamparser.Camera_Play(iStreamNo, MediaType);
					if (ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					} else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetCameraState((int)ret);
						SetSourceState(3);
					}
				} else {
					Log.e("Camera_Connect","Camera_Connect fail...." + ret);
					SetCameraState((int)ret);
				}
			} else {
				int errorEx = Newstreamparser.GetLastErrorEx();
				Log.e("CreateCamera", "CreateCamera fail....Error ID:" + errorEx);
				SetSourceState(errorEx);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Live play by DeviceNo that always starts from a new session object. A prior session is
	 * stopped first when it holds a camera handle. Returns false on any create, connect or play
	 * failure.
	 */
	@Override
	public boolean Play(int in_bSubTransmit) {
		synchronized (this) {
			// Java monitors are reentrant, so the inner block takes no second lock. The
			// synchronized Stop called inside it runs under the same monitor.
			synchronized (this) {
				// A session with PCamera 0 holds no camera, so it is replaced without Stop.
				if (Newstreamparser != null && Newstreamparser.PCamera != 0) {
					Stop();
				}
				CameraState = 0;
				try {
					Newstreamparser = new UmProtocol();
					setProgress(0);
					long createResult = Newstreamparser
							.Create_Camera(DeviceNo);
					if (createResult != 0) {
						Log.e("CreateCamera", "CreateCamera success...."
								+ createResult);
						setProgress(30);
						// The P2P port callback and the media channel must both be set before
						// Camera_Connect to apply to this connection.
						Newstreamparser.setP2pPortDataCallback();
						Newstreamparser.setIn_bOpenMediaChn(true);
						long ret = Newstreamparser.Camera_Connect();
						if (ret > 0) {
							if (playercore.deviceGetVersionCallBack != null) {
								playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
							}
							Log.e("Camera_Connect", "Camera_Connect success....");
							setProgress(60);
							
							// Set after connecting and before Camera_Play, so it applies to the
							// stream being started.
							Newstreamparser.in_bSubTransmit = in_bSubTransmit;
							
							ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
							if (ret > 0) {
								Log.e("Camera_Play", "Camera_Play success....");
								setProgress(90);
							} else {
								Log.e("Camera_Play", "Camera_Play fail...."+ret);
								SetSourceState(3);
								SetCameraState((int)ret);
								return false;
							}
						} else {
							Log.e("Camera_Play", "Camera_Play fail...." + ret);
							SetCameraState((int)ret);
							return false;
						}
					} else {
						int errorEx = Newstreamparser.GetLastErrorEx();
						Log.e("CreateCamera", "CreateCamera fail....Error ID:"
								+ errorEx);
						SetSourceState(errorEx);
						// Release the failed camera so a retry starts from a clean session.
						Newstreamparser.DestroyCamera();
						return false;
					}

				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
	}
	
	/**
	 * Stores the device number, stream type and core for the DeviceNo paths, yet returns false, so
	 * callers cannot read the result as success.
	 */
	@Override
	public boolean InitParam(String deviceNo, int mediaStreamType,
			PlayerCore playercore) {
		DeviceNo = deviceNo;
		MediaStreamType = mediaStreamType;
		this.playercore = playercore;
		return false;
	}

	/**
	 * Stores the demo fields for PlayDemo and PlayP2PDemo and always returns true.
	 */
	@Override
	public boolean InitParam(String sDemoStreamSrvIpaddr, int iDemoStreamSrvPort, String sDemoCameraId, int iDemoVendorId, int iDemoConnMode, String sDemoConnParam) {
		this.sDemoStreamSrvIpaddr = sDemoStreamSrvIpaddr;
    	this.iDemoStreamSrvPort = iDemoStreamSrvPort;
    	this.sDemoCameraId = sDemoCameraId;
    	this.iDemoVendorId = iDemoVendorId;
    	this.iDemoConnMode = iDemoConnMode;
    	this.sDemoConnParam  = sDemoConnParam;
    	
		return true;
	}	

	/**
	 * URL sources are not handled by this class: returns false and stores nothing.
	 */
	@Override
	public boolean InitParam(String url, PlayerCore core) {
		return false;
	}

	/**
	 * No MP4 support here: returns null, and the speed call below returns 0 without touching the
	 * library.
	 */
	@Override
	public TMp4FileInfo GetMp4FileInfo(String url) {
		return null;
	}

	@Override
	public int ControlMp4PlaySpeed(int dwSpeed) {
		return 0;
	}

	/**
	 * Same reuse-or-reconnect flow as the three-argument PlayTimeFile. The extra stream number,
	 * dual-stream flag and puid bytes pass straight to the library.
	 */
	@Override
	public synchronized boolean PlayTimeFile(TDateTime beginTime,
			TDateTime endTime, int mediaStreamType, int streamNo, int twoStream, byte[] puid) {
		try {
			if(Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			
			if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
				
				int ret = Newstreamparser.CameraStartPlaybackByTimeSect(beginTime, endTime, mediaStreamType, streamNo, twoStream, puid);
				if(ret>0)
				{
					Log.e("Camera_PlayVideo","CameraStartPlaybackByTimeSect success....");
				}
				else{
					SetCameraState(ret);
					SetSourceState(3);
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...."+ret);
					return false;
				}	
				
			} else {
				CameraState = 0;
				setProgress(0);
				long ret = Newstreamparser.Create_Camera(DeviceNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					setProgress(30);
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) {
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect","Camera_Connect success....");
						setProgress(60);
						ret = Newstreamparser.CameraStartPlaybackByTimeSect(beginTime, endTime, mediaStreamType, streamNo, twoStream, puid);
						if(ret>0)
						{
							Log.e("Camera_PlayVideo","Camera_PlayVideo success....");
							setProgress(90);
						}
						else{
						    SetCameraState((int)ret);
							SetSourceState(3);
							Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
							return false;
						}
					}else{
						SetCameraState((int)ret);
						return false;
					}
				} else {
					SetSourceState(3);
					Log.e("CreateCamera", "CreateCamera fail....");
					return false;
				}				
			}			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Uses the streamNo argument, not the iStreamNo field, when creating the address camera.
	 * Returns true unless an exception occurs.
	 */
	@Override
	public boolean PlayTimeFileByAddress(TDateTime beginTime, TDateTime endTime, int mediaStreamType,
										  int streamNo, int twoStream, byte[] puid) {
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,streamNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect","Camera_Connect success....");

					ret = Newstreamparser.CameraStartPlaybackByTimeSect(beginTime, endTime, mediaStreamType, streamNo, twoStream, puid);
					if (ret > 0) {
						Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
					} else {
						SetSourceState(3);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
					}
				}
			} else {
				SetSourceState(3);
				Log.e("CreateCamera", "CreateCamera fail....");
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

    /**
     * Forwards the 0, 30, 60 and 90 progress steps to playercore, and does nothing when no core is
     * set.
     */
    void setProgress(int value){
        if (playercore != null) {
            playercore.setProgress(value);
        }
    }

	/**
	 * Sends the command synchronously and returns the library result. Returns -1 when there is no
	 * session or the call throws.
	 */
	@Override
	public int SetPtzEx(int dwPTZCmd, int dwDeviceIndex, int byParam1, int byParam2) {
		controlcmddj=dwPTZCmd;
		controldatadj=dwDeviceIndex;
		try {
		if(Newstreamparser!=null)
		{
			Log.d("ControlThread",dwPTZCmd+"  run,"+dwDeviceIndex+","+byParam1+","+byParam2);
			return Newstreamparser.Camera_PtzControl(dwPTZCmd, dwDeviceIndex, byParam1, byParam2);
		}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Tears down the session and resets state. After this GetCameraPlayState reports 4 until a
	 * Play path clears CameraState, and frame fetches return null until a new session exists.
	 */
	@Override
	public synchronized void Stop() {
		
		try {
	        checkconnection = 0;
	        CameraState = 4;
	        SetSourceState(2);
	        if(Newstreamparser != null)
	        {        	
        		// Stop the stream, then disconnect, then destroy, before dropping the object so
        		// the next use creates a new one.
        		Newstreamparser.Camera_Stop();
	            Newstreamparser.Camera_Disconnect();
	            Newstreamparser.DestroyCamera();
	            Newstreamparser = null;
	        }
	        // Drop the frame buffers; the next frame fetch allocates them again.
	        pInBuffer264 = null;
	        pInBufferAudio = null;
	        checkconnection = 0;
	        Log.d("TCP","disconnect");
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	}

	/**
	 * Reads Newstreamparser without a null test, so it requires an open session.
	 */
	@Override
	public void RequForceIFrame() {

		Log.d("RequForceIFrame", "force IFrame requesting...");			
		int iResult = Newstreamparser.Camera_RequForceIFrame();
		Log.d("RequForceIFrame", "force IFrame result: "+iResult);			
	
	}
	
	/**
	 * When already connected, reads over the live connection. The channel is chnnidex if the
	 * parsed node has no address or id, otherwise the node's own iChNo. When not connected, it
	 * recreates the camera from DeviceNo and applies the same channel rule.
	 */
	@Override
	public int CameraGetAlarmMotionEx(int chnnidex, TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			int state = Newstreamparser.CameraGetState();
			LogOut.d("CameraGetAlarmMotionEx", "CameraGetAlarmMotionEx camera state:" + state);
			if (state == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
				TDevNodeInfor devNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo,2);
				if (TextUtils.isEmpty(devNodeInfor.pAddress) && TextUtils.isEmpty(devNodeInfor.pDevId)) {
					ret = Newstreamparser.CameraGetAlarmMotionEx(chnnidex, alarmMotionDetect);
				} else {
					ret = Newstreamparser.CameraGetAlarmMotionEx(devNodeInfor.iChNo, alarmMotionDetect);
				}
			} else {
				Newstreamparser.DestroyCamera();
				ret = Newstreamparser.Create_Camera(DeviceNo);
				if (ret != 0) {
					Log.e("CreateCamera", "CreateCamera success....");
					ret = Newstreamparser.Camera_Connect();
					if (ret > 0) {
						if (playercore.deviceGetVersionCallBack != null) {
							playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						Log.e("Camera_Connect", "Camera_Connect success....");
						TDevNodeInfor devNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo,2);
						if (TextUtils.isEmpty(devNodeInfor.pAddress) && TextUtils.isEmpty(devNodeInfor.pDevId)) {
							ret = Newstreamparser.CameraGetAlarmMotionEx(chnnidex, alarmMotionDetect);
						} else {
							ret = Newstreamparser.CameraGetAlarmMotionEx(devNodeInfor.iChNo, alarmMotionDetect);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * One-shot DeviceNo connection that reads probe alarms for the given channel, then disconnects
	 * and destroys.
	 */
	@Override
	public int CameraGetAlarmProbeEx(int chnnidex, TAlarmProbe alarmProbeEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmProbeEx(chnnidex, alarmProbeEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Same one-shot chain as CameraGetAlarmProbeEx, filling cameraParamEx for the given channel.
	 */
	@Override
	public int CameraGetCameraParamEx(int chnnidex, TCameraParam cameraParamEx) {
		long ret = -1;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetCameraParamEx(chnnidex, cameraParamEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}	

	/**
	 * Uses a private cloud-id session, so the shared session is untouched. DestroyCamera runs
	 * whether or not the connection succeeded.
	 */
	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {

			UmProtocol umProtocol = new UmProtocol();
			ret = umProtocol.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = umProtocol.Camera_Connect();
				if(ret>0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(umProtocol.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = umProtocol.Camera_SetAlarmMotion(alarmMotionDetect);
					umProtocol.Camera_Disconnect();
				}
			}
			umProtocol.DestroyCamera();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Same private cloud-id chain as CameraSetAlarmMotionEx, setting the face-detect alarm
	 * instead.
	 */
	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {

			UmProtocol umProtocol = new UmProtocol();
			ret = umProtocol.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = umProtocol.Camera_Connect();
				if(ret>0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(umProtocol.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = umProtocol.Camera_SetFaceDetectAlarm(alarmMotionDetect);
					umProtocol.Camera_Disconnect();
				}
			}
			umProtocol.DestroyCamera();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * The parameter iChNo shadows the field, so this channel is used both to create the cloud
	 * camera and to read its motion alarm.
	 */
	@Override
	public int UMID_CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect alarmMotionDetect) {
		long ret = -1;
		try {

			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if (ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret>0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmMotionEx(iChNo, alarmMotionDetect);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) ret;
	}	

	/**
	 * Cloud-id one-shot read of probe alarms, with the argument channel used for both create and
	 * read.
	 */
	@Override
	public int UMID_CameraGetAlarmProbeEx(int iChNo, TAlarmProbe alarmProbeEx) {
		long ret = -1;
		try {

			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmProbeEx(iChNo, alarmProbeEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}	

	/**
	 * The channel argument only chooses which cloud camera to create; Camera_SetAlarmProbe itself
	 * takes no channel.
	 */
	@Override
	public int UMID_CameraSetAlarmProbeEx(int iChNo, TAlarmProbe alarmProbeEx) {
		long ret = -1;
		try {

			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0) {
					if (playercore.deviceGetVersionCallBack != null) {
						playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetAlarmProbe(alarmProbeEx);
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.DestroyCamera();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}	

	/**
	 * Returns the library camera handle, or 0 without a session.
	 */
	@Override
	public long getCamreaHandler() {
		if(Newstreamparser == null){
			return 0;
		}else{
				return Newstreamparser.PCamera;
		}
	}

	/**
	 * Returns an empty string without a session.
	 */
	@Override
	public String GetConnectedType() {
		if (Newstreamparser != null) {
			return Newstreamparser.GetConnectedType();
		}
		return "";
	}

	/**
	 * Sends the buffer's backing array with a fixed 100 as the last argument and ignores extra. A
	 * buffer with no accessible array makes array() throw. Returns 0 without a session.
	 */
	@Override
	public int SendPPTAudio(ByteBuffer audioBuffer, int len, int extra) {
		if (Newstreamparser != null) {
			return Newstreamparser.Camera_SendVocData(audioBuffer.array(), len, 100);
		}
		return 0;
	}

	/**
	 * Starts talk with 16 and playercore's recording sample rate as the middle arguments. Returns
	 * 0 without a session.
	 */
	@Override
	public int StartPPtTalk(int type, int param) {
		if (Newstreamparser != null) {
			return Newstreamparser.Camera_StartTalk(type, 16, playercore.RecordSamplingRate, param);
		}
		return 0;
	}

	@Override
	public int StopPPtTalk() {
		if (Newstreamparser != null) {
			return Newstreamparser.Camera_StopTalk();
		}
		return 0;
	}

	/**
	 * Packs characters 0 to 3 and 4 to 7 of the password into two ints and sends them with raw PTZ
	 * command 9 from a new thread. Returns 1 once the thread starts and 0 without a session.
	 */
	@Override
	public int SendOpenLockCmd(final String password) {

		// Both encoders run before the try, so a password shorter than eight characters throws
		// StringIndexOutOfBoundsException to the caller.
		passwordone=getpasswordencode(password);

		passwordtwo=getpasswordencodetwo(password);

		try {

		if(Newstreamparser!=null)
		{
		 new Thread (new Runnable ()
	        {
				@Override
				public synchronized  void run() {

					 Log.d("SendOpenLockCmd","run");

					 // The worker reads Newstreamparser and both password fields when it runs, not
					 // when it was started.
					 Newstreamparser.Camera_PtzControl(9, 0 , passwordone,passwordtwo );
				}

	        }).start();
		 return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	 /**
	  * Packs the low byte of characters 0 to 3 big-endian. For "12345678" the bytes are 0x31 0x32
	  * 0x33 0x34, giving 0x31323334.
	  */
	 public int getpasswordencode(String password)
		{
			
			 byte [] buf = new byte[4];

				
			buf[0]=(byte)(Integer.valueOf(password.charAt(0)).intValue());
			
			buf[1]=(byte)(Integer.valueOf(password.charAt(1)).intValue());
			
			buf[2]=(byte)(Integer.valueOf(password.charAt(2)).intValue());
			
			buf[3]=(byte)(Integer.valueOf(password.charAt(3)).intValue());
			
			int num =byteArrayToInt(buf);
			return num;
			 
		}
	 
	 /**
	  * Same packing for characters 4 to 7. For "12345678" that gives 0x35363738.
	  */
	 public int getpasswordencodetwo(String password)
		{
		 byte [] buf = new byte[4];

			
			buf[0]=(byte)(Integer.valueOf(password.charAt(4)).intValue());
			
			buf[1]=(byte)(Integer.valueOf(password.charAt(5)).intValue());
			
			buf[2]=(byte)(Integer.valueOf(password.charAt(6)).intValue());
			
			buf[3]=(byte)(Integer.valueOf(password.charAt(7)).intValue());
			
			int num =byteArrayToInt(buf);
			
			return num;
			 
		}
	 /**
	  * Writes only the bytes the value needs, right-aligned in four bytes. For 0x1234,
	  * numberOfLeadingZeros is 19 and (40 - 19) / 8 = 2, so the result is {0, 0, 0x12, 0x34}. For
	  * -1, ~ret is 0, giving 1 byte and {0, 0, 0, 0xFF}.
	  */
	 public  byte[] intToByteArray( int ret ){

	        int intNum = (40 - Integer.numberOfLeadingZeros(ret < 0 ? ~ret : ret)) / 8;

	        byte[] bRet = new byte[4];

	        for ( int i = 0; i < intNum; i++ )

	        {

	                bRet[3 - i] = (byte) (ret >>> ( i * 8 ));

	        }

	        return bRet;

	}

	 /**
	  * Right-aligns b into four bytes and fills missing high bytes with 0; with more than four
	  * bytes only the last four count. For example {0x01, 0x02} gives 0x00000102 = 258.
	  */
	 public static int byteArrayToInt(byte[] b) {  
		    byte[] a = new byte[4];  
		    int jj = b.length -1 ;  
		    for (int i = a.length - 1; i >= 0; i--, jj--) {  //遍历b的每一个字节  
		        if(jj >= 0){  
		            a[i] = b[jj];     
		        }else{  
		            a[i] = 0; //如果b.length不足4,则将高位补0  
		        }  
		    }  
		    int v0 = (a[0] & 0xff) << 24; //&0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位  
		    int v1 = (a[1] & 0xff) << 16;  
		    int v2 = (a[2] & 0xff) << 8;  
		    int v3 = (a[3] & 0xff) ;  
		    return v0 + v1 + v2 + v3;  
		}

	/**
	 * Returns -1 without a session; otherwise returns the library's playback-speed result.
	 */
	@Override
	public int setPlayBackSpeed(int in_bType, int in_bOpt) {
		if(Newstreamparser != null){
			return Newstreamparser.Camrea_PlayBackSpeedControl(in_bType, in_bOpt);
		}
		return -1;
	}

	/**
	 * Translates the caller's PTZ numbering to library codes and sends the result from a new
	 * thread with both extra parameters 0, so the caller never learns the result.
	 */
	@Override
	public void SetPtz(final int dwPTZCmd , final int dwDeviceIndex) {

		try {
			// Reset first so an unmapped caller code falls through to 0, the stop command.
			activePtzCmd = 0;
		switch (dwPTZCmd)
		{
		case 9:activePtzCmd =NPC_D_MON_PTZ_CMD_TILT_UP;Log.e("云台命令","上");break;
		case 10:activePtzCmd =NPC_D_MON_PTZ_CMD_TILT_DOWN;Log.e("云台命令","下");break;
		case 11:activePtzCmd =NPC_D_MON_PTZ_CMD_PAN_LEFT;Log.e("云台命令","左");break;
		case 12:activePtzCmd =NPC_D_MON_PTZ_CMD_PAN_RIGHT;Log.e("云台命令","右");break;
		case 35:activePtzCmd =NPC_D_MON_PTZ_CMD_UP_LEFT;Log.e("云台命令","左上");break;
		case 36:activePtzCmd =NPC_D_MON_PTZ_CMD_UP_RIGHT;Log.e("云台命令","右上");break;
		case 37:activePtzCmd =NPC_D_MON_PTZ_CMD_DOWN_LEFT;Log.e("云台命令","左下");break;
		case 38:activePtzCmd =NPC_D_MON_PTZ_CMD_DOWN_RIGHT;Log.e("云台命令","右下");break;
		// Caller code 39 has no named constant and is passed through as 39.
		case 39:activePtzCmd = 39;break;
		case 5:activePtzCmd =NPC_D_MON_PTZ_CMD_ZOOM_OUT;break;
		case 6:activePtzCmd =NPC_D_MON_PTZ_CMD_ZOOM_IN;break;
		case 7:activePtzCmd =NPC_D_MON_PTZ_CMD_FOCUS_NEAR;break;
		case 8:activePtzCmd =NPC_D_MON_PTZ_CMD_FOCUS_FAR;break;
		case 13:activePtzCmd =NPC_D_MON_PTZ_CMD_IRIS_OPEN;break;//光圈放大
		case 14:activePtzCmd =NPC_D_MON_PTZ_CMD_IRIS_CLOSE;break;//缩小
		case 15:activePtzCmd =NPC_D_MON_PTZ_CMD_SET_PRESET;break;
		case 16:activePtzCmd =NPC_D_MON_PTZ_CMD_CLE_PRESET;break;
		case 0:activePtzCmd =NPC_D_MON_PTZ_CMD_STOP;Log.e("云台命令","停止");break;
		case NPC_D_MON_CSD_PTZ_CMD_UTC_SET:activePtzCmd = 102;break;
		default:break;
		}
		if(Newstreamparser!=null)
		{
			 // Runs on a new thread so the caller does not wait for the library; nothing is sent
			 // without a session.
			 new Thread (new Runnable ()
		        {

					@Override
					public void run() {

						Newstreamparser.Camera_PtzControl(activePtzCmd, dwDeviceIndex, 0, 0);
							
					}

		        }).start();
		 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asynchronous form of SetPtzEx. Sends the caller's code untranslated with both parameters 0,
	 * on a new thread.
	 */
	@Override
	public  void SetPtzEx(final int dwPTZCmd , final int dwDeviceIndex) {
		controlcmddj=dwPTZCmd;
		controldatadj=dwDeviceIndex;
		try {
		if(Newstreamparser!=null)
		{
			 new Thread (new Runnable ()
		        {
					@Override
					public synchronized  void run()

					{
						Log.d("auDecoder","run");
						Newstreamparser.Camera_PtzControl(dwPTZCmd, dwDeviceIndex, 0, 0);

					}

		        }).start();
		 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the session if needed but does not connect it. The caller's snapshot info and the
	 * result pass through to the library unchanged.
	 */
	@Override
	public int remoteSnapShot(TDevSnapShot devSnapShotInfo) {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();

		
		return Newstreamparser.remoteSnapShot(devSnapShotInfo);
	}

	@Override
	public int setP2pPortDataCallback() {
		
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		
		return Newstreamparser.setP2pPortDataCallback();
	}

	/**
	 * Each Kl call creates the session if needed and forwards to the library without connecting;
	 * the result is whatever the library returns.
	 */
	@Override
	public int KlLedOn() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlLedOn();
	}

	@Override
	public int KlLedOff() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlLedOff();
	}

	@Override
	public int KlSetMonitorMode(int mode) {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlSetMonitorMode(mode);
	}

	@Override
	public int KlSetWorkState(int state) {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlSetWorkState(state);
	}

	@Override
	public int KlGetWorkState() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlGetWorkState();
	}

	@Override
	public int KlGetPowerState() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlGetPowerState();
	}

	@Override
	public int KlGetBatteryState() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlGetBatteryState();
	}

	@Override
	public int KlPowerOn() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlPowerOn();
	}

	@Override
	public int KlPowerOff() {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlPowerOff();
	}

	@Override
	public int KlControlDirection(int direction) {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlControlDirection(direction);
	}

	@Override
	public int KlSyncTime(TDateTime dateTime) {
		if(Newstreamparser == null)
			Newstreamparser = new UmProtocol();
		return Newstreamparser.KlSyncTime(dateTime);
	}

	/**
	 * Splits "host[:port][/path]" into host, port and resource. For "cam:8080/live" that gives
	 * host "cam", port 8080 and resource "/live".
	 */
	protected static class URLParser {
		boolean lock = false;
		int port;
		String res;
		String addr;

		public URLParser(String addr) {
			// The split assumes any colon comes before the first slash. A port that is not numeric
			// makes Integer.parseInt throw NumberFormatException.
			int colonIndex = addr.indexOf(':');
			int slashIndex = addr.indexOf('/');
			if (colonIndex == -1) {
				// no port given, default to 80
				port = 80;
				// Without a slash the whole string is the host and the resource defaults to "/".
				if (slashIndex == -1) {
					res = "/";
					this.addr = addr;
				} else {
					res = addr.substring(slashIndex);
					this.addr = addr.substring(0, slashIndex);
				}
				return;
			}
			// Everything before the first colon is the host. The index then moves past the colon
			// to where the port digits start.
			this.addr = addr.substring(0, colonIndex);
			colonIndex++;
			if (slashIndex == -1) {
				// With no slash the rest of the string is the port, so "cam:554" gives port 554
				// and resource "/".
				port = Integer.parseInt(addr.substring(colonIndex));
				res = "/";
				return;
			}
			// The port runs from after the colon up to the slash, and the resource keeps its
			// leading slash.
			port = Integer.parseInt(addr.substring(colonIndex, slashIndex));
			res = addr.substring(slashIndex);
		}

		public String getAddress() {
			return addr;
		}

		public int getPort() {
			return port;
		}

		public String getResource() {
			return res;
		}
	}
}
