/*
 * Holds the numeric codes shared by the player classes: push message kinds, user permission
 * points, video resolutions, device-tree node and connection kinds, client connection states,
 * vendor ids, alarm settings, PTZ directions, cleaning modes and JSON function ids. Every field is
 * public static but not final, so none is a compile-time constant. They cannot be used as switch
 * case labels, and any code may reassign them. Most groups reuse small numbers such as 1, so a
 * value only has meaning next to the field or message it came from.
 */
package com.Player.Core;

public class Constants {

    public static String Version = "1.04";

    /**
     * Push message type codes run from 1 to 11, but no 8 is defined, so an incoming 8 matches none
     * of these fields.
     */
    public static int NPC_D_MPI_MON_PUSH_TYPE_CONFIG = 1;					// 配置信息推送(json结构)
    public static int NPC_D_MPI_MON_PUSH_TYPE_ORDER = 2;						// 命令信息推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_PROMPT = 3;					// 提示信息推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE = 4;		// 设备树不带设备状态的推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE = 5;		// 设备从设备树删除的推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP = 6;			// 设备删除用户自定义组权限时的推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM = 7;				// 设备告警推送
    public static int NPC_D_MPI_MON_PUSH_TYPE_REQU_REFRESH_DEVLIST = 9;				// 请求客户端刷新设备列表
    public static int NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED = 10;				// 用户密码更改
    public static int NPC_D_MPI_MON_PUSH_TYPE_ANNO_MSG = 11;					// 公告信息推送


    /****************************MPI 接口和推送消息定义 *********************************/
    public static int NPC_D_MPI_MON_USER_POP_ADD_CAMERA = 1;					// 增加设备权限定义
    /**
     * User permission points fall in two ranges. 1 to 4 cover adding, deleting and editing
     * devices, and 60 to 70 cover actions on a device.
     */
    public static int NPC_D_MPI_MON_USER_POP_DEL_CAMERA = 2;					// 删除设备权限定义
    public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM = 3;		// 允许或禁止修改设备连接参数的权限定义
    public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME = 4;			    //允许或禁止修改设备名称的权限定义

    /**
     * The second permission range starts at 60 and runs without gaps to 68 here. 69 and 70 are
     * declared further down, after the connection states.
     */
    public static int NPC_D_MPI_MON_USER_POP_TRY_DISABLE = 60;			//禁止试用权限
    public static int NPC_D_MPI_MON_USER_POP_REALPLAY = 61;				//预览权限定义
    public static int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD = 62;		//允许或禁用手动录像的权限定义
    public static int NPC_D_MPI_MON_USER_POP_PTZ = 63;					//PTZ控制权限
    public static int NPC_D_MPI_MON_USER_POP_BACKPLAY = 64;				//回放权限
    public static int NPC_D_MPI_MON_USER_POP_RECV_ALARM = 65;			//允许或禁止接收设备报警信息的权限定义
    public static int NPC_D_MPI_MON_USER_POP_DEV_EMP = 66;
    public static int NPC_D_MPI_MON_USER_POP_ARMING = 67;				//布防\撤防权限点
    public static int NPC_D_MPI_MON_USER_POP_VOC_TALK = 68;				//语音对讲权限



    // 用户组设备视频分辨率定义
    public static int   NPC_D_MON_VEDIO_RESOLUTION_1080P = 1;		// 1080P
    /**
     * Resolution codes run from 1 to 13 in the listed order, and no resolution uses 0.
     */
    public static int   NPC_D_MON_VEDIO_RESOLUTION_720P = 2;		// 720P
    public static int   NPC_D_MON_VEDIO_RESOLUTION_D1 = 3;			// D1
    public static int   NPC_D_MON_VEDIO_RESOLUTION_HD1 = 4;		// HD1
    public static int   NPC_D_MON_VEDIO_RESOLUTION_BCIF = 5;		// BCIF
    public static int   NPC_D_MON_VEDIO_RESOLUTION_CIF = 6;		    // CIF
    public static int   NPC_D_MON_VEDIO_RESOLUTION_QCIF = 7;		// QCIF
    public static int   NPC_D_MON_VEDIO_RESOLUTION_VGA = 8;		    // VGA
    public static int   NPC_D_MON_VEDIO_RESOLUTION_QVGA = 9;		// QVGA
    public static int   NPC_D_MON_VEDIO_RESOLUTION_SVCD = 10;		// SVCD
    public static int   NPC_D_MON_VEDIO_RESOLUTION_QQVGA = 11;		// QQVGA
    public static int   NPC_D_MON_VEDIO_RESOLUTION_SXVGA = 12;		// SXVGA
    public static int   NPC_D_MON_VEDIO_RESOLUTION_UXGA = 13;		// UXGA

