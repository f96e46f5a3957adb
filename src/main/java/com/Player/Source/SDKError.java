/*
 * Gathers the int codes the player SDK uses: connection, decoding and login errors; server and
 * account error codes; player states; and alarm, permission and push type values. Groups reuse the
 * same numbers. For example, -7 is both Unknow and MERR_OPEN, and -1 is both MERR_PARAM and
 * NET_LOGIN_ERROR_PASSWORD. So a value means something only alongside the call or message that
 * returned it. Every member is a static final int, so each can serve as a switch case label, but
 * two equal constants in one switch do not compile.
 */
package com.Player.Source;

//定义MsgCallBack消息
public class SDKError {

	/**
	 * Session-level refusals run from -12 to -17, below the general network codes that follow.
	 */
	public static final int NosupportDevice_ERROR         = -12;
	public static final int Beyondmaxchannels_ERROR       = -13;
	public static final int Statue_MAXUSER_ERROR          = -14;
	public static final int Statue_RecordFileOver         = -15;
	public static final int Statue_HavenoRight_ERROR      = -16;
	public static final int Statue_DeviceIsNotOnLine      = -17;

	public static final int Exception_ERROR               = -11;
	public static final int NET_NODATA_ERROR              = -10;
	/**
	 * NET_ERROR at -9 has the same value as MERR_SEEK in the decoding group.
	 */
	public static final int NET_ERROR                     = -9;
	public static final int Unknow                        = -7;
	/**
	 * MERR_EOF lies far outside every other negative range here, so it matches no other code in
	 * this class.
	 */
	public static final int MERR_EOF                      = -65535;
	//解码相关错误
	public static final int MERR_PARAM                 = -1;
	/**
	 * Decoding errors count down from -1; the login group below reuses -1 to -6.
	 */
	public static final int MERR_ALLOC                 = -2;
	public static final int MERR_SIZE                  = -3;
	public static final int MERR_DECODE                = -4;
	public static final int MERR_ENCODE                = -5;
	public static final int MERR_SWR                   = -6;  //音频格式错误

