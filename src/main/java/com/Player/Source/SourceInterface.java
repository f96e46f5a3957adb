package com.Player.Source;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/**
 * Contract for a video source: one of the InitParam overloads first, then a Play variant, and Stop
 * to release data. Frames are pulled through GetNextVideoFrame and GetNextAudioFrame.
 */
public  interface   SourceInterface {

	/**
	 * Host and port form. The 510 overload reaches the device by ID instead. Both report status
	 * through the PlayerCore passed in.
	 */
	public boolean InitParam(int version,String sHostAddress, int sHostPort,String sUser,
			                       String sPwd, int channel, int stream, int main,PlayerCore Corecallaack);


	
	public boolean InitParam(int version,String sDeviceID, String sUser,
               String sPwd, int channel, int stream, int main,PlayerCore Corecallaack);
	
	/**
	 * 视频源开始连接信息，本地视频源，该函数内部会打开视频源。Report Statue
	 * @param sHostAddress String 视频源描述，网络视频源为IP
	 * @param route int   视频源路由信息
	 * @return boolean 是否设置成功
	 */
	public boolean InitParam(String sHostAddress,int route,PlayerCore Corecallaack);

	/**
	 * The only InitParam that takes no PlayerCore, so no status reports reach one from this
	 * overload.
	 */
	public boolean InitParam(String sHostAddress,int iPort,String sUser,int channel,int stream,String sPwd);

	/**
	 * 视频源开始连接信息，本地视频源，该函数内部会打开视频源。Report Statue
	 * @param sHostAddress String 视频源描述，本地视频源为本地文件路径
	 * @return boolean 是否设置成功
	 */
	public boolean InitParam(String sHostAddress,PlayerCore Corecallaack);
	
	/**
	 * 获取视频源状态
	 * @return int 视频源状态，参考 SDKError中Statue_的定义
	 */
	public int GetSourceState();

	/**
	 * Takes the SDKError Statue_ values that GetSourceState returns.
	 */
	public void SetSourceState(int state);

	public int GetCameraPlayState();
	
	/**
	 * 开始播放视频源
	 * @return boolean 是否已经开始播放,true:开始播放 false:播放失败
	 */
	public boolean Play(TVideoFile VideoFile);

	/**
	 * 暂停播放
	 */
	public void Pause();

	/**
	 * 停止播放，回收内存数据
	 */
	public void Stop();
	


	/**
	 * 重新播放
	 */
	public void Resume();
	

	
	
	/**
	 * 获取一帧的视频信息缓冲区---------------------------本地播放主要的方法
	 * @return TSourceFrame 获取一帧的视频信息
	 */
	public TSourceFrame GetNextVideoFrame();

	/**
	 * 获取一帧的音频信息缓冲区--------------------------本地播放主要的方法
	 * @return TSourceFrame 获取一帧的音频信息
	 */
	public TSourceFrame GetNextAudioFrame();
	
	/**
	 * 请求强制关键帧
	 */
	public void RequForceIFrame();
	/**
	 * 设置网关键盘按键指令
	 * @param iKeyValue TKeyboardCmd 键盘指令
	 * @return int 设置是否成功
	 */
	public int CameraKeyboard(TKeyboardCmd iKeyValue);
	
	/**
	 * 转换当前处于哪个通道
	 * @param iSwitchID int 需要切换到哪个通道
	 * @param iSubStream int 是否需要切换到子码流
	 * @return int 设置是否成功
	*/
	public int CameraSwitchChannel(int iSwitchID,int iSubStream);

	/**
	 *锁主控密码
	 * @param pswd String 密码								
	 * @return int 设置是否成功
	*/
	public int SendOpenLockCmd(String pswd);
	

	
	/**
	 * 云台控制
	*/
	public void SetPtz(int direction,int speed);
	/**
	 * Single-channel form. The 769 overload adds a channel and a mode.
	 */
	public void SetPtzEx( int direction,int stepDistance);

	/**
	 * 当前摄像机可用的通道数目
	 * @return int  当前摄像机可用的通道数目
	*/
	public int  CameraGetDevChNum();
	
	/**
	 * 查询设备通道信息
	 * @return TDevNodeInfor 设备通道信息
	*/
	public TDevNodeInfor  CameraQueryChInfo();
	/**
	 * 迭代获取设备报警类型
	 * @return TDevAlarmEvent 设备报警的类型及报警的操作状态
	*/
	public TDevAlarmEvent   Camera_GetNextAlarmType();