    // 设备树节点类型
    public static int   NPC_D_MPI_MON_DEV_NODE_TYPE_DIR = 0;	// 目录节点
    /**
     * Device-tree node kinds start at 0 for a directory node, and 1 to 3 are device kinds.
     */
    public static int   NPC_D_MPI_MON_DEV_NODE_TYPE_DVR = 1;	// DVR设备
    public static int   NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA = 2;	// 混合IPC
    public static int   NPC_D_MPI_MON_DEV_NODE_TYPE_IPC = 3;	// IPC设备

    // 设备节点连接方式
    public static int   NPC_D_MPI_MON_DEV_NODE_CONNECT_DER = 0;
    /**
     * Node connection modes run from 0 to 2; 1 and 2 both describe a successful connection.
     */
    public static int   NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER = 1;	// 和服务器连接成功
    public static int   NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD = 2;	// 连接成功


    /******************************************************************************** *
     *  MPI 接口和推送消息定义
     ******************************************************************************** */

    public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT = 0;			//尚未连接

    /**
     * States 0 to 3 follow connecting and then logging in, and 4 is the disconnected state. A test
     * such as state >= LOGIN_OK would also accept a disconnect.
     */
    public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING = 1;			//正在连接
    public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK = 2;			//已经连接成功
    public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK = 3;			//登录已经成功
    public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT = 4;			//网络断开


    /**
     * These two values continue the 60-based permission range declared above.
     */
    public static int NPC_D_MPI_MON_USER_POP_LOCAL_RECORD = 69;				//本地录像
    public static int NPC_D_MPI_MON_USER_POP_LOCAL_PHOTO = 70;				//本地抓图


    /**
     * Vendor ids 1001 to 1013 form one consecutive block that includes the RTSP, HTTP, SIP and
     * RTMP services. From 2010 to 2180 the ids step by 10, and 2011 is the only one off that step.
     * PlayerDownFileCore.getVendorId only ever picks UMSP (1009) or HZXM (2060).
     */
    public static int NPC_D_MON_VENDOR_ID_NSPB = 1001;
    public static int NPC_D_MON_VENDOR_ID_NSPX = 1002;
    public static int NPC_D_MON_VENDOR_ID_NSPJ = 1003;
    public static int NPC_D_MON_VENDOR_ID_OWSP = 1004;
    public static int NPC_D_MON_VENDOR_ID_HKSP = 1005;
    public static int NPC_D_MON_VENDOR_ID_FCAM = 1006;
    public static int NPC_D_MON_VENDOR_ID_HMCP = 1007;
    public static int NPC_D_MON_VENDOR_ID_HDTP = 1008;
    public static int NPC_D_MON_VENDOR_ID_UMSP = 1009;
    public static int NPC_D_MON_VENDOR_ID_RTSP = 1010;//	rtsp服务
    public static int NPC_D_MON_VENDOR_ID_HTTP = 1011;// 	http mjpeg服务，包括camera，phone，pda
    public static int NPC_D_MON_VENDOR_ID_SIP  = 1012;// 	sip服务
    public static int NPC_D_MON_VENDOR_ID_RTMP = 1013;// 	RTMP
    public static int NPC_D_MON_VENDOR_ID_HZHK = 2010;
    public static int NPC_D_MON_VENDOR_ID_HKPU = 2011;
    public static int NPC_D_MON_VENDOR_ID_HZDH = 2020;
    public static int NPC_D_MON_VENDOR_ID_SZRM = 2030;
    public static int NPC_D_MON_VENDOR_ID_SZHH = 2040;
    public static int NPC_D_MON_VENDOR_ID_SZHB = 2050;
    public static int NPC_D_MON_VENDOR_ID_HZXM = 2060;
    public static int NPC_D_MON_VENDOR_ID_ZSLB = 2070;
    public static int NPC_D_MON_VENDOR_ID_CDSB = 2080;
    public static int NPC_D_MON_VENDOR_ID_SHHW = 2090;
    public static int NPC_D_MON_VENDOR_ID_JSLP = 2100;
    public static int NPC_D_MON_VENDOR_ID_SHTL = 2110;
    public static int NPC_D_MON_VENDOR_ID_SZLC = 2120;
    public static int NPC_D_MON_VENDOR_ID_WST  = 2130;
    public static int NPC_D_MON_VENDOR_ID_GZQH = 2140;
    public static int NPC_D_MON_VENDOR_ID_ALRS = 2150;
    public static int NPC_D_MON_VENDOR_ID_GZJK = 2160;
    public static int NPC_D_MON_VENDOR_ID_SZQH = 2170;
    public static int NPC_D_MON_VENDOR_ID_HHWS = 2180;



/**********************************************************************************/
    /*******报警类型*******/
   public static int NPC_D_MON_ALARM_TYPE_DEV_FAULT = 1;   //设备故障
   /**
    * Alarm kinds run from 1 to 5, and the same numbers mean other things in the notify, action and
    * control groups below.
    */
   public static int  NPC_D_MON_ALARM_TYPE_MOTION = 2;     // 移动侦测
   public static int  NPC_D_MON_ALARM_TYPE_VIDEO_BLIND = 3;// 视频遮挡
   public static int NPC_D_MON_ALARM_TYPE_VIDEO_LOSS = 4;  //视频丢失
    public static int  NPC_D_MON_ALARM_TYPE_PROBE =   5;     //防拆

