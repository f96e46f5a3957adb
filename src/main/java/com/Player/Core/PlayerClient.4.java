package com.Player.Core;
import android.text.TextUtils;
import android.util.Log;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TVendor;
import com.stream.UmProtocol;

/**
 * Wraps one UmProtocol parser for server login, server-side queries and settings, direct per-IP
 * camera sessions (the Kl* methods), RTS socket objects, and SFI file responses. Most methods
 * return negative codes on failure.
 */
public class PlayerClient {
    public UmProtocol Newstreamparser = null;

    /**
     * Static, so every PlayerClient instance shares one client handle. LoginEx and
     * PlayerClient_RTS_CreateClient both overwrite it, and 0 means no client has been created yet.
     */
    public static long ClientID;
    public static int NO_INTERNET = -4;

    private TLoginParam loginParam;
    private TLoginBackParam loginBackParam;
    private String serverAddress;
    private int serverPort;
    private String userName;
    private String password;
    private String appKey;
    private boolean loginFlag;

    private long lastActiveTime = 0;

    private boolean released = false;

    // 摄像机断开原因等于此值时，播放状态返回 -10
    private static int cameraDisconnectCauseCode = 6;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;

    public int   GetQueryMnVendor() {
        // 0 is returned when no client exists, without calling the parser.
        if (ClientID != 0) {
            return(Newstreamparser.Client_GetQueryMnVendor(ClientID));
        }
        return 0;
    }

    public TVendor GetMnVendor(int VendorBits) {

        return Newstreamparser.Client_GetMnVendor(VendorBits);
    }