	/**
	 * MERR_OPEN to MERR_SEEK continue to -9, equal in turn to Unknow, NET_Protocal_Error and
	 * NET_ERROR.
	 */
	public static final int MERR_OPEN                  = -7;
	public static final int MERR_READ                  = -8;
	public static final int MERR_SEEK                  = -9;



//登陆相关错误
    public static final int NET_LOGIN_ERROR_PASSWORD      =  -1;
	/**
	 * Login failures reuse -1 to -6, so they must be read apart from decoding results.
	 */
	public static final int NET_LOGIN_ERROR_USER          =  -2;
	public static final int NET_LOGIN_ERROR_TIMEOUT       =  -3;
	public static final int NET_LOGIN_ERROR_RELOGGIN      =  -4;
	public static final int NET_LOGIN_ERROR_LOCKED        =  -5;
	public static final int NET_LOGIN_ERROR_BUSY          =  -6;
	/**
	 * -7 is skipped in the login group, and -8 equals MERR_READ.
	 */
	public static final int NET_Protocal_Error            =  -8;
	
	
	/**
	 * Server-side codes are positive: 1 to 15 for system and call failures, then 103 to 129 for
	 * connection, playback and account states.
	 */
	public static final int NPC_D_MPI_MON_ERROR_SYS_ERROR                     =  1;            //系统错误
	public static final int NPC_D_MPI_MON_ERROR_CONNECT_FAIL                  =  2;            //bs连接失败
	public static final int NPC_D_MPI_MON_ERROR_DBACCESS_FAIL                 =  3;            //数据库访问错误
	public static final int NPC_D_MPI_MON_ERROR_ALLOC_RES_FAIL                =  4;            //资源分配错误
	public static final int NPC_D_MPI_MON_ERROR_INNER_OP_FAIL                 =  5;            //内部操作错误（数据编解码错误等）
	public static final int NPC_D_MPI_MON_ERROR_EXEC_ORDER_CALL_FAIL          =  6;            //调用相关业务过程返回错误
	public static final int NPC_D_MPI_MON_ERROR_EXEC_ORDER_RET_FAIL           =  7;            //调用相关过程返回失败
	public static final int NPC_D_MPI_MON_ERROR_FILE_NONENTITY                =  8;            //文件不存在或空文件
	public static final int NPC_D_MPI_MON_ERROR_OTHER_FAIL                    =  9;            //其他错误
	public static final int NPC_D_MPI_MON_ERROR_NET_ERROR                     =  10;           //网络连接错误
	public static final int NPC_D_MPI_MON_ERROR_REDIRECT                      =  11;           //重定向到其他服务器，错误字符串包含重定向Server地址，Userid
	public static final int NPC_D_MPI_MON_ERROR_PARAM_ERROR                   =  12;           //输入参数错误
	public static final int NPC_D_MPI_MON_ERROR_ERROR_FUNCID                  =  13;           //错误的功能ID
	public static final int NPC_D_MPI_MON_ERROR_MSG_PAST_TIME                 =  14;           //消息过期
	public static final int NPC_D_MPI_MON_ERROR_SYS_NO_GRANT                  =  15;           //系统无授权
	/**
	 * Numbering jumps from 15 to 103, and nothing between them is defined here.
	 */
	public static final int NPC_D_MPI_MON_ERROR_USER_PWD_ERROR                =  103;          //密码错误
	public static final int NPC_D_MPI_MON_ERROR_CONNECTING                    =  104;          //正在连接
	public static final int NPC_D_MPI_MON_ERROR_CONNECTED                     =  105;          //已经连接
	public static final int NPC_D_MPI_MON_ERROR_PLAY_FAIL                     =  106;          //播放失败
	public static final int NPC_D_MPI_MON_ERROR_NO_CONNECT_CAMERA             =  107;          //没有连接摄像机
	public static final int NPC_D_MPI_MON_ERROR_PLAYING                       =  108;          //正在播放
	public static final int NPC_D_MPI_MON_ERROR_NO_PLAY                       =  109;          //没有播放视频
	public static final int NPC_D_MPI_MON_ERROR_NONSUP_VENDOR                 =  110;          //不支持摄像机的厂商
	public static final int NPC_D_MPI_MON_ERROR_REJECT_ACCESS                 =  111;          //客户端连接被拒绝，拒绝原因是无授权、过期等错误
	public static final int NPC_D_MPI_MON_ERROR_CAMERA_OFFLINE                =  112;          //摄像机离线
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_LOGINED               =  113;          //p2p帐号已经登录
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_HAVE_EXPIRED          =  114;          //p2p帐号已经过期
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_NO_ACTIVE             =  115;          //p2p帐号没有激活
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_DEBT_STOP             =  116;          //p2p帐号欠费停机
	public static final int NPC_D_MPI_MON_ERROR_USER_EXIST                    =  117;          //p2p员工帐号已经存在
	public static final int NPC_D_MPI_MON_ERROR_NOT_ALLOW_REG_NOPERM          =  118;          //无权限注册为员工帐号
	public static final int NPC_D_MPI_MON_ERROR_NOT_ALLOW_REG_ATBLACK         =  119;          //注册为员工帐号时，IP在黑名单中
	public static final int NPC_D_MPI_MON_ERROR_SECCODE_HAVE_EXPIRED          =  120;          //安全码已经过期
	public static final int NPC_D_MPI_MON_ERROR_SECCODE_ERROR                 =  121;          //安全码不对，错误
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_EXIST                 =  122;          //账号已经存在
	public static final int NPC_D_MPI_MON_ERROR_NO_IDLE_STREAMSERVER          =  123;          //无空闲码流服务器
	public static final int NPC_D_MPI_MON_ERROR_USER_NO_LOGIN                 =  124;          //员工未登录
	public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_LEN_ERROR             =  125;          //P2P帐号长度错误，必须12位
	public static final int NPC_D_MPI_MON_ERROR_EMP_ACC_USERID_NOT_EXIST      =  126;          //员工帐号不存在
	public static final int NPC_D_MPI_MON_ERROR_IPADDR_BAN_LOGIN              =  127;          //IP地址被禁止登陆
	public static final int NPC_D_MPI_MON_ERROR_CLIENTID_NOT_ALLOW_LOGIN      =  128;          //客户端id被禁止登陆
	public static final int NPC_D_MPI_MON_ERROR_TIMESECT_NOT_ALLOW_CAMERA     =  129;          //摄像机在此时间段被禁止登陆
	/**
	 * The user-name and password codes are negative, unlike the rest of this block, and do not
	 * collide with the small negative groups above.
	 */
	public static final int NPC_D_MPI_MON_ERROR_USERID_ERROR                  =  -101;         //用户名错误