    /************报警通知方式定义************/
   public static int  NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 1; // 手机推送
   /**
    * Notification channels run from 1 to 3.
    */
   public static int  NPC_D_MON_ALARM_NOTIFY_TYPE_SMS = 2;         // 短信通知
   public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL  = 3;        // 邮件通知

   /***********报警动作定义**************/
    public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO = 1;           // 拍照
    /**
     * Alarm actions run from 1 to 3.
     */
    public static int  NPC_D_MON_ALARM_ACTION_TYPE_VIDEO  = 2;         // 录像
    public static int  NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 3;            //预置转向

    /****报警控制定义***********/
    public static int NPC_D_MON_ALARM_CTRL_ARM_PAUSE = 1;
    /**
     * Control codes come in pairs: an odd value pauses and the next even value resumes the same
     * target. ARM uses 1 and 2, NFT uses 3 and 4, and ACT uses 5 and 6.
     */
    public static int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 2;
    public static int  NPC_D_MON_ALARM_CTRL_NFT_PAUSE  = 3;
    public static int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 4;
    public static int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 5;
    public static int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 6;


    /**
     * RESET is 2 and RESTART is 1, the reverse of their declaration order, so match on the value
     * and not on the position.
     */
    public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET = 2 ;
    public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART = 1;

    /**
     * Storage codes: 1 queries and 2 formats.
     */
    public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY = 1;
    public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING = 2;

    /*******************云台转动方向****************************/
    public static int   NPC_D_DPS_CUSTOM_NI_Direction_UP = 1;//向上
    /**
     * Directions 1 to 4 move and 5 stops, and no direction uses 0.
     */
    public static int   NPC_D_DPS_CUSTOM_NI_Direction_DOWN = 2;//向下
    public static int   NPC_D_DPS_CUSTOM_NI_Direction_LEFT = 3;//向左
    public static int   NPC_D_DPS_CUSTOM_NI_Direction_RIGHT = 4;//向右
    public static int   NPC_D_DPS_CUSTOM_NI_Direction_STOP = 5;//停止

    /*******************清扫模式定义****************************/
    public static int   NPC_D_DPS_CUSTOM_NI_MODEL_SPOT = 1;             // 定点模式
    /**
     * Cleaning modes are sparse, only 1, 2, 6, 10 and 11. Codes 3 to 5 and 7 to 9 match no field
     * here.
     */
    public static int   NPC_D_DPS_CUSTOM_NI_MODEL_AUTO = 2;             // 自动模式
    public static int   NPC_D_DPS_CUSTOM_NI_MODEL_STOP = 6;             // 停止清扫
    public static int   NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION = 10;  // 返回充电
    public static int   NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP = 11;           // 休眠



    /********************JSON命令定义*********************************/
    public static int   NPC_D_DPS_JSON_FUNCID_SUPPORT_LIST = 1;	// 获取（扩展功能提供）列表
    /**
     * JSON function ids run from 1 to 11 without gaps. Several of them serve both setting and
     * getting, as their notes say.
     */
    public static int   NPC_D_DPS_JSON_FUNCID_DEV_CODEC = 2;	// 设置|获取（获取音视频码率支持列表）
    public static int   NPC_D_DPS_JSON_FUNCID_DEV_IP = 3;	    // 获取（获取IP地址相关）
    public static int   NPC_D_DPS_JSON_FUNCID_DEV_WIFI = 4;		// 获取（获取wifi设置or连接状态）
    public static int   NPC_D_DPS_JSON_FUNCID_GET_WIFIAP_LIST = 5; // 获取（获取当前wifi列表）
    public static int   NPC_D_DPS_JSON_FUNCID_DEV_ALARM = 6;	// 报警设置|（扩展：报警邮件）
    public static int   NPC_D_DPS_JSON_FUNCID_DEV_INFO = 7;		// 获取（获取固件版本号相关设备信息）
    public static int   NPC_D_DPS_JSON_FUNCID_RECORD_PLAY = 8;	// 设置|获取（录像回放）

    public static int   NPC_D_DPS_JSON_FUNCID_STORAGE = 9;		// 存储设置（扩展：sdcard存储信息等查询、格式化）
    public static int   NPC_D_DPS_JSON_FUNCID_COLOR = 10;		// 色彩设置
    public static int   NPC_D_DPS_JSON_FUNCID_MANAGEMENT= 11; 	// 设备管理
}