	/**
	 * The meaning of value depends on cmd.
	 */
	public int Camera_PlayControl(int cmd,int value);

	
	/** 
	 * 关闭视频源上报报警信息
	 */
	public int CameraStopGetAlarmInfo();
	/** 
	 * 开启视频源上报报警信息   Report alarminfo
	 */
	public int CameraStartGetAlarmInfo();

	/** 
	 * @description 获取报警信息  该报警信息可以包含：布尔类型探头报警或者移动侦测报警信息
	 *             Just get single alarminfo with alarmtype BOL
	 */
	public TAlarmFrame CameraGetAlarmInfo();
	/**
	 * @description 新增以下获取单一报警探头信息接口
	 * @return int      返回成功或失败的异常码,DMS_NET_SOURCE_CONTROL_OK为成功
	 * @param structAlarmProbe  设置报警探头参数 
	 */
	public int CameraGetAlarmProbe(TAlarmProbe structAlarmProbe);
	/**
	 * 多通道继承设备同普通IPC接口基本保持一致。并兼容单通道参数命令
	 * 凡是需要区分多通道的接口，函数原型将新增一个通道号参数。
	 */
	public int CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe);
	/**
	 * Channel-specific variants of the probe getter and setter, with the same parameter shape as
	 * CameraGetAlarmProbeEx.
	 */
	public int UMID_CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe);
	public int UMID_CameraSetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe);
	
	/** 
	 * @description 设置移动侦测报警
	 * @param struAlarmMotionDetect  设置移动侦测报警信息
	 */
	public int CameraSetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect);
	/** 
     * 采用现有多通道继承设置命令
	 * @description 设置移动侦测报警
	 * @param struAlarmMotionDetect  设置移动侦测报警信息
	 */
	
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect struAlarmMotionDetect);//用不同的接口名称，让用户知道使用的区别
	/** 
	 * @description 获取移动侦测报警信息
	 * @param struAlarmMotionDetect  设置移动侦测报警信息
	 * @return int      返回成功或失败的异常码,DMS_NET_SOURCE_CONTROL_OK为成功
	 */
	public int CameraGetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect);
	/**
	 * 多通道继承设备同普通IPC接口基本保持一致。并兼容单通道参数命令
	 * 凡是需要区分多通道的接口，函数原型将新增一个通道号参数。
	 */	
	public int CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect);
	/**
	 * Channel-specific variant of CameraGetAlarmMotionEx, with the same parameters.
	 */
	public int UMID_CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect);

	
	
	/** 
	 * @description 设置布尔类型探头报警
	 *             设置布尔探头，该接口可以同时设置多个探头参数
	 * @param struAlarmProbe         布尔类型探头报警信息
	 */
	public int CameraSetAlarmProbe(TAlarmProbe struAlarmProbe);

	
	/**
	 * @description 设置人脸侦测报警信息, 该接口实质操作无异于设置探头
	 * @param struAlarmProbe         人脸侦测报警信息
	 */
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect struAlarmProbe);

	/**
	 * 多通道继承设备同普通IPC接口基本保持一致。并兼容单通道参数命令
	 */	
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect struAlarmProbe);
	
	/** 
	 * com1 to com2 passthough data interface
	 * @param port 所要透传到的串口
	 * @param len  需要透传的数据长度
	 * @param src  需要透传的数据
	 * @return    返回成功或失败的异常码
	 */
	public int CameraSrc_ComSendData(int port, int len, byte[] src, int time_out);
	/**
	 * open com2
	 */
	public int CameraSrc_ComOpen(int port,int baudrate,int wordbit,int stopbit,int parity,int flow);
	/**
	 * close com2
	 */
	public int CameraSrc_ComClose(int port,int timeout);

	/** 
	* @description 设置视频流编码参数
	*/
	public int  CameraSetDevCodec(TDevCodec structDevCodec);
	/** 
	* @description 获取视频流编码参数
	*/
	public TDevCodec CameraGetDevCodec();

	/**
	 * @description 获取指定通道的设备参数
	 */
	public int CameraGetCameraParamEx(int ch, TCameraParam structCameraParam);

	/**
	 * @description 获取设备参数
	 */
	public int CameraGetCameraParam(TCameraParam structCameraParam);


	/**
	 * @description 设置设备参数
	 */
	public int CameraSetCameraParam(TCameraParam structCameraParam);

	/**
	 *获取图像色彩参数
	 */
	public int CameraGetVideoImageColor(TImageColor structImageColor);
	/**
	 *设置图像色彩参数
	 */
	public int CameraSetVideoImageColor(TImageColor structImageColor);
	/**
	 * 设置锁控制
	 * @param structLcokControl 锁控制参数
	*/
	public int CameraSetLock(int ch,TLockControl structLcokControl);

	/**
	 * 
	 * @param  devAddress设备地址
	 * @return 返回警报类型，需要弹出的警报类型，大于0正常
	 */
	public int CameraCallCustomFuncQueryDevAlarmType(String devAddress);

	/**
	 * Channel-aware PTZ step control, with an extra mode argument that the 610 overload lacks.
	 */
	public int SetPtzEx( int ch,int direction,int stepDistance,int mode);
	/**
	 * 获取连接类型
	 * @return String 连接类型
	 */
	public String GetConnectedType();
	 /*
	    文件总长度*/
	public int GetFileAllTime();
   /*
   * 播放时间文件的当前位置
   */
	public int GetPlayTimeFile_CurPlayPos();
	/**
	 * Reads information for the MP4 file at FilePath.
	 */
	public TMp4FileInfo GetMp4FileInfo(String FilePath);
	/**
	 * Sets the playback speed of the MP4 being played.
	 */
	public int ControlMp4PlaySpeed(int speed);
	/**
	 * 控制视频源状态
	 * @param stream int 当控制视频源时，表明要控制的视频流
	 * @param flag int 当前要控制视频源状态
	 */
	public int CtrlMediaStream(int stream,int flag);

	/**
	 * 查询视频源通道信息
	 * @return int 获取到的通道数，返回小于0，视频流查询失败  
	 */
	public  int   GetChanelnum();
	/**
	 * Iterator: call GetChanelnum or QueryChannleList first, and skip iterating when that returns
	 * a negative count.
	 */
	public  TDevChannelInfo   GetNextChannel();//迭代取通道值
	/**
	 * 查询视频源通道信息
	 * @return int 获取到的通道数，返回小于0，视频流查询失败  
	 */
	public  int   QueryChannleList(String devAddress);
	/**
	 * 查询设备录像类型
	 * @return int 获取到的录像类型数
	 */
	public  int   QueryRecordTypeList(String devAddress);
	
	/**
	 * Iterator over the types counted by QueryRecordTypeList.
	 */
	public  TDevRecordType GetNextRecordType();//迭代取类型值


	/**
	 * Plays by channel ID rather than from a TVideoFile.
	 */
	public boolean Play(int channelId);

	/**
	 * Raw custom call: request and reply are both byte arrays.
	 */
	public byte[] CallCustomFunc(int functionId,byte[] paramapter);

	
	/**
	 * 远程抓拍图片
	 */
	public int remoteSnapShot(TDevSnapShot structDevSnapShot);
	/**
	 * 按地址播放
	 * @return  返回布尔值，是否执行成功  
	 */
	public  boolean PlayAddress();
	public  boolean PlayAddress(TVideoFile videoFile);
	public  boolean PlayDemo();
	public  boolean PlayP2P();
	public  boolean PlayP2P(TVideoFile videoFile);
	public  boolean PlayP2PDemo();
	/**
	 * Returns the underlying camera handle as a long.
	 */
	public long getCamreaHandler();

	/**
	 * 设置备用数据接收接口
	 * @return int 成功时，返回端口值，失败时，返回错误值  
	 */
	public int setP2pPortDataCallback();

	/**
	 * Continues playback with the file described by Info.
	 */
	public boolean PlayNextFile( TVideoFile   Info);
	/**
	 * 调用自定义功能
	 * @param iResposeTimeOut int 响应超时时间
	 * @param pJson byte[] 请求数据
	 * @return DevResponse 设备响应
	 */
	public  DevResponse CallCustomFuncExEx(int iResposeTimeOut, byte[] pJson);

	/**
	 * Time-range playback. The 849 overload adds channel, type and extra data. The ByAddress forms
	 * take the same arguments.
	 */
	public boolean PlayTimeFile(TDateTime StartTime ,TDateTime StopTime ,int iSubStream);

	public boolean PlayTimeFile(TDateTime StartTime ,TDateTime StopTime ,int iSubStream,int iChannel,int iType,byte[] data);
	
	/**
	 * 播放时间文件
	 * @param file
	 * @param StartTime
	 * @param StopTime
	 * @return
	 */
	public  boolean PlayTimeFile(TRecFileInfo file,TDateTime StartTime ,TDateTime StopTime );

	/**
	 * Address-based counterpart of PlayTimeFile, taking the same time range and substream.
	 */
	public boolean PlayTimeFileByAddress(TDateTime StartTime ,TDateTime StopTime ,int iSubStream);

	/**
	 * Address-based counterpart of the six-argument PlayTimeFile overload.
	 */
	public boolean PlayTimeFileByAddress(TDateTime StartTime ,TDateTime StopTime ,int iSubStream,int iChannel,int iType,byte[] data);


	/**
	 * iFlag qualifies how iPos is applied.
	 */
	public boolean SeekFilePos(int  iPos,int iFlag );


	/**
	 * Number of video frames still waiting.
	 */
	public int GetVideoFrameLeft();
    ///////////获取剩余的音视频包
	public int GetAudioFrameLeft();
	/**
	 * Takes the audio sample rate together with the speed.
	 */
	public int  setPlayBackSpeed(int speed,int Samplerate);

     //////////////////////////////远程下载回放文件//////////////
	public int Down_CameraRecFileQueryState(int sessionId);
	/**
	 * Starts a download of sRemoteFileName limited to the range start to end.
	 */
	public int Down_CameraRecFileStartDown(String sRemoteFileName, TDateTime start, TDateTime end);
	public int Down_CameraRecFileGetPercent(int sessionId);
	/**
	 * Returns the frame bytes and fills frame with their description. Waits up to timeout.
	 */
	public byte[] Down_CameraRecFileGetFrame(int sessionId, int timeout, TMediaFrameInfo frame);
	public int Down_CameraRecFileStopDown(int sessionId);

	/**
	 * 控制灯开启，返回0 失败，其他成功
	 */
	public int KlLedOn();
	/**
	 * 控制灯关闭，返回0 失败，其他成功
	 */
	public int KlLedOff();
	/**
	 * 控制电源开启，返回0 失败，其他成功
	 */
	public int KlPowerOn();
	/**
	 * 控制电源关闭，返回0 失败，其他成功
	 */
	public int KlPowerOff();
	/**
	 * 控制动力源方向
	 * @param nFlags 0: 停止 1: 向前 2: 向后 	//3: 向左 4: 向右
	 * @return 0失败，其他成功
	 */
	public int KlControlDirection(int nFlags);
	/**
	 * 设置工作状态
	 * @param nFlags -0：停止
	 *              -1：巡航
	 *              -2：物体追踪
	 *              -3：运动侦测
	 *              -4：涂鸦控制
	 */
	public int KlSetWorkState(int nFlags);

	/**
	 * 获取工作状态
	 * @return 返回工作状态,-1: 失败 other：工作状态
	 */
	public int KlGetWorkState();
	/**
	 * 获取用电状态
	 * @return 返回用电状态 -1: 失败 other：0:断电，1接电
	 */
	public int KlGetPowerState();
	/**
	 * 设置监控模式
	 * @param nFlags 0：停止监控 1: 开启监控
	 * @return 返回0 失败，其他成功
	 */
	public int KlSetMonitorMode(int nFlags);
	/**
	 * 获取电池状态
	 * @return 返回电池百分比 当 < 0 为失败，其他为电池状态0-100
	 */
	public int KlGetBatteryState();
	/**
	 * 同步时间,同步当前时间给设备
	 * @param datatime
	 * @return 返回0 失败，其他成功
	 */
	public int KlSyncTime(TDateTime datatime);

    /**
     * Start talk before SendPPTAudio, and call StopPPtTalk after the last buffer.
     */
    public int StartPPtTalk(int nChannelLen, int nSampleRates);
	public int  StopPPtTalk() ;

	/**
	 * Each buffer carries its channel and a PTS.
	 */
	public int SendPPTAudio(ByteBuffer sData, int channel, int iPTS);






}