	public static final int NPC_D_MPI_MON_ERROR_USERPWD_ERROR                 =  -102;          //用户密码错误


	/**
	 * Player states run from 0 to 7, with Statue_Ready at 0 listed last;
	 * SourceInterface.GetSourceState documents its return value as one of these.
	 */
	public static final int Statue_PLAYING=1;
	public static final int Statue_STOP=2;
	public static final int Statue_ConnectFail=3;
	public static final int Statue_ConnectingServer=4;
	public static final int Statue_ConnectingSucess=5;
	public static final int Statue_Pause=6;//暂停
	public static final int Statue_WaitBuffer=7;
	public static final int Statue_Ready=0;
	
	/**
	 * Alarm types, notify types and action types each restart at 1, so the kind of value must be
	 * known before comparing.
	 */
	public static final int NPC_D_MON_ALARM_TYPE_DEV_FAULT              =1;  //设备本身故障报警
	public static final int NPC_D_MON_ALARM_TYPE_MOTION                 =2;  //设备运动检测报警
	public static final int NPC_D_MON_ALARM_TYPE_VIDEO_BLIND            =3;  //视频信号遮挡报警
	public static final int NPC_D_MON_ALARM_TYPE_VIDEO_LOSS             =4;  //视频信号丢失报警


	public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH      =1;  //电话提醒（推送提醒）
	public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS             =2;  //短信提醒
	public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL           =3;  //email提醒


	/**
	 * Control commands come in pairs: an odd value pauses a function and the next even value
	 * resumes the same one.
	 */
	public static final int NPC_D_MON_ALARM_CTRL_ARM_PAUSE              =1;  //布防功能暂停
	public static final int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE           =2;  //布防功能继续

	public static final int NPC_D_MON_ALARM_CTRL_NFT_PAUSE              =3;  //通知功能暂停
	public static final int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE           =4;  //通知功能继续

	public static final int NPC_D_MON_ALARM_CTRL_ACT_PAUSE              =5;  //报警动作暂停
	public static final int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE           =6;  //报警动作继续

	public static final int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO           =1;  //报警发生时拍摄图像保存，保存遮数由拍摄参数决定
	public static final int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO           =2;  //报警发生时发生并保存视频
	public static final int NPC_D_MON_ALARM_ACTION_TYPE_PTZ             =3;  //执行预置点定位及其它云台动作

	/**
	 * Permission ids are 1 to 4 for device changes and 60 to 65 for viewing and control. The
	 * permission-list comment in TAccepterUser joins such values with ##, as in 1##2##62.
	 */
	public static final int NPC_D_MPI_MON_USER_POP_ADD_CAMERA  =1;    //添加设备
	public static final int NPC_D_MPI_MON_USER_POP_DEL_CAMERA  =2;    //删除设备
	public static final int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM  =3;    //修改设备连接参数
	public static final int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME =4;    //修改设备名称（视频源名称）
	public static final int NPC_D_MPI_MON_USER_POP_TRY_DISABLE  =60;    //是否允许预览
	public static final int NPC_D_MPI_MON_USER_POP_REALPLAY   =61;    //实时预览
	public static final int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD   =62;   //手动录像


	public static final int NPC_D_MPI_MON_USER_POP_PTZ    =63;   //云台控制
	public static final int NPC_D_MPI_MON_USER_POP_BACKPLAY     =64; //回放
	public static final int NPC_D_MPI_MON_USER_POP_RECV_ALARM      =65;   //接受报警


	/**
	 * Push message types run from 1 to 6 with no gaps.
	 */
	public static final int NPC_D_MPI_MON_PUSH_TYPE_CONFIG      =1;
	public static final int NPC_D_MPI_MON_PUSH_TYPE_ORDER       =2;
	public static final int NPC_D_MPI_MON_PUSH_TYPE_PROMPT      =3;
	public static final int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE  =4;
	public static final int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE     =5;
    public static final int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP       =6;



}
