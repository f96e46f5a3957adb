package com.Player.Core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevChlidChannel;
import com.Player.Core.CoustomFun.Entity.DevChlidCommand;
import com.Player.Core.CoustomFun.Entity.DevCodeConfig;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Entity.DevRemoteRecord;
import com.Player.Core.CoustomFun.Entity.DevResponse;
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
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TFoodInfo;
import com.alibaba.fastjson.JSON;
import com.stream.UmProtocol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Thin client over the native UmProtocol instance in Newstreamparser, which must be set before any
 * method that uses it is called. The device getters and setters share one shape: build a request,
 * serialise it to JSON, send it as COUSTOM_FUNC_COMMAND through CallCustomFuncExEx, then parse the
 * reply. A transport failure or a parse exception returns a fresh response object with Result set
 * to RESPONSE_FAIL, so callers should test Result.
 */
public class PlayerClient {
    /**
     * Static, so every PlayerClient shares one ClientID. The preSchool list calls below all send
     * whatever value was stored last.
     */
    public static long ClientID;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;
    public UmProtocol Newstreamparser = null;
    private int loginState = 0;
    private String password;
    /**
     * STORAGE_MESSAGE with child STORAGE_GET_INFO reads storage details. The same operation with
     * child STORAGE_FORMAT, in setDeviceStorageFormat, formats the storage instead, so the Child
     * value selects the action.
     */
    public GetStorageInfoResponse getDeviceStorageInfo(String conn_parm) {
        GetStorageInfoRequest req = new GetStorageInfoRequest();
        req.Operation = DevOpCodeDef.STORAGE_MESSAGE;
        req.Request_Type = DevOpCodeDef.OP_CODE_GET;
        req.Value = new DevChlidCommand();
        // Value has to be created before Child is set. This request does not rely on a constructor
        // default.
        req.Value.Child = DevOpCodeDef.STORAGE_GET_INFO;
        String args = req.toJsonString();
        // getBytes uses the platform default charset, which is UTF-8 on Android, so the JSON is
        // sent as UTF-8.
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetStorageInfoResponse response = new GetStorageInfoResponse();
        // ret is dereferenced without a null check, so CallCustomFuncExEx must always return a
        // DevResponse.
        if (ret.ret == DevOpCodeDef.RESPONSE_SUCCESS) {
            try {
                // On success the parsed object replaces the default one, so no field set on the
                // default survives.
                response = JSON.parseObject(ret.responseJson, GetStorageInfoResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }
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
     * ugid is copied unchanged into the request value. Apart from it, the request matches the
     * other getters.
     */
    public GetUpdateProcessResponse getDeviceUpdateProcess(String conn_parm, int ugid) {
        GetUpdateProcessRequest cmdRequest = new GetUpdateProcessRequest();
        cmdRequest.Operation = DevOpCodeDef.GET_UPDATE_PROGRESS;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        cmdRequest.Value = new DevSetUpdateResult();
        // DevSetUpdateResult is used here only to carry ugid.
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
    public GetVideoImgConfigResponse getDeviceVideoImgConfig(String conn_parm, int channel) {
        GetVideoImgConfigRequest cmdRequest = new GetVideoImgConfigRequest();
        cmdRequest.Operation = DevOpCodeDef.IMAGE_MANAGEMENT;
        cmdRequest.Request_Type = DevOpCodeDef.OP_CODE_GET;
        cmdRequest.Value = new DevChlidChannel();
        cmdRequest.Value.Channel = channel;

        String args = cmdRequest.toJsonString();
        DevResponse ret = this.CallCustomFuncExEx(conn_parm, DevOpCodeDef.COUSTOM_FUNC_COMMAND, args.getBytes());
        GetVideoImgConfigResponse response = new GetVideoImgConfigResponse();
        // This relies on the GetVideoImgConfigResponse constructor creating Value. On success the
        // parsed object replaces this one, so the preset channel stays only in the failure result.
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
        Bitmap result = null;
        if (TextUtils.isEmpty(conn_parm)) {
            LogUtil.LOGD("conn_parm emputy");
        } else {
            // PCameraVersion is only read after CameraGetDevInfo has returned 0. A version of -1
            // skips the fetch, and the method returns null, as it does for an empty conn_parm.
            if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1) {
                byte[] data = null;
                // Devices up to version 532 use the older user image call
                if (Newstreamparser.PCameraVersion <= 532) {
                    data = Newstreamparser.CallCustomFuncGetUserImg(userimg);
                } else {
                    data = Newstreamparser.CallCustomFuncGetUserImg2(userimg);
                }

                // data may be empty if the device returns no image. The result then depends on
                // getBitmapFromByte.
                result = CommenUtil.getBitmapFromByte(data);
            }
        }
        return result;
    }

    /**
     * True only when the player state is exactly 2. Every other state, including errors, reads as
     * not played.
     */
    public boolean isPlayed() {
        boolean result = false;
        if (PlayCoreGetCameraPlayerState() == 2) {
            result = true;
        }
        return result;
    }
    public void initSearchDev() {
        // Newstreamparser must be non-null here, because no check is made.
        Newstreamparser.initSearchDev();
    }

    public boolean ping(String ipAddress) {
        String result = null;
        try {
            String ip = ipAddress;
            // One echo request ("-c 1"), with "-w" capping how long ping may run. The exit status
            // alone decides the result, and the printed output is used only for logging.
            Process p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "100", ip});
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // The output is read to the end before waitFor. If it were not drained, a full pipe
            // could stop ping from exiting.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            // Exit status 0 means a reply came back. Any other status, an IOException or an
            // interrupt returns false.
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
            // result exists only for this log line. The return value does not depend on it.
            Log.d("----result---", "result = " + result);
        }
        return false;
    }


    public TBabyInfo preSchoolGetBabyInfo() {
        // A new TBabyInfo is passed on every call, so results from earlier calls are never
        // overwritten.
        return Newstreamparser.preSchoolGetBabyInfo(ClientID, new TBabyInfo());
    }

    /**
     * Keyed by the static ClientID, not by a connection parameter.
     */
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
        // A new TFoodInfo is passed on every call, so earlier results are never overwritten.
        TFoodInfo foodInfo = Newstreamparser.preSchoolGetFoodListNext(foodID, new TFoodInfo());
        return foodInfo;
    }