    public void InitParam(String serverAddress, int serverPort, String userName, String password,
            String appKey, TLoginParam LoginParam) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.userName = userName;
        this.password = password;
        this.appKey = appKey;
        this.loginParam = LoginParam;
    }
    
    public int Login() {
        return LoginEx();
    }
    
    @SuppressWarnings("static-access")
    public synchronized int LoginEx() {
        int retval = -1;

        // The reachability check runs only when loginFlag is set and a server address is present.
        // Otherwise it goes straight to creating the client.
        if (loginFlag) {
            if (!TextUtils.isEmpty(serverAddress)) {
               long startTime = System.currentTimeMillis();

               boolean IsNetWorkOk = ping(serverAddress);
               if (!IsNetWorkOk){
                   Log.e("LoginEx", "第一次 ping  服务器地址：" + serverAddress + "  失败");
                   // One retry before giving up, so a single dropped ping does not fail the login.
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

        // The new handle replaces the shared ClientID before the connection is known to work.
        // After a -2 or -3 return, ClientID still holds this handle.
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

        // Recorded only after a successful login. Failed attempts leave the previous value.
        lastActiveTime = System.currentTimeMillis();
        LogOut.d("PlayerClient", "登录服务器成功.");
        return 1;
    }
    
    @SuppressWarnings("static-access")
    public int Logout(){
    	int retval = -1;
    	
    	retval = Newstreamparser.ClientLogout(ClientID);
    	
    	return retval;
    }

    public boolean IsLogin() {
        // True only when the parser's state for the shared ClientID equals the login-OK constant.
        // It assumes Newstreamparser is set.
        return (Newstreamparser.ClientGetState(ClientID) == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK);
    }

    @SuppressWarnings("static-access")
    public String GetLastError(){
    	
    	// Returns null before any client exists, so callers must check for null before using the
    	// message.
    	if (ClientID == 0) {
			return null;
		}
		
    	return Newstreamparser.GetLastError(ClientID);
    }
    
    @SuppressWarnings("static-access")
    public int GetLastErrorEx(){
    	
    	// Only the presence of a client is checked. The native call itself does not take ClientID.
    	if(ClientID == 0){
    		return -1;
    	}
    	
    	return Newstreamparser.GetLastErrorEx();
    }

    public int GetLoginStatus() {
        // Returns 0 when there is no parser, without calling native code.
        if (Newstreamparser == null) {
            return 0;
        }
        return Newstreamparser.GetLoginStatus();
    }

    @SuppressWarnings("static-access")
    public int GetPushMsg()
    {

        // -200 signals that no client has been created yet, kept apart from codes the parser
        // returns.
        if (ClientID == 0) {
            return -200;
        }
        return Newstreamparser.Client_GetPushMsg(ClientID,0);
    }
        
    /**
     * A non-zero CameraErroState is passed back unchanged and wins over the live state. -201 means
     * there is no parser, and any other result is the parser's camera state.
     */
    public int GetCameraPlayState(int CameraErroState) {
    	int CameraState = -200;

        if(0 != CameraErroState){
        	Log.e("GetCameraPlayState", "CameraErroState is " + CameraErroState);
            return CameraErroState;
        }else {
            if (Newstreamparser != null){
            	CameraState = Newstreamparser.CameraGetState();
            	// When the state is 3 and the disconnect cause matches cameraDisconnectCauseCode,
            	// the state is reported as -10, so callers can tell that cause apart from other
            	// disconnects.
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

    public int PlayCoreGetCameraPlayerState() {
        // Delegates with an error state of 0, so the live camera state is always queried.
        return PlayCoreGetCameraPlayerState(0);
    }

    public String GetMessage(int MsgType){
		return Newstreamparser.Client_GetMessage(ClientID, MsgType);
	}
    
    @SuppressWarnings("static-access")
    public int ModifyDevPwd(int ModifyType,String curPwd,
    		String newPwd,String confirmPwd,String securityCode){
    	

		return Newstreamparser.Client_ModifyDevPwd(ModifyType,
    			curPwd, newPwd, confirmPwd, securityCode);		
	}
    
    
	@SuppressWarnings("static-access")
	public int ModifyDevIpaddr(int ModifyType,String ipaddr,String subMask,
			String gateway,String DNS1,String DNS2,String DNS3){
			
		
		return Newstreamparser.Client_ModifyDevIpaddr(ModifyType,
				ipaddr, subMask, gateway, DNS1, DNS2, DNS3);
	}

	@SuppressWarnings("static-access")
	public int ModifyUserPwd(String curPwd, String newPwd, String confirmPwd){
		return Newstreamparser.Client_ModifyUserPwd(ClientID, curPwd, newPwd, confirmPwd);
	}	
    
    @SuppressWarnings("static-access")
    public int ModifyDevNodeInfo(TFileListNode node,TDevNodeInfor devNodeInfor){
    	
    	// Returns -1 without calling native code when either the client or the parser is missing.
    	if(ClientID == 0 || Newstreamparser == null){
    		return -1;
    	}
    	
    	return Newstreamparser.Client_ModifyDevNodeInfo(ClientID, node, devNodeInfor);
    }
    
    @SuppressWarnings("static-access")
	public TDevNodeInfor QueryDevNodeInfo(TFileListNode fileListNode){
    	
    	if(Newstreamparser != null){
    		return Newstreamparser.Client_QueryDevNodeInfo(ClientID, fileListNode);
    	}
		return null;
	}
	
	@SuppressWarnings("static-access")
	public TAlarmPushInfor GetPushAlarmInfo(){
		if (ClientID == 0) {
			LogOut.e("GetPushAlarmInfo", "PlayerClient GetPushAlarmInfo ClientID<=0.");
			return null;
		}else {
			return Newstreamparser.Client_GetPushAlarmInfo(ClientID);
		}
	}

    
	public int ModifyNodeName(TFileListNode node, String nodeName) {
	       int retval  = -1;

	        // If the client is not logged in, it tries one login and then retries the rename. A
	        // failed login returns LoginEx's code (-1, -2, -3 or NO_INTERNET) instead of a rename
	        // result.
	        if(IsLogin()){
	            retval =  Newstreamparser.Client_ModifyNodeName(ClientID, node, nodeName);
            }else {
	           retval = LoginEx();
	           // LoginEx returns 1 only on success, so any value above 0 means the client is
	           // logged in.
	           if(retval>0){
                   retval =  Newstreamparser.Client_ModifyNodeName(ClientID, node, nodeName);

               }
            }

	        return retval;
	}

	public int ModifyDevName(int devID, String newDevName, String sSN, String verifyCode) {
		return Newstreamparser.Client_ModifyDevName(devID, newDevName, sSN, verifyCode);
	}

	public int GetDevLimitAddPop(String nodeName) {
		int retval = -8;
		// -8 means there is no parser and -9 means there is no client. Both checks run before the
		// native call.
		if (Newstreamparser == null) {
			return retval;
		}
		
		if (ClientID == 0) {
			return -9;
		}
		
		return Newstreamparser.Client_CLTGetDevLimitAddPop(ClientID, nodeName);
	}
	
	@SuppressWarnings("static-access")
	public TNewVerInfo QueryNewVerInfo(int DevType,String Devmn) {
		
		TNewVerInfo verInfo = null;
		// Returns null unless both the parser and a client exist.
		if (Newstreamparser != null && ClientID != 0) {
			verInfo = Newstreamparser.ClientGetNewVerInfo(ClientID, DevType, Devmn, "");
		}
		return verInfo;

	}
	
	@SuppressWarnings("static-access")
	public String QueryDevEmpowerUserId(String Devmn){
		
		return Newstreamparser.QueryDevEmpowerUserId(ClientID, Devmn);		
	}
	
	
	@SuppressWarnings("static-access")
	public int QueryDevAccepterUserList(String Devmn){
	
		return Newstreamparser.QueryDevAccepterUserList(ClientID,Devmn);		
	}
    
    public int GetSearchDevNum(){
    	return Newstreamparser.Client_GetSearchDevTable();
    }

    @SuppressWarnings("static-access")
	public TFileListNode GetModifyNode(){
        if (ClientID == 0) {
			LogOut.e("GetModifyNode", "PlayerClient GetModifyNode ClientID<=0.");
			return null;
		}else {
			return Newstreamparser.Client_GetModifyNode(ClientID);
		}
	}
    
    public TAlarmSetInfor QueryArmInfo(String Modifyinfo){
    	if (ClientID == 0 || Newstreamparser == null) {
    		return null;
    	}
    	return Newstreamparser.Client_QueryArmInfo(ClientID, Modifyinfo);
    }


	/**
	 * Each Kl* call opens its own camera session and follows the same order: create, connect,
	 * report the version, run one operation, disconnect, destroy. The result is -1 if an exception
	 * comes before Create_Camera returns, 0 if creation failed, the connect result if connecting
	 * returned 0 or less, and otherwise the operation's result narrowed to int.
	 */
	public int KlGetWorkState(String ip) {
		long cliPtr = -1L;
		try {
			// The parser is created on demand here, unlike most client methods above, which expect
			// Newstreamparser to be set already.
			if (Newstreamparser == null) {
				Newstreamparser = new UmProtocol();
			}

			cliPtr = Newstreamparser.Create_Camera(ip);
			if (cliPtr != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				cliPtr = Newstreamparser.Camera_Connect();
				if (cliPtr > 0) {
					// The version callback fires after the connection succeeds and before the
					// operation runs, so it sees PCameraVersion from this session.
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
					// The device time is synced before the plan is written, in the same session.
					// The KlSyncTime result is not checked, and only the plan result is returned.
					Newstreamparser.KlSyncTime(datetime);
					cliPtr = Newstreamparser.KlSetCleanPlan(planinfo, enable);
					Newstreamparser.Camera_Disconnect();

				}
			}
			// Runs whether or not creation or connection succeeded, so the camera object is
			// destroyed on every path that does not throw.
			Newstreamparser.DestroyCamera();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) cliPtr;
	}

	/**
	 * Returns null whenever creation or connection fails or an exception is thrown. A plan array
	 * is returned only from the connected path.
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
	 * The handle is passed in by the caller rather than taken from the shared ClientID. The parser
	 * is created on demand if missing.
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
		int ret = -2;

		if (Newstreamparser == null) {

			return ret;
		}

		ret = Newstreamparser.RTS_DestroyClient();



		return ret;
	}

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
		// This returns 0, not -2, when there is no parser, so callers cannot treat only values
		// below 0 as failure here.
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

		if (Newstreamparser == null) {

			return -2;
		}

		return Newstreamparser.Client_SFIReturnWriteFileResp(nAsk, nResult, writeFileKey);

	}
}
