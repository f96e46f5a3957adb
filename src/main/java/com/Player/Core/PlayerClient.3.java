package com.Player.Core;
import android.util.Log;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TVideoAttribute;
import com.stream.UmProtocol;

public class PlayerClient {
    /**
     * Shared by all instances. A value of 0 means no client session exists; many calls below
     * return -1 or null while it is 0.
     */
    public static long ClientID = 0;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;
    private String password;
    public UmProtocol Newstreamparser = null;
    private boolean released = false;
    long cameraHandle = 0;

    public TDevWifiInfor CameraGetWIFIConfig(String umid) {
        TDevWifiInfor info = null;


        // do/while(false) is a breakable block: each failed step breaks out, so the disconnect and
        // destroy below run on every path. The result stays null unless both create and connect
        // succeed.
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

    public TDevWifiInfor CameraGetWIFIConfigEx(String umid) {
        int ret;
        // Any earlier camera session is dropped before connecting. Only a CameraConnect result of
        // 1 counts as connected; anything else gives null.
        CameraDisconnect();

        ret = CameraConnect(umid);

        if (ret == 1)
            return Newstreamparser.CameraGetWIFIConfig();

        return null;

    }

    public long CameraQueryDevVersion(String umid, String model, TDevUpgradeInfo info) {
        long ret;
        CameraDisconnect();

        ret = CameraConnect(umid);

        if (ret == 1)
            return Newstreamparser.CameraQueryDevVersion(model, info);

        // The CameraConnect result is returned when it is not 1, so callers see the connect
        // failure code.
        return ret;
    }

    public int CameraSearchWifiAp(String umid) {
        long ret = -1;
        do {
            // A create result of 0 ends the call and is returned as 0, while a connect result of 0
            // or less is returned unchanged.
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
        // Stop, disconnect and destroy run even when create or connect failed.
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        return (int) ret;
    }

    public int CameraSearchWifiApEx(String umid) {
        if (CameraConnect(umid) == 1) {
            return Newstreamparser.CameraSearchWifiAp();

        }
        return -1;

    }

    public long CameraSendUpgrade(String umid, TDevVersionInfo info) {
        long ret = 0;
        ret = CameraConnect(umid);
        if (ret == 1) {
            return Newstreamparser.CameraSendUpgrade(info);

        }
        // A connect result of 0 maps to -1. Other results that are not 1 are returned unchanged.
        if (ret != 0)
            return ret;

        return -1;
    }

    public int CameraSetAlarmMotion(String umid, TAlarmMotionDetect info) {
        long ret = -1;
        try {
            // A private UmProtocol is used, so the shared Newstreamparser and its camera are not
            // touched. The camera is destroyed after every create attempt, but disconnected only
            // after a successful connect.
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
        // If an exception is thrown, the value of ret from the last completed step is returned.
        // Narrowing the long result to int keeps only its low 32 bits.
        return (int) ret;
    }

    public int CameraSetAttendTime(String umid, AttendTimeWeek info) {
        int ret = 0;

        // Here a result of 0 from CameraGetDevInfo is the go-ahead. Any other value is passed
        // straight back to the caller.
        ret = CameraGetDevInfo(umid);

        if (ret == 0) {

            // A version of -1 means the device did not report one. Versions up to and including
            // 532 use the older call, later ones the second form: 532 goes to CameraSetAttendTime
            // and 533 to CameraSetAttendTime2.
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

    public long CameraSetCameraParam(String umid, String user, String pwd, TCameraParam info) {
        long ret = -1;

        if (Newstreamparser != null) {
            // Returns -1 without trying when there is no parser. A create result of 0 means
            // failure and is returned as is.
            ret = PlayerClient_RTS_CreateCameraOfCloud(getVendorId(umid), umid, user, pwd, 0, 1);
            do {
                if (ret == 0) {
                    break;
                }
                LogOut.d("CameraSetCameraParam", "CreateCamera success....");
                ret = this.Newstreamparser.Camera_Connect();
                LogOut.d("CameraSetCameraParam", "CameraConnect success....");
                if (ret <= 0) {
                    // On a failed connect the cloud camera is released before leaving the block.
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

    public int CameraSetChName(String umid, int iChannel, String iName) {
        long ret = -1;
        try {
            do {

                // The shared parser is created lazily on first use.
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
            // Runs on every path that reaches create, including a failed create or connect.
            Newstreamparser.DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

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
            // Only a positive result counts as the time being set.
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

    public long CameraSetIpConfig(String umid, String user, String pwd, TDevIpInfo info) {
        long ret = 0;

        // The cloud create takes the vendor id derived from the umid along with the credentials.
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
                // A camera made by the RTS cloud create is torn down with RTS_DestroyCamera, not
                // DestroyCamera.
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraSetIpConfig CreateCamera fail....");
        }


        // Any create or connect failure returns 0, so the connect error code is not passed on.
        // Only a positive connect reaches CameraSetIpConfig.
        return 0;
    }

    public int CameraSetPassword(String umid, String oldPwd, String NewPwd, String AgainNewPwd) {
        long ret = 0;
        // Stop, disconnect and destroy below run whatever the create or connect result.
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

    public int CameraSetPasswordByUmid(String umid, String user, String oldPwd, String NewPwd) {
        long ret = 0;
        // Cloud create with the old password. The teardown below uses RTS_DestroyCamera to match
        // it.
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
            // Arguments here are user, old password and new password. CameraSetPassword passes
            // old, new and repeated new instead.
            ret = Newstreamparser.CameraSetDevPassword(user, oldPwd, NewPwd);
        } while (false);
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.RTS_DestroyCamera();

        return (int) ret;
    }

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

    public int CameraSetWIFIConfig(String umid, TDevWifiInfor info) {

        long ret = 0;
        ret = Newstreamparser.Create_Camera(umid);
        // Teardown runs only when create succeeded. A failed create returns 0.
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

    public int CameraSetWIFIConfigEx(String umid, TDevWifiInfor info) {
        int ret;
        ret = CameraConnect(umid);
        // Every result other than 1 collapses to -1.
        if (ret == 1) {
            return Newstreamparser.CameraSetWIFIConfig(info);
        } else
            return -1;


    }

    public int CancelDevEmpower(String umid, String usname) {

        return Newstreamparser.CancelDevEmpower(ClientID, umid, usname);
    }

    public int CancelNotifyParam(String umid, int num, String strTime) {
        // Without a client session, -1 is returned and the parser is not called.
        if (ClientID == 0)
            return -1;
        return Newstreamparser.CancelNotifyParam(ClientID, umid, num, strTime);
    }

    public int CheckPoporNot(TFileListNode node, int iIndex) {

        // A positive global result is returned at once, and the per-device check runs only when it
        // is not positive. With a null node, the global result is returned.
        int ret = Newstreamparser.Client_CheckGlobalPop(ClientID, iIndex);
        if (ret > 0) {
            return ret;
        }
        if (node == null) {
            return ret;
        }


        // Reads iDevPopNum entries, so iDevPopNum must not exceed the length of ucDevPopTable.
        for (int i = 0; i < node.iDevPopNum; ++i) {
            Log.w("tmpFileListNode", "tmpFileListNode.ucDevPopTable[" + i + "] is:" + (int) node.ucDevPopTable[i]);
        }

        ret = Newstreamparser.Client_CheckDevPop(ClientID, node, iIndex);

        return ret;
    }

    public int ClientGetState() {
        return Newstreamparser.ClientGetState(ClientID);
    }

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

    public TAlarmPushInfor Client_AlarmRecordGetNext(long lMlistHander) {
        if (ClientID != 0)
            return Newstreamparser.Client_AlarmRecordGetNext(ClientID, lMlistHander);
        else
            return null;
    }

    public String Client_CLTGetDevLogInfo() {
        return Newstreamparser.Client_CLTGetDevLogInfo();
    }

    public TDemoDevInfo Client_DLGetNextDev(long lMlistHander) {
        // These list wrappers return 0 or null when no parser exists, instead of calling into it.
        if (Newstreamparser == null)
            return null;
        return Newstreamparser.Parser_DLGetNextDev(lMlistHander);
    }

    public int Client_DLMoveFirstDev(long lMlistHander) {
        if (Newstreamparser == null)
            return 0;
        return Newstreamparser.Parser_DLMoveFirstDev(lMlistHander);
    }

    public long Client_DLQueryVideodemoList(String host, int port, TDemoSrvInfo pTDemoSrvInfo, int queryType, String param) {
        if (ClientID != 0) {
            // Existing client but no parser gives 0, which differs from the -1 returned by the
            // failure paths below.
            if (Newstreamparser == null) {
                return 0;
            }
            return Newstreamparser.Parser_DLQueryVideodemoList(pTDemoSrvInfo, queryType, param);
        } else {

            // With no client yet, one is created against host and port and stored in the static
            // ClientID, so later calls reuse it. When a client already exists, host and port are
            // ignored.
            ClientID = Newstreamparser.CreateClient(host, port);
            if (ClientID == 0) {
                return -1;
            } else {
                long ID = Newstreamparser.ClientConnectServer(ClientID);
                // A negative connect result returns -1, but ClientID stays set, so the next call
                // takes the first branch.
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

    public TGroupInfor Client_DevGroupListGetNextData(int iNode) {

        return Newstreamparser.Client_DevGroupListGetNextData(iNode);
    }

    public int Client_ModifyDevPwd(String strDevID, String strPass, String strNewPass) {
        // Both a client session and a parser are required; otherwise -1.
        if (ClientID != 0 && Newstreamparser != null)
            return Newstreamparser.Client_ModifyDevPwd(ClientID, strDevID, strPass, strNewPass);

        return -1;
    }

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

    public int CoordinateDelDevCoor(String Umid) {

        return Newstreamparser.CoordinateDelDevCoor(ClientID, Umid);
    }

    public int CoordinateSetDevCoor(String Umid, int iX, int iY) {

        return Newstreamparser.CoordinateSetDevCoor(ClientID, Umid, iX, iY);
    }

    public int DelDevNode(TFileListNode node) {

        int nRet = 0;
        // When not logged in, LoginEx runs first and the node is deleted only if it returns a
        // positive value. Otherwise the login result is returned.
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

    public int DevGroupQueryDevGroupList() {
        if (ClientID != 0) {
            return Newstreamparser.Client_DevGroupQueryDevGroupList(ClientID);
        }
        return -1;
    }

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

    public int EnableDevDhcp(int enable, String ip, String mask, String geteway, int speed) {
        return Newstreamparser.Client_EnableDevDhcp(enable, ip, mask, geteway, speed);
    }

    public TAccepterUser GetAccepterUserByIndex(int index) {
        return Newstreamparser.GetAccepterUserByIndex(index);
    }

    public int GetBindLoginUser() {
        // Separate codes let a caller tell a missing parser (-8) from a missing client (-9).
        if (Newstreamparser == null)
            return -8;
        if (ClientID == 0)
            return -9;
        return Newstreamparser.Client_CLTGetBindLoginUser(ClientID);
    }

}
