package com.Player.Core;
import android.text.TextUtils;
import android.util.Log;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Entity.DevRecordPlan;
import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.CoustomFun.Entity.DevWiredNet;
import com.Player.Core.CoustomFun.Request.SetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.SetWiredNetRequest;
import com.Player.Core.CoustomFun.Response.ComResponse;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.DevInfo;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevWifiInfor;
import com.alibaba.fastjson.JSON;
import com.stream.UmProtocol;
import java.util.ArrayList;

/**
 * Each device call drives the shared UmProtocol instance through create, connect, one operation
 * and teardown. The version callback fires after every successful connect, before the operation
 * runs.
 */
public class PlayerClient {
	private String serverAddress;
	private int serverPort;
	long cameraHandle = 0;
	private String password;
	private boolean released = false;
	public DeviceGetVersionCallBack deviceGetVersionCallBack;

	/**
	 * Any non-success code or parse exception yields a new ComResponse whose Result is
	 * RESPONSE_FAIL. getBytes() uses the platform default charset, which is UTF-8 on Android.
	 */
	public ComResponse setDeviceWiredNetConfig(String vendorId, DevWiredNet wiredNet) {
		SetWiredNetRequest setWiredNetRequest = new SetWiredNetRequest();
		setWiredNetRequest.Operation = DevOpCodeDef.WIRED_NET_CONFIG;
		setWiredNetRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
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

	public void setOnThumbDataListener(OnThumbDataListener onThumbDataListener) {
		Newstreamparser.setJavaThumbDataCallback(onThumbDataListener);
	}

	/**
	 * Starts null, but most methods dereference it directly. Only the channel-count and
	 * custom-func calls create it on demand, so it must be assigned before the other calls.
	 */
	public UmProtocol Newstreamparser = null;

	public void setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener) {
		Newstreamparser.setSwitchCallBack(switchCallBackDateListener);
	}

	public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack) {
		this.deviceGetVersionCallBack = deviceGetVersionCallBack;
	}

	/**
	 * Static, so it is shared by every PlayerClient instance. 0 means InitParam has not created a
	 * client, and the email and cloud Wi-Fi set calls refuse to run then.
	 */
	public static long ClientID;

	/**
	 * Codes -201 and -222 are reported as 0. Every other state passes through unchanged.
	 */
	public int PlayCoreGetCameraPlayerState(int CameraID) {
		int i = GetCameraPlayState(CameraID);
		if (i == -201 || i == -222) {
			return 0;
		}
		return i;
	}

	public int StartSearchDev() {
		return Newstreamparser.Client_StartSearchDev();
	}

	/**
	 * Disconnects first because RtsCameraConnect returns 1 without connecting while a camera is
	 * open, and the search would then run on that camera.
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
	 * No disconnect precedes the connect here, unlike the search and get variants, so a camera
	 * already open is used for the set.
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
	 * Returns null when the connect does not report 1.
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
	 * Returns -1 until InitParam has created a client.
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
	 * On success the device version goes into PCameraVersion, which getAllUserImg compares against
	 * 532. Any non-zero result is collapsed to -1.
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
	 * Returns null when the connect does not report 1.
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
	 * Stores a zero ClientID when CreateClient fails and returns false. If the server connect
	 * fails, ClientID keeps its non-zero value even though false is returned.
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
	 * Versions up to 532 use the single-index call and ignore count; later versions page with
	 * index and count. Returns null for an empty vendorID, a failed info call or a version of -1.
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
	/**
	 * Only states 0, 1, 2, 7, 10, 111, -101 and -102 count as playable; any other value gives
	 * false.
	 */
	boolean isCameraPlayable() {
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
	 * Requires a client from InitParam. Returns 0 when there is no client, create fails or connect
	 * fails; otherwise it returns the set result.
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
	 * Returns 1 without connecting again while PCamera is non-zero, so an earlier camera is reused
	 * as is. It returns 1 after a fresh create and connect, 0 when create fails, and -1 when there
	 * is no parser. When connect fails it returns that connect result cast to int, and the camera
	 * is not destroyed.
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
	 * A CameraConnect result other than 1 is returned unchanged.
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
	 * RTS_DestroyCamera is reached only on the failure paths. Success returns after stop and
	 * disconnect and leaves the camera to be destroyed elsewhere.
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
	 * Uses the Create_Camera and DestroyCamera pair rather than the RTS ones. It returns 0 when
	 * create fails and the connect result when connect fails.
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
	 * The connect-success log is written before the result is checked, so it also appears when
	 * connect failed.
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
	 * Disconnects first so CameraConnect starts from a fresh camera. Returns null unless it
	 * reports 1.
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
	 * iRet holds the create handle, then the connect result, then the channel count. The caller
	 * gets 0 when create fails and the non-positive connect result when connect fails. After an
	 * exception it gets whichever value was last stored.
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
	 * Returns the device's set result, where more than 0 is success, or 0 when create or connect
	 * fails.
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
	 * Same send-and-parse pattern as the wired-net call. Failures come back as a ComResponse with
	 * Result RESPONSE_FAIL.
	 */
	public ComResponse setDeviceWifiConfig(String vendorId, DevRecordPlan recordPlan) {
		SetRecordPlanRequest setWiredNetRequest = new SetRecordPlanRequest();
		setWiredNetRequest.Operation = DevOpCodeDef.WIRED_NET_CONFIG;
		setWiredNetRequest.Request_Type = DevOpCodeDef.OP_CODE_SET;
		setWiredNetRequest.Value = recordPlan;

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
	 * Returns null when create, connect or the read fails.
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
	 * RTS_DestroyCamera runs on every path, including create failure and exceptions.
	 * Camera_Disconnect runs whenever create succeeded, even if connect failed. Result stays null
	 * unless connect returned more than 0.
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
	 * Success only disconnects and leaves the camera created. Connect failure destroys it.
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
	 * RTS_DestroyCamera runs whether or not create and connect succeeded, unless an exception is
	 * thrown first.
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
	 * Same create, connect, disconnect and destroy order as the cloud variant, with the camera
	 * reached by address and port.
	 */
	public byte[] CallCustomFunc(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,String sDevPwd, int cmd,
			byte[] data) {
		long iRet = 0;
		byte[] result = null;
		try {
			if (Newstreamparser == null)
				Newstreamparser = new UmProtocol();
			long handle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName,sDevPwd, cmd,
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
