/*
 * Searches a video device's stored recordings over a time range through a native UmProtocol
 * session, then lets the caller step through the matching files. Every QueryFile overload first
 * tears down any earlier session, builds a new UmProtocol, applies a stored timeout, creates the
 * camera from a device ID, a cloud server node or an address, connects, runs the file query and
 * moves the result cursor to its first entry. The session and the result list handle are kept in
 * fields that GetNextRecFile, GetNextRecFileDate and Release read. So a QueryFile call must come
 * before iteration, and Release frees the handle and the session.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.UmProtocol;

public class PlayerQueryFile {
    //移动录像文件查询的过滤等条件
    public static int NPC_D_MON_FILE_TYPE_ALL = 0x0;//全部文件，包括视频、图片
    public static int NPC_D_MON_FILE_TYPE_RECORD = 0x1;//录像文件类型
    public static int NPC_D_MON_FILE_TYPE_PICTRUE = 0x2;//图片文件类型


    //移动录像文件创建模式
    public static int NPC_D_MON_FILE_CREATE_MODE_ALL = 0x0;//全部
    public static int NPC_D_MON_FILE_CREATE_MODE_ALARM = 0x1;//报警录像时创建的文件
    public static int NPC_D_MON_FILE_CREATE_MODE_MANUAL = 0x2;//手动录像时创建的文件
    public static int NPC_D_MON_FILE_CREATE_MODE_TIMER = 0x3;//定时录像时创建的文件

    //移动录像文件报警录像时创建的文件事件
    public static int NPC_D_MON_ALARM_EVENT_ALL = 0x0;//全部报警事件
    public static int NPC_D_MON_ALARM_EVENT_FAULT = 0x1;//故障
    public static int NPC_D_MON_ALARM_EVENT_MOTION = 0x2;//移动侦测
    public static int NPC_D_MON_ALARM_EVENT_VIDEO_BLIND = 0x3;//视频遮挡
    public static int NPC_D_MON_ALARM_EVENT_VIDEO_LOSS = 0x4;//视频丢失
    public static int NPC_D_MON_ALARM_EVENT_PROBE = 0x5;//传感器
    public static int NPC_D_MON_ALARM_EVENT_PIR = 0x6;//红外触发
    public static int NPC_D_MON_ALARM_EVENT_DOORBELL = 0x7;//门铃触发
    public static int NPC_D_MON_ALARM_EVENT_HDD_ERROR = 0x8;//硬盘错误
    public static int NPC_D_MON_ALARM_EVENT_HDD_FULL = 0x9;//硬盘满
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE = 0xa;//拌线入侵
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION = 0xb;//禁区入侵
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN = 0xc;// 进入禁区
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT = 0xd;// 离开禁区
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET = 0xe;//物品遗留
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP = 0xf;//物品遗失

    public String DeviceNo;

    /**
     * Holds the current native session, or null before the first query and after Release.
     */
    public UmProtocol Newstreamparser = null;
    /**
     * A value of 0 means no file list is held, so it is never passed to CameraFileListRelease.
     */
    long fileListHandle = 0;

    /**
     * A value of -1 means unset, because only values of 0 or more are passed to RTSSetPlayTimeout.
     */
    private int playTimeout = -1;


    public TVideoFile GetNextRecFile() {
        // Returns null both when no session exists and when the list is exhausted, so callers
        // cannot tell these cases apart. The cursor advances inside the native list, so repeated
        // calls walk the results that MoveFirst began.
        if (Newstreamparser == null) return null;
        TVideoFile fd = null;
        fd=Newstreamparser.Camera_GetNextFile(fileListHandle);
        if(fd!=null)
        {
            LogOut.d("GetNextRecFile","GetNextRecFile:"+ fd.toString());
        }else
            LogOut.d("GetNextRecFile","GetNextRecFile:结束");
        return fd;
    }
    public TVideoFile GetNextRecFileDate() {
        if (Newstreamparser == null) return null;
        TVideoFile fd = null;
        // Same as GetNextRecFile but reads through Camera_GetNextFileDate on the same handle, so
        // mixing the two calls shares one cursor.
        fd=Newstreamparser.Camera_GetNextFileDate(fileListHandle);
        if(fd!=null)
        {
            LogOut.d("GetNextRecFile","GetNextRecFile:"+ fd.toString());
        }else
            LogOut.d("GetNextRecFile","GetNextRecFile:结束");
        return fd;
    }
    public void InitParam(String deviceID) {
        // Only stores the ID, and the device-ID QueryFile overwrites it with its own argument
        // anyway.
        this.DeviceNo = deviceID;
    }

    public long QueryFile(String deviceID, int nFileType, Date_Time timeStart, Date_Time timeStop,
                          int alarmEventType, int createMode, int channel) {
        DeviceNo = deviceID;


        // Frees the old list before stopping, disconnecting and destroying the old session, the
        // same order Release uses. The field is then replaced rather than cleared.
        if(Newstreamparser != null){
            if (fileListHandle != 0)
                Newstreamparser.CameraFileListRelease(fileListHandle);
            fileListHandle = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera();
        }
        Newstreamparser = new UmProtocol();
        if(playTimeout >= 0) {
            Newstreamparser.RTSSetPlayTimeout(playTimeout);
        }
        // A result of 0 means creation failed. The new object stays in the field, so a later
        // Release still calls stop, disconnect and destroy on it.
        if (Newstreamparser.Create_Camera(DeviceNo) == 0) {
            Log.e("CreateCamera", "CreateCamera fail....");
            return -1;
        }
        Log.e("CreateCamera", "CreateCamera success....");
        // Any connect result other than 1 is handed back unchanged, so callers get 1 for success,
        // -1 for a create or query failure, or the raw connect code.
        long nRet = Newstreamparser.Camera_Connect();
        if (nRet != 1) {
            return nRet;
        }
        //查询通道信息
        TDevNodeInfor TTDevNodeInfor =  Newstreamparser.CameraQueryChInfo();
        if(TTDevNodeInfor == null)
        {
            Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
            return -1;
        }
        Log.e("CameraQueryChInfo", "CameraQueryChInfo success...."+TTDevNodeInfor.iChNo);
        // The channel number reported by CameraQueryChInfo goes in the channel slot, while the
        // caller's channel argument fills the last parameter.
        fileListHandle = Newstreamparser.CameraQueryFile(timeStart,timeStop,TTDevNodeInfor.iChNo,nFileType,
                    alarmEventType,createMode,channel);
        if ( fileListHandle  == 0) {
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...."+fileListHandle);
            return -1;
        } else {
            // The MoveFirst result is only logged, so the method returns 1 even if positioning
            // fails.
            int nRetMoveFirst = Newstreamparser.CameraFileListMoveFirst(fileListHandle);
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + fileListHandle+",Camera_SearchMoveFirst:"+nRetMoveFirst);

        }

        return 1;
    }

    public void RTSSetWaitMediaStreamTimeout(int timeoutMs) {
        // Only stored here. It affects sessions made by later QueryFile calls, not one already
        // open.
        playTimeout = timeoutMs;
    }

    public void Release() {
        if (Newstreamparser == null) return;
        if (fileListHandle != 0)
            Newstreamparser.CameraFileListRelease(fileListHandle);

        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();

        Newstreamparser.DestroyCamera();
        // Clearing both fields makes a second Release a no-op and makes the GetNext methods return
        // null.
        Newstreamparser = null;
        fileListHandle = 0;
    }

    public long QueryFile(String ServerNode, String User, String Password,
                          int VendorID, int nFileType, Date_Time timeStart, Date_Time timeStop,
                          int alarmEventType, int createMode, int channel) {
        if(Newstreamparser!=null)
        {
            if (fileListHandle != 0)
                Newstreamparser.CameraFileListRelease(fileListHandle);
            fileListHandle = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera();
        }
        Newstreamparser = new UmProtocol();
        if(playTimeout >= 0) {
            Newstreamparser.RTSSetPlayTimeout(playTimeout);
        }

        int nTempVendorID = Constants.NPC_D_MON_VENDOR_ID_UMSP;
        //判断私有云
        if ( ServerNode.length() <= 2 ) return -1;
        // Checking the four casings makes the "xm" prefix test case-insensitive, switching the
        // internal vendor from UMSP to HZXM. The caller's VendorID is still passed separately.
        if (ServerNode.substring(0,2).contains("xm")
             || ServerNode.substring(0,2).contains("XM")
             || ServerNode.substring(0,2).contains("Xm")
             || ServerNode.substring(0,2).contains("xM"))
        {
            nTempVendorID = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }

        if ( Newstreamparser.RTS_CreateCameraOfCloud(nTempVendorID, ServerNode, User, Password, VendorID, nFileType) == 0 ) {
            Log.e("CreateCamera", "CreateCamera fail....");
            return -1;
        }

        Log.e("CreateCamera", "CreateCamera success....");
        long ret = Newstreamparser.Camera_Connect();
        if (ret != 1)
            return ret;
        Log.e("Camera_Connect", "Camera_Connect success....");

        // The cloud path skips the channel-info query and passes 0 as the channel number.
        fileListHandle = Newstreamparser.CameraQueryFile(timeStart,timeStop,0,nFileType,
                alarmEventType,createMode,channel);
        if ( fileListHandle  == 0)
        {
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...."+fileListHandle);
            return -1;
        }
        else
        {
            int nRetMoveFirst = Newstreamparser.CameraFileListMoveFirst(fileListHandle);
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...."+fileListHandle+",Camera_SearchMoveFirst:"+nRetMoveFirst);

        }

        return 1;
    }
    public long QueryFile(int VendorId, String ServerNode,int ServerPort, String User, String Password, int channel,
                          int nFileType, Date_Time timeStart, Date_Time timeStop,
                          int alarmEventType, int createMode, int recordType) {
        if(Newstreamparser!=null)
        {
            if (fileListHandle != 0)
                Newstreamparser.CameraFileListRelease(fileListHandle);
            fileListHandle = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera();
        }
        Newstreamparser = new UmProtocol();
        if(playTimeout >= 0) {
            Newstreamparser.RTSSetPlayTimeout(playTimeout);
        }
        if ( Newstreamparser.RTS_CreateCameraOfAddr(VendorId, ServerNode, ServerPort ,User, Password, channel, nFileType) == 0 ) {
            Log.e("CreateCamera", "CreateCamera fail....");
            return -1;
        }

        Log.e("CreateCamera", "CreateCamera success....");
        long ret = Newstreamparser.Camera_Connect();
        if (ret != 1)
            return ret;
        Log.e("Camera_Connect", "Camera_Connect success....");

        // The address path uses the caller's channel directly, and recordType fills the last
        // parameter that the other overloads fill with channel.
        fileListHandle = Newstreamparser.CameraQueryFile(timeStart,timeStop,channel,nFileType,
                alarmEventType,createMode,recordType);
        if ( fileListHandle  == 0)
        {
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...."+fileListHandle);
            return -1;
        }
        else
        {
            int nRetMoveFirst = Newstreamparser.CameraFileListMoveFirst(fileListHandle);
            Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...."+fileListHandle+",Camera_SearchMoveFirst:"+nRetMoveFirst);

        }

        return 1;
    }
}
