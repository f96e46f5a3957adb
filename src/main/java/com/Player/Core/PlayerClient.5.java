package com.Player.Core;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevChlidChannel;
import com.Player.Core.CoustomFun.Entity.DevLastVersion;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Entity.DevResponse;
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
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSearchDev;
import com.alibaba.fastjson.JSON;
import com.stream.UmProtocol;
import java.io.File;
import java.util.ArrayList;

public class PlayerClient {
    /**
     * Only QueryRegEmailEx, SendResetPasswordEmailEx and YXSmartWifiConfig create this object when
     * it is null. Most other methods dereference it directly and assume it already exists.
     */
    public UmProtocol Newstreamparser = null;
    private int serverPort;
    private String serverAddress;// 服务器地址
    private String password;
    private int loginState = 0;
    /**
     * Static, so every PlayerClient instance shares one client handle. A create or cleanup through
     * one instance affects all of them. 0 means no client has been created yet.
     */
    public  static long ClientID;// Client句柄
    private TLoginBackParam loginBackParam;// 登录返回数据
    private long lastActiveTime=0;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;
    private boolean released =false;//是否已经释放
    long cameraHandle =0;

    // 释放播放器对象
    public synchronized void Realse() {
        // Exceptions from the release are printed and not rethrown.
        try {
            RealseClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 释放Client
    public synchronized void RealseClient() {
        try {
            // Blocks until at least 4000 ms have passed since lastActiveTime, checking every 200
            // ms. For example, if lastActiveTime was 1500 ms ago, this waits about 2500 ms. While
            // lastActiveTime is 0 the loop never runs. Because the method is synchronized, other
            // synchronized calls on this instance wait for the whole delay.
            while (System.currentTimeMillis() - lastActiveTime < 4000) {
                Thread.sleep(200);
            }
            // Called with the shared static ClientID, so the cleanup applies to the client every
            // instance uses.
            Newstreamparser.ClientCleanup(ClientID,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String QueryRegEmail(String email) {
        if (ClientID != 0) {
            return Newstreamparser.Client_QueryRegEmail(ClientID, email);
        } else {
            // The client is created and connected only when no handle exists. If the connect
            // fails, ClientID stays non-zero, so the next call takes the first branch without
            // connecting again.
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

    public String QueryRegEmailEx(String server, int port, String uid, String email) {
        if (Newstreamparser == null) {
            Newstreamparser = new UmProtocol();
        }
        // The first call creates cameraHandle from server, port, uid and email. Later calls reuse
        // that handle and ignore the server, port and email arguments until
        // destroySendResetPWDHandle resets it.
        if (cameraHandle != 0) {
            String result = Newstreamparser.queryRegEmailSendResetPWD(cameraHandle, uid, "");
            return result;
        } else {
            // A zero handle means creation failed and is reported as an empty string.
            // SendResetPasswordEmailEx reports the same case as -1.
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

    public void destroySendResetPWDHandle() {
        if (cameraHandle != 0) {
            Newstreamparser.destroySendResetPWDHandle(cameraHandle);
            // Resetting to 0 makes the next *Ex call create a fresh handle.
            cameraHandle = 0;
        }
    }


    public TNewVerInfo QueryNewVerInfoEx(String P2PServer, int port, int type, String userName, String password) {
        // Creates and connects a client only when none exists. A failure at either step returns
        // null.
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

    public int QueryP2pServerConnState() {
        // Reports 0 when no protocol object exists, without creating one.
        if (Newstreamparser == null)
            return 0;
        return Newstreamparser.QueryP2pServerConnState();
    }

    // 使用安全码注册
    public int RegisterBySecurityCode(String P2PServer, String userName, String password, String securityCode) {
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
        if (ClientID != 0) {
            int state = Newstreamparser.ClientGetState(ClientID);
            if (state == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK
                    || state == Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK) {
                int ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, userName);
                if (ret > 0) {
                    // A positive reply is kept in loginState, and RegisterBySecurityCode later
                    // passes it back to the server. The caller sees only 1 for success, or the raw
                    // zero or negative code.
                    loginState = ret;
                    return 1;
                } else
                    return ret;
            } else {
                // A handle exists but is neither logged in nor connected, so it is reconnected
                // before the request instead of being recreated.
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
        // Reuses the existing client handle when there is one. A new client is created and
        // connected only when ClientID is 0.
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
        // Unlike the V2 variant, this always creates a new client and overwrites the shared
        // ClientID, even when one already exists.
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

    public boolean SetClientPush(boolean bOpen) {
        if (Newstreamparser == null)
            return false;
        return Newstreamparser.SetClientPush(bOpen);
    }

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

    public int addUserImg(String connParam, AddImgStruct item, String filePath) {
        int ret = -1;
        boolean doNext = true;
        if (TextUtils.isEmpty(connParam)) {
            LogUtil.LOGD("conn_parm emputy");
            doNext = false;
            ret = -1;
        }
        // Both checks always run, so when connParam is empty and the file is missing as well, -2
        // is returned rather than -1.
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.LOGD("file not exsit");
            doNext = false;
            ret = -2;
        }

        if (!doNext) {
            return ret;
        }
        // A non-zero result from CameraGetDevInfo returns 0 without sending anything. When the
        // device version is unknown (-1) the result is -1. Versions up to 532 use the first call
        // form and later versions use the second, so 532 takes the first and 533 the second.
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

    public int deleteUserImg(String connParam, DelImgStruct item) {
        // An empty connParam returns 0 here, while addUserImg returns -1 in the same case.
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

    public ArrayList<UserImgStruct> getAllUserImg(String connParam, int levelFlag) {
        if (TextUtils.isEmpty(connParam)) {
            LogUtil.LOGD("conn_parm emputy");
            return null;
        }

        // Returns null when connParam is empty, when CameraGetDevInfo fails, or when the device
        // version is -1.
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

    public CheckUpdateResponse checkDeviceUpdate(String connParam, String nsv) {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.Operation = DevOpCodeDef.CHECK_UPDATE;
        request.Request_Type = DevOpCodeDef.OP_CODE_GET;
        request.Value = new DevLastVersion();
        ((DevLastVersion) request.Value).nsv = nsv;
        // getBytes() encodes with the platform default charset.
        String requestJson = request.toJsonString();
        DevResponse response = CallCustomFuncExEx(connParam, DevOpCodeDef.COUSTOM_FUNC_COMMAND, requestJson.getBytes());
        CheckUpdateResponse deviceResponse = new CheckUpdateResponse();
        // A failed call or an unparsable reply is reported in one way: as a fresh response object
        // with Result set to RESPONSE_FAIL.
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

    public int YXSmartWifiConfig(String Lan_DeviceId, String ParamJson) {
        if (Newstreamparser == null)
            Newstreamparser = new UmProtocol();
        return Newstreamparser.YXSmartWifiConfig(Lan_DeviceId, ParamJson);
    }

    // 根据设备ID判断厂商：16位或以xm开头的为HZXM，其余为UMSP
    int getVendorId(String devId) {
        if (devId.length() == 16) {
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }
        if (!devId.substring(0, 2).contains("xm") && !devId.substring(0, 2).contains("Xm") && !devId.substring(0, 2).contains("xM")) {
            return Constants.NPC_D_MON_VENDOR_ID_UMSP;
        }
        return Constants.NPC_D_MON_VENDOR_ID_HZXM;
    }

    public int UMEye_AddP2pCloudDev(TFileListNode pParent, String pChn, String pDevId,
                                    String pUser, String pPwd, int iInChnId, int ifStruct) {
        // When not logged in, this tries LoginEx once, and a result above 0 counts as success. If
        // that login fails, 0 is returned without any server call.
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
        // Return codes are 1 when all pops are allowed, 2 when popType is among the first
        // iUserPopNum entries of ucUserPopTable, and 0 otherwise. Throws NullPointerException if
        // loginBackParam has not been set.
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

    public int SetDevLimitAddPop(String usn, int popType) {

        // -8 means there is no protocol object and -9 means there is no client handle.
        // SetBindLoginUser uses the same codes.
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
     * These setters are static on UmProtocol, so they act on all instances and not just this
     * client.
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
     * Always returns 0. Any exception from the charset call is printed and swallowed.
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

        long ret = 1;
        if (Newstreamparser != null) {
            if (Newstreamparser.PCamera == 0) {
                long camera = PlayerClient_RTS_CreateCameraOfAddr(ClientID, P2PServer, port, user, password, 0, 1);
                // A zero camera from creation is returned as 0.
                if (camera != 0) {
                    LogOut.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    // Only a positive connect result fires the version callback and is reported as
                    // 1. Any other result is returned as is after narrowing to int.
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
        if (Newstreamparser != null) {
            // The camera is disconnected before it is destroyed. The method returns -1 in every
            // case.
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.RTS_DestroyCamera();
        }
        return -1;
    }
}
