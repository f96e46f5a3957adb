package com.Player.Core;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.DevInfo;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.LogOut;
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
import com.stream.UmProtocol;

public class PlayerClient {

    private String password;

    public UmProtocol Newstreamparser = null;

    private int loginState = 0;
    private boolean released = false;


    /**
     * Controls whether CameraGetFaceContrastRecords returns an error response instead of null.
     */
    public boolean needRequestResult;

    /**
     * When set, it is given PCameraVersion after every successful Camera_Connect.
     */
    public DeviceGetVersionCallBack deviceGetVersionCallBack;


    long cameraHandle = 0;

    /**
     * One-shot call: it builds its own camera from jsonOfreq and always stops, disconnects and
     * destroys it afterwards, unlike CallCustomFuncExExEx, which keeps the shared session open.
     * datetime must be non-null because it is logged before the try. The result is never null: any
     * failure yields a response with ret -1.
     */
    public DevResponse CallCustomFuncExEx(String jsonOfreq, int paramlen, byte[] datetime){

        Log.i("custom",new String(datetime));
        DevResponse dev = null;
        try{
            if(Newstreamparser == null){
                Newstreamparser = new UmProtocol();
            }
            long result = Newstreamparser.Create_Camera(jsonOfreq);
            if(result != 0){
                Log.e("CreateCamera", "CreateCamera success....");
                result = Newstreamparser.Camera_Connect();
                if (result > 0) {
                    if(deviceGetVersionCallBack != null){
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    dev = Newstreamparser.CallCustomFuncExEx(paramlen,datetime);
                    Log.i("custom_response",dev.responseJson);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Runs after success, failure or exception alike. It relies on Newstreamparser having been
        // created inside the try.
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
     * Reuses or opens the shared session through CameraConnect and leaves it connected for later
     * calls.
     */
    public DevResponse CallCustomFuncExExEx(String jsonOfreq, int paramlen, byte[] datetime){

        Log.i("custom",new String(datetime));
        DevResponse dev = null;
        long result;
        try{
            if(Newstreamparser == null){
                Newstreamparser = new UmProtocol();
            }
            result = CameraConnect(jsonOfreq);
            if (result == 1) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                dev = Newstreamparser.CallCustomFuncExEx(paramlen,datetime);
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
     * With a null Newstreamparser, CameraConnect returns -1 and the ret -1 fallback is returned.
     */
    public DevResponse CallCustomFuncExExHaveConnect(String jsonOfreq, int paramlen, byte[] datetime){
        Log.i("custom",new String(datetime));
        DevResponse dev = null;
        long result = CameraConnect(jsonOfreq);
        if (result == 1) {
            dev = Newstreamparser.CallCustomFuncExEx(paramlen,datetime);
        }
        if(dev == null){
            dev = new DevResponse();
            dev.ret = -1;
        }
        return dev;
    }

    /**
     * Returns 1 when the session is connected, either freshly or because the existing one is still
     * playable. On failure it returns the Create_Camera or Camera_Connect code, 0 if creation
     * failed, and -1 if Newstreamparser is null. The whole check-and-reconnect runs under the same
     * monitor as the disconnect methods, so a teardown cannot interleave with it.
     */
    public int CameraConnect(String jsonOfReq) {
        synchronized (this) {
            long ret = -1;
            if (Newstreamparser != null) {

                // A PCamera of 0 means no native camera exists yet, so it is built from jsonOfReq.
                // Otherwise the existing one is kept unless it is no longer playable.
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
                    // A stale camera is disconnected and destroyed before being recreated, so only
                    // one native camera is held at a time.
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

            // Once CameraDisconnectAsyncAndRelease has run, any connection made here is torn down
            // again and the call reports -1, even if connecting succeeded.
            if (released) {
                CameraDisconnect();
                return -1;
            } else
                return (int) ret;
        }
    }

    /**
     * Always returns -1, whether or not there was a session.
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
     * Teardown runs on a new thread but takes the same lock as CameraConnect, so it waits for any
     * connect in progress.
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

    public void CameraDisconnectAsyncAndRelease() {
        // The flag is set before the teardown thread starts, so a CameraConnect that completes
        // after this point still ends disconnected.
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
     * A 0 from CameraConnect (creation failed) is mapped to -1 so callers never see 0 as a failure
     * code. Any other non-1 code is passed through.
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
     * Formats each id in the given order and reports each one to callback synchronously, with arg1
     * the id and what 0 on success or 1 on failure. It waits 3 s between ids. Returns the last
     * id's result, or the connect result if no ids are given, and 0 when create or connect fails.
     * Newstreamparser must already exist.
     */
    public long CameraFormateStorage(String devId, String userName, String userPwd, Handler.Callback callback, int... storageids) throws InterruptedException {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraFormateStorage CreateCamera success....");
            // Only a positive connect result counts as connected here.
            long result = Newstreamparser.Camera_Connect();
            if (result > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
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
                // On connect failure the cloud camera is destroyed. The success path above only
                // stops and disconnects.
                Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            LogOut.f("CameraFormateStorage CreateCamera fail....");
        }
        return 0;
    }

    /**
     * Uses its own UmProtocol instance, so the shared session is left untouched. Returns -1 on
     * exception, 0 if creation failed, else the connect or query result.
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
                    // If the request names neither an address nor a device id, the caller's
                    // devChNum is used. Otherwise the channel number parsed from the request wins.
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

    public AttendRecordResponse CameraGetAttendRecords(String devId, AttendRecordRequest request) {
        int ret = CameraGetDevInfo(devId);
        if (ret == 0) {
            //获取版本信息
            int version = Newstreamparser.PCameraVersion;
            if (version != -1) {
                // Devices with version 532 or lower use the original request; newer ones use the
                // "2" variant. A version of -1 means unknown and falls through to null.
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
     * Returns the CameraGetDevInfo code on failure, and -1 when the version stays unknown.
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
     * Returns -1 without a Newstreamparser, the creation code (0) if creation fails, and the
     * connect code if connecting fails.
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
     * The current session is disconnected and destroyed before connecting with jsonOfReq. A non-1
     * connect code is returned unchanged.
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
     * jsonOfReq is passed as the device id of a cloud camera. The camera is destroyed on every
     * path that does not throw. Returns the channel count, the failing create or connect code, or
     * -1 on exception.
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
     * Leaves the shared session connected. Returns the CameraConnect code when it is not 1.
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
     * Returns null when create or connect fails. On success the session is left connected.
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
     * Returns 0 without querying the device when PCameraVersion is already known (not -1).
     * Otherwise it fetches DevInfo and caches usDevVerNo in PCameraVersion, so later version
     * checks skip the round trip.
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
     * Newstreamparser must be non-null here. The camera is disconnected and destroyed whatever the
     * outcome; the result is null on any failure.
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
     * Creates Newstreamparser lazily and destroys the camera afterwards. Returns -1 on exception,
     * 0 if creation failed, else the connect or query result.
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
                // Marks that the session connected but the version stayed unknown, as distinct
                // from the state codes of a failed connect.
                code = -99999999;
            }
        } else {
            code = PlayCoreGetCameraPlayerState(ret);
        }
        // With needRequestResult set, every failure returns a response carrying the error code.
        // Without it, failures return null.
        if (needRequestResult) {
            FaceContrastRecordResponse response = new FaceContrastRecordResponse();
            response.ret = code;
            return response;
        }
        return null;
    }

    public TDevIpInfo CameraGetIpConfig(String devId, String userName, String userPwd) {
        if (PlayerClient_RTS_CreateCameraOfCloud(getVendorId(devId), devId, userName, userPwd, 0, 1) != 0) {
            LogOut.f("CameraGetWIFIConfig CreateCamera success....");
            long result = Newstreamparser.Camera_Connect();
            // Any nonzero connect result counts as connected here, unlike the positive-only checks
            // elsewhere.
            if (result != 0) {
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
     * Same mapping as CameraDownloadNewVersion: 1 runs the query, 0 becomes -1, and other codes
     * are returned as-is.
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
     * Same lifecycle as CameraGetEmailConfig: create, connect, query, disconnect, then always
     * destroy.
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


}