    public int preSchoolGetFoodListRelease(long foodID) {
        int result = Newstreamparser.preSchoolGetFoodListRelease(foodID);
        return result;
    }

    /**
     * Builds its own UmProtocol rather than using Newstreamparser, so the snapshot gets a separate
     * connection for this device id. Returns 0 on success and -1 otherwise.
     */
    public int remoteSnapShot(String deviceId, TDevSnapShot snapShot) {
        UmProtocol client = new UmProtocol();
        // A non-zero handle means the camera was created, as the log below reports.
        long ret = client.Create_Camera(deviceId);
        if (ret != 0) {
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = client.Camera_Connect();
            if (ret > 0) {
                if (this.deviceGetVersionCallBack != null) {
                    // The version is reported as soon as the connection is up, before the snapshot
                    // is taken.
                    this.deviceGetVersionCallBack.onVersion(client.PCameraVersion);
                }
                LogOut.e("CreateCamera", "Camera_Connect success....");
                ret = client.remoteSnapShot(snapShot);
            } else {
                LogOut.e("CameraConnect", "Camera_Connect failed....");
            }
        }
        // Disconnect and destroy always run, including when create or connect failed, so the
        // temporary UmProtocol never outlives this call.
        client.Camera_Disconnect();
        client.RTS_DestroyCamera();
        // After this line ret can only be 0 or -1, so the cast to int below cannot truncate.
        if (ret != 0 || snapShot == null) {
            ret = -1;
        }
        return (int) ret;

    }

    /**
     * This is the only synchronized method. Concurrent initSmartSwitch calls on one client run one
     * at a time, but other methods on the same object can still run alongside them.
     */
    public synchronized int initSmartSwitch(String conn_parm, int state) {
        return Newstreamparser.initSmartSwitch(conn_parm, state);
    }
    public ComResponse setDeviceCodeConfig(String conn_parm, int channel, DevCodeConfig config) {
        SetCodeConfigRequest req = new SetCodeConfigRequest();
        req.Operation = DevOpCodeDef.CODE_CONFIG;
        req.Request_Type = DevOpCodeDef.OP_CODE_GET;
        // The caller's config object is put into the request itself. It is serialised on the next
        // line, so changes made to it after this call have no effect on what is sent.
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
        // Value is not assigned here, so this line relies on the request constructor having
        // created it.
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

    public SetRemoteRecordResponse setDeviceRemoteRecord(String conn_parm, int swtich) {
        SetRemoteRecordRequest req = new SetRemoteRecordRequest();
        req.Operation = DevOpCodeDef.REMOTE_RECORD;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        req.Value = new DevRemoteRecord();
        // The switch value is passed through unchanged in the request.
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
        // As in setDeviceRecovery, Value must already exist from the request constructor.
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
                response = JSON.parseObject(new String(CallCustomFuncData()), ComResponse.class);
            } catch (Exception e) {
                response.Result = DevOpCodeDef.RESPONSE_FAIL;

            }
        } else {
            response.Result = DevOpCodeDef.RESPONSE_FAIL;
        }
        return response;
    }

    public SetUpdateResponse setDeviceUpdate(String conn_parm, DevUpdateInfo info) {
        SetDeviceUpdateRequest req = new SetDeviceUpdateRequest();
        req.Operation = DevOpCodeDef.REQUEST_UPDATE;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        // info is sent as given. Any validation of its fields is left to the device.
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

    public ComResponse setDeviceVideoImgConfig(String conn_parm, DevVideoImg img) {
        SetVideoImgConfigRequest req = new SetVideoImgConfigRequest();
        req.Operation = DevOpCodeDef.STORAGE_MESSAGE;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        // img is serialised as given, including its channel.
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

    public ComResponse setDeviceWifiConfig(String conn_parm, DevWifi wifi) {
        SetWifiConfigRequest req = new SetWifiConfigRequest();
        req.Operation = DevOpCodeDef.WIRED_NET_CONFIG;
        req.Request_Type = DevOpCodeDef.OP_CODE_SET;
        // wifi is serialised as given.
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

}
