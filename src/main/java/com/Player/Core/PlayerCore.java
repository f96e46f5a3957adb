/*
 * Drives one camera session by pairing a source object (NewLiveSource, Mp4Source or
 * HlsMediaSource, chosen by ServerType and by the call used) with a DecodeDisplay renderer. It
 * offers live, P2P, address and time-range playback, talkback, PTZ, recording flags, file download
 * and device queries on top of that pair. Most start methods claim the object through isBusy,
 * build or reuse the renderer, create and initialise the source, and then connect on a new thread.
 * On success they post to playHandler, which starts rendering. Stop and StopAsync tear both
 * objects down under the source lock, guarded by isStoping. A Play or PlayP2P call made during
 * StopAsync is saved in pendingStopTask and replayed when teardown ends.
 */
package com.Player.Core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Core.Utils.HardDecodeTools;
import com.Player.Source.AudioDecodeListener;
import com.Player.Source.CustomIntface;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.HlsMediaSource;
import com.Player.Source.LoadProgeressListener;
import com.Player.Source.LogOut;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.Mp4Source;
import com.Player.Source.NewLiveSource;
import com.Player.Source.OnP2PDataListener;
import com.Player.Source.SetPPTAudioListener;
import com.Player.Source.SetRecodeVideoListener;
import com.Player.Source.SetSnapListener;
import com.Player.Source.SourceInterface;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCustomData;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.Player.Source.Utility;
import com.Player.web.request.ConnectInfo;
import com.stream.Mp4StreamParser;
import com.video.h264.AudioToUpCallBack;
import com.video.h264.DecodeDisplay;
import com.video.h264.OnFrameChangeListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerCore {
    
    public static final int CORE_Circle_PREEST = 39;
    /**
     * Stored by setAudioDecodeListener and handed out by getAudioDecodeListener; no other method
     * in this class reads it.
     */
    AudioDecodeListener audioDecodeListener;
    /**
     * Static, so one listener is shared by every PlayerCore; setP2pPortDataCallback replaces it
     * for all instances at once.
     */
    public static OnP2PDataListener onP2PDataListener;
    /**
     * Reset to 0 by Play and written by setProgress; once it reaches exactly 30, the progress
     * timer advances it by one every 500 ms until it reaches 60.
     */
    public int connectProgress = 0;
    /**
     * Renderer for the current session; most start methods create it lazily and bind it to this
     * object and previewImage, and Stop and StopAsync stop it and set it to null.
     */
    public DecodeDisplay decodedisplay;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;
    public LoadProgeressListener loadProgeressListener;
    public TVideoFile videofile;
    public String DeviceNo; //设备序列号
    public int PlayerSamplingRate = 8000;
    public int RecordSamplingRate = 8000;
    public int RecordVocSize = 640;
    /**
     * Set true by Stop and StopAsync once the source is stopped, and cleared by the start methods
     * and by playHandler; while true, PlayCoreGetCameraPlayerState reports 4 ahead of every source
     * state except the stopping state 7.
     */
    public boolean isStop = false;
    /**
     * 标志该PlayerCore 是否可用
     */
    public boolean isReady = true;
    public OnFinishListener onFinishListener;
    public SetRecodeVideoListener setRecodeVideoListener;
    public SetSnapListener setSnapListener;
    /**
     * When true, the seven-argument PlayAddress runs reportCustomData on its connect thread after
     * a successful connection.
     */
    public boolean iCustom = false;
    public boolean isKLPlay = false;
    /**
     * When true, startPlayback, the seven-argument PlayAddress and the six-argument PlayP2P fill
     * tDevNodeInfor from CameraQueryChInfo right after connecting.
     */
    public boolean isQueryDevInfo = false;
    /**
     * Channel info read by getStreamType and CameraSwitchChannel(int); its streamtype is updated
     * only when a stream switch returns 0.
     */
    public TDevNodeInfor tDevNodeInfor;
    /**
     * Set by the connect threads of startPlayback, PlayP2P and playVideoFile just before they
     * connect, and cleared only by Stop and StopAsync. A later connect thread that finds it set
     * clears isBusy and returns without connecting, so a new session needs a stop first.
     */
    public boolean isConnectingCam = false;
    /**
     * Cleared at the start of Stop and StopAsync and set again by Play and PlayP2P; the StopAsync
     * background thread replays pendingStopTask only if this is set when the source has finished
     * stopping.
     */
    public boolean isPlayOpt = false; // 标志是否打开了视频
    public String myAdrress;
    public String myPassword;
    public int myPort;
    public String myUsername;
    public Mp4RecordInfo mp4RecordInfo = null;
    public long PCamera = 0;
    public HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface;
    public AudioToUpCallBack audioToUpCallBack = null;
    public boolean PtzControling = false;
    public static int decodeCpuNums = 2;
    public static boolean isNewRecordMode = true;

    /**
     * Pixel format codes; the instance field FMT_RGB starts as FMT_RGB565 and SetFMT_RGB can
     * change it.
     */
    public static int FMT_RGB565 = 1;
    public static int FMT_RGBA32 = 4;
    public static int LoseYuvMax = 10;
    public static int LostFrameMax = 75;

    /**
     * ServerType chooses the source class. CCHSERVER always yields NewLiveSource. HLSSERVER yields
     * HlsMediaSource in startPlayback. Any other value yields Mp4Source in startPlayback, PlayDemo
     * and PlayP2PDemo.
     */
    public static final int CCHSERVER = 0;
    public static final int OWSPSERVER = 1;
    public static final int HLSSERVER = 2;

	public static final byte CORE_MD_STOP = 0;

    public static final byte CORE_CircleIN = 13;
    public static final byte CORE_CircleOUT = 14;
    // 平滑移动
    public static final byte CORE_MD_UP = 9;
    public static final byte CORE_MD_DOWN = 10;
    public static final byte CORE_MD_LEFT = 11;
    public static final byte CORE_MD_RIGHT = 12;
    // 视频推远拉近
    public static final byte CORE_ZOOMOUT = 5;
    public static final byte CORE_ZOOMIN = 6;
    // 视频聚焦
    public static final byte CORE_FOCUSIN = 7;
    public static final byte CORE_FOCUSOUT = 8;

    public static final byte CORE_UP_LEFT = 35;  
    public static final byte CORE_UP_RIGHT = 36;  
    public static final byte CORE_DOWN_LEFT = 37;  
    public static final byte CORE_DOWN_RIGHT = 38;  

    /**
     * StartPPTAudio and StartPPTAudioEx map audiotype 2, 3, 4 and 5 to PCMA, ADPCM, ADPCM_DJ and
     * AAC; any other audiotype, including the initial -1, falls back to PCMA.
     */
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AAC = 20; // AAC
    public static final int NPC_D_MON_CODEC_ID_AUDIO_PCMA = 21;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM = 23;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_G726 = 24;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AMRNB = 25;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ = 26;

    public static final int NPC_D_MON_CSD_PTZ_CMD_UTC_SET = 102;

    public static final int NPC_D_MON_PTZ_CMD_SET_PRESET = 15;
    public static final int NPC_D_MON_PTZ_CMD_CLE_PRESET = 16;

    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_FOUR = 2;
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_EIGTH = 3; // 八倍速

    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_TWO = 1;
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_SIXTEEN = 4; // 16倍速

    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_THIRTTWO = 5;


    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_NORMAL = 0;


    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_FAST = 1;
    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_SLOW = -1;
    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_NORMAL = 0;

    /**
     * True until the first Stop or StopAsync that gets past its guards; GetPlayerState uses it to
     * return 0 or 2 when there is no source.
     */
    private boolean isIdle = true;
    //视频来源
    private SourceInterface source = null;

    /**
     * Claim flag for a pending start: most start methods return early while it is set. It is
     * cleared by playHandler, by failure paths and at the end of several connect threads.
     */
    private boolean isBusy = false;
    /**
     * Set by PlayTimeFile(TDateTime, TDateTime, int). While it is set, PlayCtrlMediaStream returns
     * -1. Stop and StopAsync clear it.
     */
    private boolean isTimeFileLocked = false;
    /**
     * Holds the latest Play or PlayP2P request as a callback; the StopAsync thread posts it to
     * stopHandler, so a request that arrived during teardown runs once teardown ends.
     */
    private StopAsyncRunnable pendingStopTask;
    /**
     * Only stored and returned here, by SetPlayModel and GetPlayModel.
     */
    private int playModel = 0;
    /**
     * Changed together with supportHardDecodeInterface by setHardwareDecode.
     */
    private boolean hardwareDecode = false;

    /**
     * 音视频数据类型
     */
    public int audiotype = -1;
    /**
     * Overwritten with the EncodeType of every video frame that GetNextVideoFrame returns;
     * audiotype above selects the talkback codec instead.
     */
    public int videotype = 0;
    /**
     * Set by CloseAudio and cleared by OpenAudio; connect threads skip PlayCtrlMediaStream(1, 1)
     * while it is set, so the choice carries over to the next connection.
     */
    public boolean voicePause = false;
    public boolean ThreadisTrue = false;
    public boolean PPTisover = true;
    /**
     * Set by Pause and cleared by Resume, Stop, StopAsync and the PlayTimeFile starts; while set,
     * the player state reads 6 unless the source reports 11.
     */
    public boolean IsPausing = false;
    //不同的音频角色
    public static final byte AUDIOPPT_PCM = 0;
    /**
     * Talkback audio role codes; SetPPTAudioType stores one in audioppttype, and nothing else in
     * this class reads that field.
     */
    public static final byte AUDIOPPT_G711A = 1;
    public static final byte AUDIOPPT_JUNJIADPCM = 4;
    public int audioppttype = AUDIOPPT_PCM;

    public static int RECORDER_VOICE = 7;

    public int framerate = 6; // 视频帧率默认为6
    /**
     * Only written by SetCurrentPlayTime; GetCurrentPlayTime reads the renderer instead of this
     * field.
     */
    public int CurrentPlayTime = 0; // 当前播放时间
    public int AllFileTime = 0; // 总共时间
    public int SeekTpye = 2;
    public String FilenamePrefix = "";

    public boolean IsSnapPicture = false; // 是否截取图片
    public boolean IsSnapVideo = false; // 是否截取视频
    public boolean IsOnPauseSnapVideo = false; // 是否暂停截取视频
    public boolean Isinplayback = false; // 是否在回放
    public boolean IsPPTaudio = false;
    public boolean DoublePPT = false;
    public boolean openWebRtcNs = false;
    public String PictureName = "";
    public int FrameRate = 6;

    //媒体流类型
    int mediaStreamType = 1;
    public boolean isWriteMp4Data = false;
    // 服务器连接类型
    public int ServerType = CCHSERVER;

    public String PlayerUrl = "";
    /**
     * VideoBitRate collects frame bytes in GetNextVideoFrame. When a window exceeds 4000 ms, it is
     * converted into FrameBitRate in kbit/s and restarted. A LastCountTime of 0 marks the start of
     * a new window.
     */
    public int VideoBitRate = 0; // 每4秒位速
    public int FrameBitRate = 0; // 当前每秒位速
    public long LastCountTime = 0; // 最近测速时间
    public long AVCountTime = 0; // 4秒加时器

    /**
     * The download calls that need this id return early, or return -1 or null, while it is 0.
     */
    public int iDownloadId = 0; // 设备录像文件下载的ID，0表示不在下载过程中
    public int FMT_RGB = FMT_RGB565;
    public int DisplayMode = 0; // 显示模式
    /**
     * While set, several start methods refuse to start and PlayCoreGetCameraPlayerState reports 7.
     * Stop clears it once the source is stopped; StopAsync clears it on its background thread.
     */
    public boolean isStoping=false;//正在关闭或关闭中
    /**
     * Cleared when startPlayback's connect thread begins; while false, source state 2 is reported
     * as 10, and source state 1 in GetPlayerState is reported as 5.
     */
    public boolean isHaveVideodata = false; // 判断是否有视频数据过来

    /**
     * Loop-recording length in seconds, set together with bcycle by SetVideorecordtime.
     */
    public int Videorecordtime = 1200; // 默认录像时间为20分钟
    public boolean bcycle = false;
    public String connectType = "";

    /**
     * Opt-in: the seven-argument PlayAddress starts alarm collection after connecting only when
     * this is set.
     */
    public boolean isStartAlarm = false;
    /**
     * True once alarm collection was started; Stop and StopAsync stop collection on a separate
     * thread and clear this, so the next connection starts it again.
     */
    private boolean alarmStarted = false;

    public int PowerLeft = 100; //设备的电量
    public int DeviceVersionNo = 0; //设备的版本号
    public String DeviceVersion="Unknow"; //设备的版本号(用"."做分隔)
    public static int CONNECT_OUTTIME = 30 * 1000;
    public boolean bCleanLastView = true;//关闭视频后是否清空预览图片
    public boolean isRecordWhenPPT = true;//PPT时是否需要做录音，不需要图只需要转发视频时设置为false即可
    public int RecordEncodePcmBitRate = 16*1024;
    /**
     * Passed to source.Play by startPlayback to pick the stream for that connection.
     */
    public int in_bSubTransmit = 1; //子码流 传输主码流还是子码流：0传输主码流，1传输子码流
    public String RecordMark = "";
    public String TempVideoName = "";
    long reservedTime = 0L;
    boolean reservedFlag = false;
    boolean reservedSwitch = false;
    
    public Context mContext;
    public String ALBUM_PATH;
    public String VIDEO_PATH;
    
    /**
     * When true, GetNextVideoFrame logs the type, kind, PTS and size of every frame, which adds
     * log lines at the frame rate.
     */
    private boolean openLog = false;//是否输出日志
    
    private boolean openFFmpegLog = false;//是否输出日志

    /**
     * Private no-argument constructor that only logs; it sets no context or storage paths, so
     * outside code must use one of the public constructors.
     */
    private PlayerCore() {
        Log.i("PlayerCore", "new  PlayerCore   ");
    }
    
	/**
	 * 获取当前类型的数据码流
	 */
	public int getStreamType() {
		// The stream type comes from the channel info last stored in tDevNodeInfor and is returned
		// only while a source exists; otherwise -1.
		if(source != null && tDevNodeInfor != null){
			return tDevNodeInfor.streamtype;
		}
		return -1;
	}

    /**
     * Replaces any running progress timer. The new task fires after 500 ms and then every 500 ms,
     * advancing connectProgress through setProgress until it reaches 60. setProgress starts the
     * timer at exactly 30; the ticks then give 31, 32 and so on, so 30 never recurs and the timer
     * does not restart itself. Reaching 60 takes 30 ticks, about 15 seconds.
     */
    void startProgressTimer()
    {
        if (progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer = null;
        }

        progressTimer = new Timer();
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                // At 59 the increment yields 60, and setProgress(60) cancels the timer; this else
                // branch handles progress that is already at 60 or more.
                if (connectProgress < 60)
                {
                    setProgress(++connectProgress);
                } else
                {
                    if (progressTimer != null)
                    {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                }
            }
        };
        progressTimer.schedule(task, 500, 500);
    }

    /**
     * 设置/关闭截图
     *
     * @param IsSnapPicture
     */
    public void SetSnapPicture(boolean IsSnapPicture) {
        this.IsSnapPicture = IsSnapPicture;
    }

    /**
     * 远程抓拍当前帧
     *
     * @param takesnap
     * @return 没有视频来源时返回-1
     */
    public int remoteSnapShot(TDevSnapShot takesnap) {
        // Forwards the request to the current source; returns -1 when there is none.
        if (source != null) {

            return source.remoteSnapShot(takesnap);

        }
        return -1;
    }
    public int remoteConnectSnapShot(String deviceNo, TDevSnapShot takesnap) {
        if (source != null) {
            return source.remoteSnapShot(takesnap);
        }
        return -1;
    }

    /**
     * 设置/关闭截图
     *
     * @param IsSnapPicture
     */
    public void SetSnapPicture(boolean IsSnapPicture, String FilenamePrefix) {
        this.IsSnapPicture = IsSnapPicture;
        this.FilenamePrefix = FilenamePrefix;
    }

    /**
     * 循環录像时间設置
     *
     * @param videorecordtime
     *            单位：秒
     * @param bcycle
     * @return
     */
    public int SetVideorecordtime(int videorecordtime, boolean bcycle) {

        // Only stores the two values; the return value is always 1.
        this.Videorecordtime = videorecordtime;
        this.bcycle = bcycle;
        return 1;
    }
    
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 录像是否处于暂停状态
     *
     * @return
     */
    public boolean snapVideoIsOnPause() {
        return IsOnPauseSnapVideo;
    }

    public void setRecodeVideoListener(SetRecodeVideoListener setRecodeVideoListener) {
        this.setRecodeVideoListener = setRecodeVideoListener;
    }

    public SetRecodeVideoListener getRecodeVideoListener() {
        return setRecodeVideoListener;
    }

    public void setSnapListener(SetSnapListener setSnapListener) {
        this.setSnapListener = setSnapListener;
    }

    public SetSnapListener getSnapListener() {
        return setSnapListener;
    }

    public void onPauseSnapVideo(boolean bStop) {
        IsOnPauseSnapVideo = bStop;
    }
    
    public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack) {
        this.deviceGetVersionCallBack = deviceGetVersionCallBack;
    }

    public void setCustomCallback(CustomIntface customCallback) {
        this.customCallback = customCallback;
    }
    public void setOnFrameChangeListener(OnFrameChangeListener listener) {
        frameChangeListener = listener;
    }
    /**
     * Returns -1 without a source; reportCustomData treats 0 as success and then drains
     * GetNextChannel until it returns null.
     */
    public int QueryChannleList(String usrName){
    	int nResult = -1;
		if(null != source) {
			nResult = source.QueryChannleList(usrName);
		}
		return nResult;
    }
    
	/**
	 * Reads the next entry of the list fetched by QueryChannleList; returns null at the end of the
	 * list or when there is no source.
	 */
	public TDevChannelInfo GetNextChannel() {
		if (null != source) {
			return source.GetNextChannel();
		}
		return null;
	}

    /**
     * Same pattern as QueryChannleList, for record types read back through GetNextRecordType.
     */
    public int QueryRecordTypeList(String usrName){
    	int nResult = -1;
		if(null != source) {
			nResult = source.QueryRecordTypeList(usrName);
		}
		return nResult;
    }
    
	public TDevRecordType GetNextRecordType() {
		if (null != source) {
			return source.GetNextRecordType();
		}
		return null;
	}
    
	/**
	 * Same pattern again, for alarm types read back through Camera_GetNextAlarmType.
	 */
	public int CameraCallCustomFuncQueryDevAlarmType(String usrName) {
		int nResult = -1;
		if (null != source) {
			nResult = source.CameraCallCustomFuncQueryDevAlarmType(usrName);
		}
		return nResult;
	}

	public TDevAlarmEvent Camera_GetNextAlarmType() {
		if (null != source) {
			return source.Camera_GetNextAlarmType();
		}
		return null;
	}
    
    /**
     * 按服务器类型创建播放器
     *
     * @param context
     * @param serverType
     *            CCHSERVER，OWSPSERVER，HLSSERVER
     */
    public PlayerCore(Context context, int serverType) {
        // serverType fixes which source class the start methods build; the storage paths default
        // to the snapshot and videorecord folders under
        // CommenUtil.getExternalStorageFile(context).
        this.mContext = context;
        this.ServerType = serverType;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(mContext);
        VIDEO_PATH = getDefaultVideoPath(mContext);
    }

    /**
     * Leaves ServerType at CCHSERVER, so live playback uses NewLiveSource.
     */
    public PlayerCore(Context context) {
        this.mContext = context;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(mContext);
        VIDEO_PATH = getDefaultVideoPath(mContext);
    }

	/**
	 * The path ends with a slash so file names can be appended directly; SetAlbumPath and
	 * SetVideoPath keep the same trailing-slash rule.
	 */
	public static String getDefaultAlbumPath(Context context) {
        return CommenUtil.getExternalStorageFile(context) + "/snapshot/";
    }

    public static String getDefaultVideoPath(Context context) {
        return CommenUtil.getExternalStorageFile(context) + "/videorecord/";
    }

    /** 自定义数据回调接口 */
    CustomIntface customCallback;
    /**
     * Copied into each new or reused DecodeDisplay when a session starts, so
     * setOnFrameChangeListener affects only later starts. customCallback above receives the
     * TCustomData built by reportCustomData.
     */
    private OnFrameChangeListener frameChangeListener;
    
    //P2P到达数据监听事件
    public static void setP2pPortDataCallback(OnP2PDataListener listener){
    	onP2PDataListener = listener;
    }
    
    /**
     * Returns null without a source; otherwise returns the source's reply bytes for FuncNo.
     */
    public byte[] CallCustomFunc(int FuncNo, byte[] data) {
        if (source != null) {
            return source.CallCustomFunc(FuncNo, data);
        }
        return null;
    }
    
	public DevResponse CallCustomFuncExEx(int FuncNo, byte[] data) {
		if (source != null) {
			return source.CallCustomFuncExEx(FuncNo, data);
		}
		return null;
	}

    /**
     * 设置/关闭录像
     *
     * @param isVideo
     */
    public void SetSnapVideo(boolean isVideo) {
        // Starting a recording first asks the source for a forced I-frame.
        if (isVideo) {
            RequForceIFrame();
        }
        // Checked against the old IsSnapVideo before it is overwritten: if a recording was on but
        // the renderer never created mp4make, the listener gets finish(false, "").
        if (IsSnapVideo && decodedisplay != null) {
            if (decodedisplay.mp4make == null) {
                if (setRecodeVideoListener != null) {
                    setRecodeVideoListener.finish(false, "");
                }
            }
        }
        this.IsSnapVideo = isVideo;
        this.IsOnPauseSnapVideo = false;
    }

    /**
     * Returns true at once when a start is already pending and false if a stop is in progress. It
     * also returns false after launching the connect thread, so false does not mean failure. For
     * non-CCHSERVER types, Mp4Source is initialised from the DeviceNo field, not the parameter.
     */
    public synchronized boolean PlayDemo(String DeviceNo, int ChannelNo,
			String Ip, int PortNo, int usrName, String Pass) {
		
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;

			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				isBusy = false;
				return false;
			}
			isStop = false;
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);

			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(DeviceNo, ChannelNo, Ip, PortNo,
						usrName, Pass);
			}else {
				source = new Mp4Source(this.mediaStreamType);
				source.InitParam(this.DeviceNo, this);
			}

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					// On success, the playHandler message starts rendering and clears isBusy; on
					// failure, only isBusy is cleared here.
					boolean bRet = source.PlayDemo();
					if (bRet) {
						if (playHandler != null) {
							playHandler.sendMessage(playHandler
									.obtainMessage());
						}
					} else {
						isBusy = false;
					}
				}

			}).start();

		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
		return false;
	}

    /**
     * 增加参数mediaStreamType
     *
     * @param DeviceNo
     *            设备序列号
     * @param mediaStreamType
     *            无法从设备序列号解析时使用的媒体流类型
     * @param previewImage
     *            预览界面
     */
    public void InitParam(String DeviceNo, int mediaStreamType, ImageView previewImage) {
        // mediaStreamType is taken from the DevStreamNo parsed out of DeviceNo, and any exception
        // while parsing falls back to the given value. Call this before Play, because
        // startPlayback reads DeviceNo, mediaStreamType and previewImage.
        this.DeviceNo = DeviceNo;
        try {
            this.mediaStreamType = ConnectInfo.changetoConnectInfo(DeviceNo).DevStreamNo;
        } catch (Exception e) {
            this.mediaStreamType = mediaStreamType;
        }
		this.previewImage = previewImage;
    }

    /**
     * Unlike the three-argument form, this one has no fallback: a DeviceNo that ConnectInfo cannot
     * parse throws to the caller.
     */
    public void InitParam(String DeviceNo, ImageView previewImage) {
        this.DeviceNo = DeviceNo;
        this.mediaStreamType = ConnectInfo.changetoConnectInfo(DeviceNo).DevStreamNo;
        this.previewImage = previewImage;
    }
    
 	public synchronized void Realse() {
 		
 	}
 	
	public synchronized void StopAsync() {
		// Stops the renderer on the caller's thread and the source on a background thread under
		// its lock, so the caller never waits on source.Stop. These resets run on every call, even
		// when the guards below return early.
		isConnectingCam = false;
		isPlayOpt = false;
		isTimeFileLocked = false;

		FrameBitRate = 0;
		AVCountTime = 0;
		LastCountTime = 0;
		connectType="";
		
		IsOnPauseSnapVideo = false;

		// A stop already in progress, or the absence of a source, ends the call here.
		if (isStoping) {
			return;
		}
		if (source == null) {
			return;
		}
		//清空时恢复alarmStarted的值，目的是为了再次点播的时候能重新拿到报警信息
		if (isStartAlarm && alarmStarted) {
			// Alarm collection is stopped on its own thread, and alarmStarted is cleared
			// immediately so the next connection starts collection again.
			new Thread() {
				public void run() {
					CameraStopGetAlarmInfo();
				}
			}.start();
			alarmStarted = false;
		}

		// From here until the background thread finishes, start requests are refused and the state
		// reads 7.
		isStoping = true;
		try {
			isIdle = false;
			// The renderer is stopped and dropped on the caller's thread before the source is
			// touched.
			if (decodedisplay != null) {
				decodedisplay.Stop();
				decodedisplay = null;
			}
			
			// source.Stop runs off the caller's thread; synchronizing on source makes it wait for
			// any connect thread holding the same lock.
			new Thread() {
				public void run() {
					if (source != null) {
						synchronized (source) {
							if (source != null) {
								IsPausing = false;
								source.Stop();
								isStop = true;
								source = null;
								devCodec = null;
								FrameBitRate = 0;
							}
							isStoping = false;
							// isPlayOpt was cleared at the top, so it is set here only if Play or
							// PlayP2P ran during teardown; their saved request is then posted to
							// stopHandler and replayed.
							if (isPlayOpt) {
								stopHandler.post(new Runnable() {
									@Override
									public void run() {
										if (pendingStopTask != null) {
											pendingStopTask.onAsyncStop();
										}
									}
								});
							}
						}
					}else{
						isStoping = false;
					}
				};
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * stop the player
     */
    public synchronized void Stop() {
        // Same teardown as StopAsync, except that source.Stop runs on the caller's thread. The
        // call can therefore block on a connect thread holding the source lock, and no pending
        // request is replayed.
        isConnectingCam = false;
        isPlayOpt = false;
        isTimeFileLocked = false;
        
        FrameBitRate = 0;
        AVCountTime = 0;
        LastCountTime = 0;
        connectType="";
        
        IsOnPauseSnapVideo = false;

        if (isStoping) {
            return;
        }
        if (source == null) {
            return;
        }
        //清空时恢复alarmStarted的值，目的是为了再次点播的时候能重新拿到报警信息
        if (isStartAlarm && alarmStarted) {
            new Thread() {
                public void run() {
                    CameraStopGetAlarmInfo();
                }
            }.start();
            alarmStarted = false;
        }


        isStoping = true;
        try {
            isIdle = false;
            if (decodedisplay != null) {
                decodedisplay.Stop();
                decodedisplay = null;
            }

            // isStop, source, devCodec and isStoping are reset only after source.Stop returns.
            if (source != null) {

                synchronized (source) {
                    if (source != null) {
                        IsPausing = false;
                        source.Stop();
                        isStop = true;
                        source = null;
                        devCodec = null;
                        FrameBitRate = 0;
                        isStoping = false;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置PPT录音类型
     *
     * @param audioppttype
     */
    public void SetPPTAudioType(int audioppttype) {
        this.audioppttype = audioppttype;
    }

    public int StartPPTAudioEx(int channel) {
        return StartPPTAudioEx(channel, true);
    }

    /**
     * 开始PPT录音
     *
     * @return
     */
    public int StartPPTAudioEx(int channel, boolean isRecordWhenPPT) {
        // Starts talkback synchronously, with the codec chosen from audiotype; only a source
        // result of exactly 1 counts as success, and any other result stops talkback again.
        // IsPPTaudio is set only when isRecordWhenPPT is true, but the renderer's audio capture
        // starts on any success. Returns -1 without a source.
        this.isRecordWhenPPT = isRecordWhenPPT;
        if (source != null) {
            int type = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
            switch (audiotype) {
                case 2:
                    type = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
                    break;
                case 3:
                    type = NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
                    break;
                case 4:
                    type = NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;
                    break;
                case 5:
                    type = NPC_D_MON_CODEC_ID_AUDIO_AAC;
                    break;
            }
            int ret = source.StartPPtTalk(type, channel);
            if (ret == 1) {
                if(isRecordWhenPPT){
                    IsPPTaudio = true;
                }
                if (decodedisplay != null) {
                    decodedisplay.StartRecordAudio();
                }
            } else {
                IsPPTaudio = false;
                source.StopPPtTalk();
            }
            return ret;
        }
        return -1;
    }

    /**
     * Does nothing without a source; exceptions from the source are printed and swallowed.
     */
    public void SetPtz(int channel, int param) {
        try {
            if (source == null) {
                return;
            }
            source.SetPtz(channel, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * @param cmd
     * @param value1
     * @param value2
     * @param value3
     * @return 没有视频来源或出错时返回-1
     */
    public int SetPtzEx(int cmd, int value1, int value2, int value3) {
        // Returns the source's result, or -1 when there is no source or the source throws.
        try {
            if (source == null) {
                return -1;
            }
            return source.SetPtzEx(cmd, value1, value2, value3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same as the four-argument form, with value2 and value3 fixed at 0 and the result discarded.
     */
    public void SetPtzEx(int cmd, int param) {
        try {
            if (source == null) {
                return;
            }
            source.SetPtzEx(cmd, param, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean GetIsVoicePause() {
        return voicePause;
    }

    public void SetDisplayMode(int DisplayMode) {
        this.DisplayMode = DisplayMode;
    }

    /**
     * Calls the source's two-argument SetPtzEx, not the four-argument form used by the SetPtzEx
     * methods of this class.
     */
    public void SetDongJiControl(int key, int type) {

        try {
            if (source == null) {
                return;
            }
            source.SetPtzEx(key, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Image file that startPlayback shows in previewImage before any frame arrives; it is used
     * only if the file exists.
     */
    private String preSnapPath = "";

    /**
     * 提前显示保留的缩放图，主要配合mp4文件的使用
     *
     * @param preSnapPath
     */
    public void setPreSnap(String preSnapPath) {
        this.preSnapPath = preSnapPath;
    }

    /**
     * Shared start path for Play. Returns true when a start is already pending or once the connect
     * thread is launched, and false only if setup throws. The thread connects under the source
     * lock; on success it starts rendering through playHandler, optionally queries channel info,
     * and opens PC-side audio unless voicePause is set.
     */
    private boolean startPlayback() {

        try {
            if (isBusy) {
                return true;
            }
            isBusy = true;

            // Clears the bit-rate window so GetNextVideoFrame begins a new measurement for this
            // session.
            FrameBitRate = 0;
            AVCountTime = 0;
            LastCountTime = 0;
            isStop = false;
            connectType="";

            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }

            decodedisplay.SetParam(this, previewImage);
            decodedisplay.setOnFrameChangeListener(frameChangeListener);

            // The preview bitmap is posted to playHandler, so the ImageView is updated on that
            // handler's thread.
            if (!TextUtils.isEmpty(preSnapPath) && new File(preSnapPath).exists() && null != playHandler) {
                playHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (previewImage != null) {
                            previewImage.setImageBitmap(BitmapFactory.decodeFile(preSnapPath));
                        }
                    }
                });

            }

            // Only CCHSERVER reuses an existing source; HLS and all other types always build a new
            // one.
            if (ServerType == CCHSERVER) {
            	if (source == null) {
            		source = new NewLiveSource();
            	}
				source.InitParam(DeviceNo, mediaStreamType, this);
            } else if (ServerType == HLSSERVER){
            	source = new HlsMediaSource();
				source.InitParam(DeviceNo, this);
            } else {
            	source = new Mp4Source(mediaStreamType);
				source.InitParam(DeviceNo, this);
            }

            new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    isHaveVideodata = false;
                    if (source != null) {
                        synchronized (source) {
                            // A connect thread that finds a connection already in progress clears
                            // isBusy and quits.
                            if (isConnectingCam) {
                                isBusy = false;
                                return;
                            }
                            isConnectingCam = true;
                            
                            if (source != null) {
                                boolean bRet = source.Play(in_bSubTransmit);
                                Log.e("createCamera Play...", new StringBuilder()
                                        .append(source.getCamreaHandler())
                                        .append("--").append(DeviceNo).toString());
                                if (bRet) {

                                    if (playHandler != null) {
                                        playHandler.sendMessage(playHandler
                                                .obtainMessage());
                                    }
                                    // Runs after the playHandler message is sent, so rendering may
                                    // already be starting while the channel info is queried.
                                    if (isQueryDevInfo) {
                                        tDevNodeInfor = CameraQueryChInfo();
                                    }
                                    if (!voicePause) {
                                        Log.i("PlayCtrlMediaStream",
                                                "PlayCtrlMediaStream 1");
                                        PlayCtrlMediaStream(1, 1);// 开启电脑端音频
                                    } else {
                                        Log.i("PlayCtrlMediaStream",
                                                "PlayCtrlMediaStream 0");
                                    }

                                } else {
                                    isBusy = false;
                                }
                            }
                        }
                    }
                    // isBusy is cleared here whatever the outcome, possibly before playHandler
                    // handles the success message.
                    isBusy = false;
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            isBusy = false;
            return false;
        }
        return true;
    }

    /**
     * 设置/关闭录像，并设置文件名前缀
     *
     * @param IsSnapVideo
     * @param FilenamePrefix
     */
    public void SetSnapVideo(boolean IsSnapVideo, String FilenamePrefix) {
        // Same as SetSnapVideo(boolean) plus the file-name prefix, except that the pause flag is
        // reset before the old-recording check rather than after it.
        if (IsSnapVideo) {
            RequForceIFrame();
        }
        this.IsOnPauseSnapVideo = false;
        if (this.IsSnapVideo && decodedisplay != null) {
            if (decodedisplay.mp4make == null) {
                if (setRecodeVideoListener != null) {
                    setRecodeVideoListener.finish(false, "");
                }
            }
        }
        this.IsSnapVideo = IsSnapVideo;
        this.FilenamePrefix = FilenamePrefix;
    }

    /**
     * 获取当前音视频码率
     *
     * @return
     */
    public int GetFrameBitRate() {
        // Average in kbit/s over the last completed window of GetNextVideoFrame; 0 after a stop
        // until a new window completes.
        return FrameBitRate;
    }

    /**
     * 是否设置成采集声音
     */

    public boolean GetIsPPT() {
        return IsPPTaudio;
    }

    /**
     * When the caller gives no channel, -1 is passed to the source.
     */
    public int StartPPTAudio() {
        return StartPPTAudio(-1);
    }

    public int StartPPTAudio(SetPPTAudioListener listener) {
        return StartPPTAudio(-1, true, listener);
    }

    public int StartPPTAudio(int channel) {
        return StartPPTAudio(channel, true, null);
    }
    
    
    public int StartPPTAudio(int channel, boolean IsPlay, SetPPTAudioListener listener) {

        // isRecordWhenPPT takes IsPlay; IsPPTaudio is raised now and lowered again by the thread
        // if talkback fails.
        isRecordWhenPPT = IsPlay;
        if(IsPlay){
            IsPPTaudio = true;
        }
		LogOut.d("StartPPTAudio", "StartPPTAudio .........00000000000000\n");
        // Returns 1 as soon as the thread starts; the real StartPPtTalk result reaches the caller
        // only through listener.result. Without a source, the listener gets -1 synchronously.
        if (source != null) {
            new Thread() {
                public void run() {
                	int type = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
					switch (audiotype) {
					case 2:
						type = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
						break;
					case 3:
						type = NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
						break;
					case 4:
						type = NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;
						break;
					case 5:
						type = NPC_D_MON_CODEC_ID_AUDIO_AAC;
						break;
					}
					long timeStamp = System.currentTimeMillis();
                    LogOut.d("StartPPTAudio", "StartPPTAudio ....1111111111....." + type);
					int ret = source.StartPPtTalk(type,channel);
                    LogOut.d("StartPPTAudio", "StartPPTAudio  startPPtRet=" + ret
							+ ",coast time="
							+ (System.currentTimeMillis() - timeStamp));
					// Here any positive result counts as success, whereas StartPPTAudioEx requires
					// exactly 1.
					if (ret > 0) {
						if (decodedisplay != null && IsPlay) {
							decodedisplay.StartRecordAudio();
						}
					} else {
						IsPPTaudio = false;
						if (source != null) {
							source.StopPPtTalk();
						}
					}
					if (listener != null) {
						listener.result(ret);
					}
                };
            }.start();
            LogOut.d("StartPPTAudio", "StartPPTAudio sucess.........\n");
            return 1;
        } else {
            LogOut.d("StartPPTAudio", "StartPPTAudio .........fail 3333\n");
            if (listener != null) {
                listener.result(-1);
            }
            return -1;
        }

    }

    /**
     * 停止PPT录音
     */
    public void StopPPTAudio() {

        // Also works without a source: the flag and the renderer's audio capture are still reset.
        if (source != null) {
            source.StopPPtTalk();
        }
        IsPPTaudio = false;
        if (decodedisplay != null) {
        	decodedisplay.StopRecordAudio();
        }
    }

    /**
     * 发送音频数据到网络串
     *
     * @param data
     * @param size
     * @param nPTS
     * @return 成功返回1，没有视频来源返回-1
     */
    public int SendPPTAudio(ByteBuffer data, int size, int nPTS) {

        // Positive results from the source become 1, while 0 and negative codes pass through
        // unchanged; returns -1 without a source. For example, a source result of 320 returns 1.
        if (source != null) {
            int ret = source.SendPPTAudio(data, size, nPTS);
            if (ret <= 0) {
                return ret;
            } else {
                return 1;
            }
        }
        return -1;
    }

	/**
	 * 发送开锁命令，需要连接为固定流连接
	 * 
	 * @param sCmd
	 */
	public int SendOpenLockCmd(String sCmd) {
		// Returns 0 without a source and waits 35 ms before sending; if the sleep or the send
		// throws, returns 1.
		try {
			if (source == null) {
				return 0;
			}
			Thread.sleep(35);
			return source.SendOpenLockCmd(sCmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Created on the constructing thread, so restart requests posted by StopAsync run on that
	 * thread.
	 */
	private Handler stopHandler = new Handler();
	
	/**
	 * Set by InitParam and passed to every DecodeDisplay through SetParam.
	 */
	private ImageView previewImage;

    /**
     * Receives one empty message per successful connection. It starts the renderer only if one
     * still exists, so a stop that set decodedisplay to null in the meantime leaves rendering off.
     * isBusy is cleared in every case.
     */
    Handler playHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (decodedisplay != null) {
                decodedisplay.Play();// 渲染引擎启动

                isStop = false;
                isBusy=false;
            }
            isBusy=false;
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by setProgress and the timer task; null when no timer is running.
     */
    Timer progressTimer;
    /**
     * 请求播放并返回值.
     *
     * @return
     */
    public boolean Play() {

		// Each call replaces the saved request with one that calls Play again.
		if (pendingStopTask != null) {
			pendingStopTask = null;
			System.gc();
		}
		pendingStopTask = new StopAsyncRunnable() {

			@Override
			public void onAsyncStop() {
				Play();
			}
			
		};
		
		// Set before the isStoping check, so a call arriving during StopAsync is replayed when
		// teardown ends, even though this call itself returns false.
		isPlayOpt = true; // 标志打开了视频
		if (isStoping) {
			Log.e("isStoping", "isStoping  正在停止中。。。。。");
			return false;
		}
		// State 1 means a connection is already under way, so no second start is made.
		final int state = PlayCoreGetCameraPlayerState();

		// Progress restarts from 0 on each attempt.
		connectProgress=0;
		if (state == 1) {
			Log.d("PlayCoreGetCameraPlayerState",
					"state  正在连接中。。。。。。");
			return false;
		} else {
			boolean success = startPlayback();
			return success;
		}
	}

    /**获取播放器状态
     * @return
     */
    public int PlayCoreGetCameraPlayerState() {
        // The order of checks sets the precedence: stopping (7), stopped (4), paused (6 unless the
        // source reports 11), connected without video yet (10). Source codes -201 and -222 map to
        // 0, no source gives 0, and anything else is the source's own state. For example, a source
        // at 2 before the first frame gives 10, and 2 after it.
        if (isStoping) {
        	return 7;
        }
        if (isStop) { // 网络播放被停止
            return 4;
        }
        int state = 0;
        if (source != null) {
            int eStatus = source.GetCameraPlayState();
            if (eStatus != 11 && IsPausing) {
                return 6;
            }
			if (eStatus == 2 && !isHaveVideodata) {
				return 10;
			}
			if (eStatus != -201 && eStatus != -222) {
				state = eStatus;
			}
		}
		return state;
	}

	/**
	 * 设置是否需要重连，正在播放，正在连接中，错误等都不需要操作，
	 * 停止过程和已经关闭需要重新连接，这个应用在锁存方式中
	 * 
	 * @return
	 */
    public boolean isNeedReconnect() {
        // Returns false for states 0, 1, 2, 4, 7, 10, -101, -102 and 111, and true for any other
        // state, such as 6 while paused.
        int playerState = PlayCoreGetCameraPlayerState();
        if(playerState == 0 || playerState == 1 || playerState == 2 || playerState == 4
        		|| playerState == 10 || playerState == 7
        		|| playerState == -101 || playerState == -102 || playerState == 111 ){
        	return false;
        }else{
        	return true;
        }

    }
    /**
     * 判断是否正在播放
     * @return
     */
    public boolean isPlayed(){
    	// Only state 2 counts, so a connection still waiting for video (10) or paused (6) is not
    	// considered playing.
    	return PlayCoreGetCameraPlayerState() == 2;
    }

    /**
     * 获取播放器状态(同原播放器状态)
     * @return
     */
    public synchronized int GetPlayerState() {

        // Uses the source's GetSourceState scale rather than GetCameraPlayState: a source state of
        // 1 with no video yet reads 5. With no source, the result is 0 before any stop and 2
        // after.
        if (source != null) {
            if (source.GetSourceState() == 1) {

                if (isHaveVideodata == false) {
                    return 5;
                }
            }
            return source.GetSourceState();
        } else {
            if (isIdle) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    public int GetVideoFrameLeft() {
        if (source != null) {
            return source.GetVideoFrameLeft();
        }
        return 0;
    }

    public int GetAudioFrameLeft() {
        if (source != null) {
            return source.GetAudioFrameLeft();
        }
        return 0;
    }

    /**
     * 屏蔽或开启音视频
     *
     * @param nDecodeType
     * @param nSwitch
     */
    public int PlayCtrlMediaStream(int nDecodeType, int nSwitch) {
        // Returns -22 without a source; CloseAudio sends (0, 1), while OpenAudio and the connect
        // threads send (1, 1).
        if (isTimeFileLocked) {
            return -1;
        }
        if (source != null) {
            return source.CtrlMediaStream(nDecodeType, nSwitch);
        }
        return -22;
    }

    public void CloseAudio() {
        // The stream is switched only while isPlayed is true, but voicePause is updated regardless
        // so the next connection honours it.
        if (isPlayed()) {
            PlayCtrlMediaStream(0, 1);
        }
        voicePause = true;
    }

    public void OpenAudio() {
        if (isPlayed()) {
            PlayCtrlMediaStream(1, 1);
        }
        voicePause = false;
    }

    public void SetFMT_RGB(int fmt) {
        FMT_RGB = fmt;
    }

    /**
     * IsPausing changes only when a source exists, so calls without one leave the reported state
     * unchanged.
     */
    public void Pause() {
        if (source != null) {
            source.Pause();
            IsPausing = true;
        }
    }

    public void Resume() {
        if (source != null) {
            source.Resume();
            IsPausing = false;
        }
    }


    public void setProgress(int p) {
        this.connectProgress = p;
        // Exactly 30 starts the creeping timer, and 60 or more stops it; the listener sees every
        // value, including values set from the timer thread.
        if(p == 30){
        	startProgressTimer();
        }
        if (p >= 60) {

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
        if (loadProgeressListener != null) {
            loadProgeressListener.loadProgress(this, p);
        }
    }
    public void setLoadProgeressListener(LoadProgeressListener loadProgeressListener) {
        this.loadProgeressListener = loadProgeressListener;
    }

	/**
	 * Returns 0 when there is no renderer.
	 */
	public long getDataCount() {
		if (decodedisplay == null) {
			return 0;
		} else {
			return decodedisplay.getDataCount();
		}
		
	}

	public void setMediaStreamType(int mediaStreamType) {
		this.mediaStreamType=mediaStreamType;
	}

	public int getMediaStreamType() {
		return mediaStreamType;
	}

	public void setAudioDecodeListener(AudioDecodeListener audioDecodeListener) {
		this.audioDecodeListener = audioDecodeListener;
	}
    public  void setAudioToUpCallBack(AudioToUpCallBack audioToUpCallBack){
        this.audioToUpCallBack = audioToUpCallBack;
    }

	/**
	 * android获取录像文件的所有时间
	 */
	public String GetFileAllTime(){
		// Resets AllFileTime to 0 first, so without a source this formats 0; GetFileAllTime_Int
		// instead keeps the last value.
		AllFileTime=0;
		if(source!=null){
			AllFileTime=source.GetFileAllTime();
		}
		return Utility.FormateTime(AllFileTime);
	}
	
	/**
	 * android获取录像文件的所有时间
	 */
	public int GetFileAllTime_Int(){
		// Without a source, returns the value from the last successful query rather than 0.
		if(source!=null){
			AllFileTime=source.GetFileAllTime();
		}
		return AllFileTime;
	}

	/**
	 * 设置是否采集PPT音频，同时开启或停止录音
	 * 
	 * @param IsPPT
	 */
	public void SetIsPPT(boolean IsPPT) {
		// Starts or stops the renderer's audio capture to match the flag; without a renderer, only
		// the flag changes.
		this.IsPPTaudio = IsPPT;
		if (IsPPT&&decodedisplay != null) {
			decodedisplay.StartRecordAudio();

		}else if(!IsPPT&&decodedisplay != null){
			decodedisplay.StopRecordAudio();
		}
	}
	
	/**
	 * 播放器中文件播放的时间
	 */
	public String GetCurrentPlayTime(){
		// The position comes from the renderer, so it reads as zero after a stop.
		if(decodedisplay!=null)
		{
			return Utility.FormateTime(decodedisplay.GetCurrentPlayTime());
		}
		return Utility.FormateTime(0);
	}
	
	public int GetCurrentPlayTime_Int(){
		if (decodedisplay != null) {
			return decodedisplay.GetCurrentPlayTime();
		}
		return 0;
	}
	
	public int GetCurrentTime_Int(){
		if(decodedisplay!=null)
		{
			return decodedisplay.getCurrentTime();
		}
		return 0;
	}

	/**
	 * 获取帧率
	 */
	public int GetFrameRate() {
		return this.FrameRate;
	}
	
	public void SetCurrentPlayTime(int nTime) {
		// Only stores the value; nothing in this class reads CurrentPlayTime.
		this.CurrentPlayTime=nTime;
	}
    
	/**
	 * 拖动播放指定位置
	 * 
	 * @param pos
	 * @return
	 */
	public boolean SeekFilePos(int pos,int currentChoice) {
		// Returns false without a source.
		if (source != null) {
			boolean bRet = source.SeekFilePos(pos,currentChoice);
			// When ServerType is 100, the renderer's clock moves as well: playTimeSev takes pos
			// and SetCurrentPlayTime gets pos * 1000, for example 90 and 90000.
			if (decodedisplay != null && ServerType == 100) {
				decodedisplay.playTimeSev = pos;
				decodedisplay.SetCurrentPlayTime(pos * 1000);
			}
			return bRet;
		} else {
			Log.e("SeekFilePos", "mSourceControl==null");
			return false;
		}
	}

	/**
	 * 播放录像文件按时间段播放
	 *
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @return 点播请求已发出时返回false
	 */
	public synchronized boolean PlayTimeFile(TDateTime startTime, TDateTime endTime, int channel) {
		// Returns true if a start is pending and false once the thread is launched. The thread
		// stops the renderer and the current source before requesting the time range, and the
		// later playHandler message restarts the same renderer.
		try {
			if (isBusy)
				return true;
			isBusy = true;
			IsPausing = false;

			// Until Stop or StopAsync, PlayCtrlMediaStream refuses every call on this object.
			isTimeFileLocked = true;
			isStop = false;

			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}

			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);

			// Reuses an existing source and re-initialises it with DeviceNo and mediaStreamType.
			if (source == null) {
				source = new NewLiveSource();
			}
			source.InitParam(DeviceNo, this.mediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if (source != null) {
						synchronized (source) {
							if (isConnectingCam) {
								isBusy = false;
								return;
							}
							if (decodedisplay != null) {
								decodedisplay.Stop();
							}
							if (source != null) {
								source.Stop();
							}
							boolean bRet = source.PlayTimeFile(startTime, endTime, channel);
							if (bRet) {
								if (playHandler != null) {
									playHandler.sendMessage(playHandler.obtainMessage());
								}
							} else {// play time file error
								isBusy = false;
							}
						}
					}
					isBusy = false;
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
		return false;
	}

	/**
	 * Sends a synchronous request on the existing source for channel 0, with no renderer setup and
	 * no isBusy claim; returns false without a source.
	 */
	public boolean PlayTimeFile(TDateTime tBeginTime, TDateTime tEndTime) {
		if (source != null) {
			return source.PlayTimeFile(tBeginTime, tEndTime, 0);
		}
		return false;
	}

	/**
	 * Connects by address for a time range. A session in source state 1 is stopped first; only
	 * CCHSERVER starts the connect thread, and other types log an error and return false.
	 */
	public synchronized boolean PlayTimeFile(int vendorId, final String DeviceNo, int PortNo, String usrName,
											   String Pass, int NodeNum, final TDateTime startTime, final TDateTime endTime,
											   final int channel) {
		try {

			if (isBusy) {
				return true;
			}
			isBusy = true;
			if (GetPlayerState() == 1)//如果正在播放，强行关闭。
				Stop();

			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}

			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);

			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(vendorId, DeviceNo, PortNo, usrName, Pass, NodeNum, -1, this.mediaStreamType, this);

				new Thread(new Runnable() {

					@Override
					public synchronized void run() {
						// PlayTimeFileByAddress runs on the new thread; by then the caller has
						// already received false.
						boolean bRet = source.PlayTimeFileByAddress(startTime, endTime, channel);
						if (bRet) {
							if (playHandler != null) {
								playHandler.sendMessage(playHandler
										.obtainMessage());
							}
						} else {// play time file error
							isBusy = false;
						}
					}

				}).start();
				return false;
			}

			Log.e("PlayerCore", "PlayTimeFile ServerType error.");
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	/**
	 * Same flow as the nine-argument form, with the file type, playback type and raw data passed
	 * through to PlayTimeFileByAddress.
	 */
	public synchronized boolean PlayTimeFile(int vendorId, final String DeviceNo, int PortNo, String usrName,
											   String Pass, int NodeNum, final TDateTime startTime, final TDateTime endTime,
											   final int channel, final int filetype,
											   final int nPalyBackType, final byte[] data) {
		try {

			if (isBusy) {
				return true;
			}
			isBusy = true;
			if (GetPlayerState() == 1)//如果正在播放，强行关闭。
				Stop();

			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}

			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			
			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(vendorId, DeviceNo, PortNo, usrName, Pass, NodeNum, -1, this.mediaStreamType, this);

				new Thread(new Runnable() {

					@Override
					public synchronized void run() {
						boolean bRet = source.PlayTimeFileByAddress(startTime, endTime, channel, filetype,nPalyBackType, data);
						if (bRet) {
							if (playHandler != null) {
								playHandler.sendMessage(playHandler
										.obtainMessage());
							}
						} else {// play time file error
							isBusy = false;
						}
					}

				}).start();
				return false;
			}

			Log.e("PlayerCore", "PlayTimeFile ServerType error.");
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

    /**
	 * 云台控制，
	 */
	public int CameraKeyboard(TKeyboardCmd tKey) {
		// Returns -1 without a source.
		if (source != null) {
			return source.CameraKeyboard(tKey);
		}
		return -1;
	}

	/**
	 * 获取播放画面高度
	 **/
	public int GetPlayFrameHeight() {
		// Both frame-size getters return 0 when there is no renderer.
		if (decodedisplay != null) {
			return decodedisplay.GetFrameHeight();
		}
		return 0;
	}

	public int GetPlayFrameWidht() {
		if (decodedisplay != null) {
			return decodedisplay.GetFrameWidth();
		}
		return 0;
	}

	/**
	 * 获取播放帧率
	 */
	public int GetPlayFrameRate() {
		if (decodedisplay != null) {
			return decodedisplay.GetPlayFrameRate();
		}
		return 0;
	}

	/**
	 * 获取时间片回放的播放进度
	 */
	public int GetPlayFile_CurPlayPos() {
		// Returns 0 without a source.
		if (source == null) {
			return 0;
		}
		return source.GetPlayTimeFile_CurPlayPos();
	}

    /**
     * 向流媒体服务器请求 发送IFrame
     */
    public void RequForceIFrame() {
        // Does nothing without a source; both SetSnapVideo methods call it when recording starts.
        if (this.source == null) {
            return;
        }
        this.source.RequForceIFrame();
    }

    TDevCodec devCodec;
    /**
     * Like most calls below, this replaces source with a new NewLiveSource bound to UID before
     * querying, so afterwards every forwarding method talks to that new source. Only the two
     * CameraSetAlarmMotion methods and CameraGetAlarmMotionEx(int, ...) reuse an existing source.
     */
    public long CameraGetAlarmProbe(String UID, TAlarmProbe tAlarmProbe) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraGetAlarmProbe(tAlarmProbe);
    }
    public long CameraSetAlarmProbe(String UID, TAlarmProbe tAlarmProbe) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraSetAlarmProbe(tAlarmProbe);
    }
    /**
     * The vendor id comes from vendorIdOf(UID), and the node count is fixed at 1.
     */
    public long CameraSetAlarmProbeEx(String UID,String username, String pwd, int cnannel, TAlarmProbe tAlarmProbe) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(vendorIdOf(UID), UID,username,pwd,cnannel,1,mediaStreamType, this);
        return source.UMID_CameraSetAlarmProbeEx(cnannel,tAlarmProbe);
    }
    public long CameraGetAlarmProbeEx(String UID,String username, String pwd, int cnannel, TAlarmProbe tAlarmProbe) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(vendorIdOf(UID), UID,username,pwd,cnannel,1,mediaStreamType,this);
        return source.UMID_CameraGetAlarmProbeEx(cnannel,tAlarmProbe);
    }
    public long CameraGetAlarmMotionEx(String UID,String username, String pwd, int cnannel, TAlarmMotionDetect tMotion) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(vendorIdOf(UID), UID,username,pwd,cnannel,1,mediaStreamType,this);
        return source.UMID_CameraGetAlarmMotionEx(cnannel,tMotion);
    }
    /**
     * Reuses an existing source but re-initialises it for UID, replacing whatever it was bound to.
     */
    public long CameraSetAlarmMotion(String UID,String username, String pwd, int cnannel, TAlarmMotionDetect tMotion) {
    	if (this.source == null) {
    		this.source = new NewLiveSource();
    	}
    	this.source.InitParam(vendorIdOf(UID), UID,username,pwd,cnannel,1,mediaStreamType,this);
        return source.CameraSetAlarmMotionEx(tMotion);
    }
    public long CameraSetAlarmMotion(String UID, TAlarmMotionDetect tMotion) {
    	if (this.source == null) {
    		this.source = new NewLiveSource();
    	}
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraSetAlarmMotion(tMotion);
    }
    public long CameraGetAlarmMotion(String UID, TAlarmMotionDetect tMotion) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraGetAlarmMotion(tMotion);
    }
    public long CameraGetAlarmMotionEx(int i, String UID, TAlarmMotionDetect tMotion) {
    	if (this.source == null) {
    		this.source = new NewLiveSource();
    	}
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraGetAlarmMotionEx(i,tMotion);
    }
    public long CameraGetAlarmProbeEx(int i, String UID, TAlarmProbe tAlarmProbe) {
    	this.source = new NewLiveSource();
    	this.source.InitParam(UID, mediaStreamType, this);
        return source.CameraGetAlarmProbeEx(i,tAlarmProbe);
    }

	/**
	 * Replaces source with a new NewLiveSource bound to UID before reading the camera parameters.
	 */
	public long CameraGetCameraParam(String UID, TCameraParam tCameraParam) {
		this.source = new NewLiveSource();
		this.source.InitParam(UID, mediaStreamType, this);
		return source.CameraGetCameraParam(tCameraParam);
	}

	public long CameraGetCameraParamEx(int idx, String UID, TCameraParam tCameraParam) {
		this.source = new NewLiveSource();
		this.source.InitParam(UID, mediaStreamType, this);
		return source.CameraGetCameraParamEx(idx,tCameraParam);
	}

	public long CameraSetCameraParam(String UID, TCameraParam tCameraParam) {
		this.source = new NewLiveSource();
		this.source.InitParam(UID, mediaStreamType, this);
		return source.CameraSetCameraParam(tCameraParam);
	}

    /**
     * Builds a new source from the full login data and returns its channel count.
     */
    public int CameraGetDevChNum(int vendor,String UID, int DevNode, String DevName, String Password,int NodeMun,int cnannel) {
        this.source = new NewLiveSource();
        this.source.InitParam(vendor,UID, DevNode, DevName, Password,NodeMun,cnannel,mediaStreamType, this);
        return source.CameraGetDevChNum();
    }

    /**
     * Returns null without a source.
     */
    public TDevCodec CameraGetDevCodec() {
        if (source != null) {
            return source.CameraGetDevCodec();
        }
        return null;
    }
    public int CameraSetDevCodec(TDevCodec tDevCodec1) {
        if (source != null) {
            return source.CameraSetDevCodec(tDevCodec1);
        }
        return -1;
    }

    /**
     * Logs the result; returns null when there is no source or the query returns nothing.
     */
    public TDevNodeInfor  CameraQueryChInfo() {
        if (source != null) {
        	TDevNodeInfor info = source.CameraQueryChInfo();
        	if (info != null) {
        		 Log.d("CameraQueryChInfo", info.toString());
			}else {
				 Log.e("CameraQueryChInfo", "CameraQueryChInfo failed");
			}
            return info;
        }
        return null;
    }
    public int CameraSwitchChannel(int ChNo, int Streamno) {
        if (source != null) {
        	Log.d("CameraSwitchChannel", ChNo+"->CameraSwitchChannel:"+Streamno);
            return source.CameraSwitchChannel(ChNo, Streamno);
        }
        return -1;
    }

    /**
     * 切换当前通道的码流，成功时同步记录的码流类型
     */
    public int CameraSwitchChannel(int streamtype) {
        // Returns 1 whenever a source and channel info exist, whether or not the switch worked;
        // the recorded stream type changes only when the switch returns 0. For example, switching
        // to 0 with a result of 0 sets tDevNodeInfor.streamtype and mediaStreamType to 0, while a
        // result of -1 leaves both unchanged.
        if (source != null && tDevNodeInfor != null) {
            if (CameraSwitchChannel(tDevNodeInfor.iChNo, streamtype) == 0) {
                tDevNodeInfor.streamtype = streamtype;
                mediaStreamType = streamtype;
            }
            return 1;
        }
        return -1;
    }

    public int CameraPlayControl(int ctrlCmd, int param) {
        if (source != null) {
            return source.Camera_PlayControl(ctrlCmd, param);
        }
        return -1;
    }

    public int CameraSetLock(int DevNo, TLockControl tLockControl) {
        if (source != null) {
            return source.CameraSetLock(DevNo, tLockControl);
        }
        return -1;
    }

    public int ControlMp4PlaySpeed(int speed) {
        // The speed is stored even without a source, in which case the result is 0;
        // parseFpsFromName also calls this with the frame rate taken from the file name.
        ControlMp4PlaySpeed = speed;
        if (source != null) {
            return source.ControlMp4PlaySpeed(speed);
        }
        return 0;
    }

    public int ControlMp4PlaySpeed = 0;

    public int CameraSetVideoImageColor(TImageColor tImageColor) {
        if (source != null) {
            return source.CameraSetVideoImageColor(tImageColor);
        }
        return -1;
    }
    public int CameraGetVideoImageColor(TImageColor tImageColor) {
        if (source != null) {
            return source.CameraGetVideoImageColor(tImageColor);
        }
        return -1;
    }
    public int CameraStartGetAlarmInfo() {
        // The seven-argument PlayAddress calls this after connecting when isStartAlarm is set.
        if (source != null) {
            return source.CameraStartGetAlarmInfo();
        }
        return -1;
    }
    public int CameraStopGetAlarmInfo() {
        // Stop and StopAsync call this on a separate thread when alarm collection was started.
        if (source != null) {
            return source.CameraStopGetAlarmInfo();
        }
        return -1;
    }
    public TAlarmFrame CameraGetAlarmInfo() {
        if (source != null) {
            return source.CameraGetAlarmInfo();
        }
        return null;
    }
    public byte[] PlayerCore_CameraRecFileGetFrame(int e, TMediaFrameInfo tMediaFrameInfo) {
        // Needs a download started by PlayerCore_CameraRecFileStartDown; returns null while
        // iDownloadId is 0 or when there is no source.
        if (source == null) {
            return null;
        }
        if (iDownloadId == 0) {
            return null;
        }
        return source.Down_CameraRecFileGetFrame(iDownloadId, e, tMediaFrameInfo);
    }
    /**
     * 拷贝视频片段
     * @param videoFile
     * @return
     */
    public TRecFileInfo CopyVideoFile_2_RecFileInfo(TVideoFile videoFile ){
    	// Copies field by field: the s-prefixed fields of TVideoFile become the Begin fields, and
    	// the e-prefixed fields become the End fields.
    	TRecFileInfo retVal = new TRecFileInfo();
    	retVal.iEndDay   = videoFile.eday;
    	retVal.iEndHour   = videoFile.ehour;
    	retVal.iEndMonth  = videoFile.emonth;
    	retVal.iEndMinute = videoFile.eminute;
    	retVal.iEndSecond = videoFile.esecond;
    	retVal.iEndYear   = videoFile.eyear;
    	retVal.sFileName  = videoFile.FileName;
    	retVal.iFileSize  = videoFile.nFileSize;
    	retVal.iFileType  = videoFile.nFileType;
    	retVal.iParam1    = videoFile.nParam1;
    	retVal.iParam2    = videoFile.nParam2;
    	retVal.iBeginDay   =videoFile.sday;
    	retVal.iBeginHour   = videoFile.shour;
    	retVal.iBeginMinute = videoFile.sminute;
    	retVal.iBeginMonth = videoFile.smonth;
    	retVal.iBeginSecond = videoFile.ssecond;
    	retVal.iBeginYear = videoFile.syear;
    	
    	return retVal;
    }
    
    public int PlayerCore_CameraRecFileStartDown(String sRecFileName, TDateTime tBeginTime, TDateTime tEndTime) {
        // For CCHSERVER, a new source for DeviceNo always replaces the current one; other types
        // use the existing source and return 333 without one.
        if(ServerType == CCHSERVER ){
        	 this.source = new NewLiveSource();
        	 this.source.InitParam(DeviceNo, mediaStreamType, this);
        }
        if (source == null) {
            return 333;
        }
        // A download already running is stopped first, so one object runs at most one download at
        // a time.
        if (iDownloadId != 0) {
            source.Down_CameraRecFileStopDown(iDownloadId);
            iDownloadId = 0;
        }

        iDownloadId = source.Down_CameraRecFileStartDown(sRecFileName, tBeginTime, tEndTime);
        // A new id of 0 means the source refused, and the method returns 1; any other id is kept
        // and 0 is returned. For example, an id of 5 is stored and the call returns 0.
        if (iDownloadId == 0) {
            return 1;
        }
        return 0;
    }


    public int PlayerCore_CameraRecFileQueryState() {
        // Returns -333 without a source and -1 without a download; otherwise returns the source's
        // state value.
        if (source == null) {
            return -333;
        }
        if (iDownloadId == 0) {
            return -1;
        }
        return source.Down_CameraRecFileQueryState(iDownloadId);
    }
    public int PlayerCore_CameraRecFileGetPercent() {
        if (source == null) {
            return -333;
        }
        if (iDownloadId == 0) {
            return -1;
        }
        return source.Down_CameraRecFileGetPercent(iDownloadId);
    }


    public void PlayerCore_CameraRecFileStopDown() {
        // After the download stops, the source reference is dropped, so forwarding methods return
        // their no-source values until a new source is set.
        if (source == null) {
            return;
        }
        if (iDownloadId == 0) {
            return;
        }
        source.Down_CameraRecFileStopDown(iDownloadId);
          this.source = null;
    }
    

    public TSourceFrame GetNextVideoFrame() {
    	
        // A LastCountTime of 0 marks a fresh window: the byte count restarts and timing begins
        // now.
        if (LastCountTime == 0) {
            VideoBitRate = 0;
            LastCountTime = System.currentTimeMillis();
        }
        TSourceFrame tmpFrame = null;
        if (source != null) {
            tmpFrame = source.GetNextVideoFrame();

            if(null != tmpFrame){
				if (openLog) {
					Log.d("tmpFrame.EncodeType", "tmpFrame.EncodeType:"+tmpFrame.EncodeType+",tmpFrame.Framekind="+tmpFrame.Framekind);
					Log.d("tempFrame:", "" +tmpFrame.iPTS);
					Log.d("tmpFrame.width_height",tmpFrame.iVideoWidth+"---"+tmpFrame.iVideoHeight);
				}
				videotype = tmpFrame.EncodeType;
                // The total is kept in bytes; the conversion to bits happens when the window
                // closes.
                VideoBitRate += tmpFrame.iLen;
            }
        }

        // Each call adds the time since the previous call, so the window closes on the first call
        // after more than 4000 ms have passed.
        AVCountTime += System.currentTimeMillis() - LastCountTime;
        LastCountTime = System.currentTimeMillis();
        if (AVCountTime > 4000) {
            // Bytes times 8, divided by 1024 and then by 4 seconds, gives kbit/s with integer
            // division. For example, 500000 bytes gives 4000000 / 1024 = 3906, then 3906 / 4 =
            // 976.
            FrameBitRate = VideoBitRate * 8 / 1024 / 4;
            LastCountTime = 0;
            VideoBitRate = 0;
            AVCountTime = 0;
        }
        return tmpFrame;
    }
    
    public TSourceFrame GetNextAudioFrame() {
        if (source != null) {
            return source.GetNextAudioFrame();
        }
        return null;
    }
    public int GetStreamType() {
    	// Always returns 0; getStreamType above is the method that reads the channel info.
    	return 0;
    }
    public TMp4FileInfo GetMp4FileInfo(String path) {
        // Returns null for an empty path; otherwise parses the file with Mp4StreamParser and
        // corrects its frame rate and duration from the file name.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        Mp4StreamParser parser = new Mp4StreamParser();
        Log.d("GetMp4FileInfo","GetMp4FileInfo is "+path );
        TMp4FileInfo info = parser.GetMp4FileInfo(path);
        if (info != null){
            parseFpsFromName(info, path);
        }
        return info;
    }

    /**
     * 从文件名称中截取速度
     * @param info   TMp4FileInfo
     * @param path   name
     */
    private void parseFpsFromName(TMp4FileInfo info, String path){
        // Splits the whole path on "_" and reads only the last piece. A piece starting with "fps"
        // gives the digits between "fps" and ".mp4". Otherwise, and only when there are exactly
        // two pieces, it takes the digits before ".mp4". For example, clip_fps25.mp4 gives 25 and
        // /rec/clip_30.mp4 gives 30.
        if (path.contains("_")){
            String[] strs = path.split("_");
            int last = strs.length - 1;
            if (strs[last].startsWith("fps")){
                // Text that is not a number throws NumberFormatException before any field changes,
                // so info keeps the parser's values.
                try {
                    int fps = Integer.valueOf(strs[last].substring(3,strs[last].indexOf(".mp4")));
                    ControlMp4PlaySpeed(fps);
                    // Duration in ms is the frame count divided by fps, times 1000: 1000 frames at
                    // 25 fps gives 40000.
                    info.totaltime = (int) (info.totalframenum * 1.0 / fps * 1000); //视频总时长 = 总帧数/帧率
                    // Durations below one second are raised to 1000, so 10 frames at 25 fps give
                    // 1000 rather than 400.
                    if (info.totaltime < 1000){
                        info.totaltime = 1000;
                    }
                    info.fps = fps;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }else if (strs.length == 2){
                try {
                    int fps = Integer.valueOf(strs[last].substring(0,strs[last].indexOf(".mp4")));
                    ControlMp4PlaySpeed(fps);
                    info.totaltime = (int) (info.totalframenum * 1.0 / fps * 1000); //视频总时长 = 总帧数/帧率
                    if (info.totaltime < 1000){
                        info.totaltime = 1000;
                    }
                    info.fps = fps;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public int getIn_bSubTransmit() {
		return in_bSubTransmit;
	}
	public void setIn_bSubTransmit(int in_bSubTransmit) {
		this.in_bSubTransmit = in_bSubTransmit;
	}

	public int CameraPlayerCore_ComOpen(int iBaudRate, int iDataWidth, int iStopBit, int iVerifyMode,
										int iFlowControlMode, int iUartIdx){
		// The serial-port calls return 150 without a source; otherwise they return the source's
		// result.
		if (this.source == null) {
			return 150;
		}
		return this.source.CameraSrc_ComOpen(iBaudRate,iDataWidth,iStopBit,iVerifyMode,iFlowControlMode,iUartIdx);
	}

	public int CameraPlayerCore_ComSendData(int iUartIdx, int DataLen, byte[] Data, int UseDataSrcNodeName_Len){
		if (this.source == null) {
			return 150;
		}
		return this.source.CameraSrc_ComSendData(iUartIdx,DataLen,Data,UseDataSrcNodeName_Len);
	}

	public int CameraPlayerCore_ComClose(int iUartIdx, int Socket){
		if (this.source == null) {
			return 150;
		}
		return this.source.CameraSrc_ComClose(iUartIdx,Socket);
	}

	// 依次查询通道、录像类型和报警类型，汇总后通过自定义回调返回
	private void reportCustomData(String DeviceId, String DevAdminName) {
		// The three queries run in order, and each must return 0. The first failure logs and
		// returns without calling customCallback, so the callback gets either all three lists or
		// nothing.
		final List<TDevChannelInfo> allDevChannelInfoList = new ArrayList<>();
		final List<TDevRecordType> allDevRecordTypeList = new ArrayList<>();
		final List<TDevAlarmEvent> allAlarmEventList = new ArrayList<>();

		int nRet = -1;
		nRet = this.QueryChannleList(DevAdminName);

		if (nRet != 0) {
			Log.d("getCustomData", "getCustomData:获取通道信息失败");
			return;
		}

		// Each list is drained until the source returns null, storing a copy() of every entry.
		while (true) {
			TDevChannelInfo  mChannelInfo = this.GetNextChannel();
			if (mChannelInfo == null) {
				break;
			}
			allDevChannelInfoList.add(TDevChannelInfo.copy(mChannelInfo));
			Log.d("getCustomData", "GetNextChannel:获取通道信息:" + mChannelInfo.sDevName);
		}

		nRet = this.QueryRecordTypeList(DevAdminName);

		if (nRet != 0) {
			Log.d("getCustomData", "getCustomData:获取录像类型失败");
			return;
		}

		while (true) {
			TDevRecordType mRecordType = this.GetNextRecordType();
			if (mRecordType == null) {
				break;
			}
			allDevRecordTypeList.add(TDevRecordType.copy(mRecordType));
			Log.d("getCustomData", "GetNextRecordType:获取录像类型" + mRecordType.name);
		}

		nRet = this.CameraCallCustomFuncQueryDevAlarmType(DevAdminName);

		if (nRet != 0) {
			Log.d("getCustomData", "getCustomData:获取报警类型失败");
			return;
		}

		while (true) {
			TDevAlarmEvent mDevAlarmEvent = this.Camera_GetNextAlarmType();
			if (mDevAlarmEvent == null) {
				break;
			}
			Log.d("getCustomData", "Camera_GetNextAlarmType:获取报警类型" + mDevAlarmEvent.alarmName);
			allAlarmEventList.add(TDevAlarmEvent.copy(mDevAlarmEvent));
		}

		TCustomData mCustomData = new TCustomData();
		mCustomData.tDevChannelInfo = allDevChannelInfoList;
		mCustomData.tDevAlarmEvent = allAlarmEventList;
		mCustomData.tDevRecordType = allDevRecordTypeList;
		// Runs on the connect thread of PlayAddress, so the callback runs on that thread too.
		if(customCallback != null) {
			customCallback.CallBack(DeviceId, mCustomData);
		}
	}

    /**
     * Like the three-argument PlayTimeFile, but passes the playback type, speed and extra data,
     * does not set isTimeFileLocked, and does not lock on the source in its thread.
     */
    public synchronized boolean PlayTimeFile(TDateTime tBeginTime, TDateTime tEndTime, int iChNum, int nPlayBackType, int nSpeed, byte[] tmfi) {
		try {

			if (isBusy) {
				return true;
			}
			isBusy = true;
			IsPausing = false;

			isStop = false;

			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}

			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);

			if (source == null) {
				source = new NewLiveSource();
			}

			source.InitParam(DeviceNo, this.mediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					// A connection already in progress ends this thread with isBusy cleared.
					if (isConnectingCam) {
						isBusy = false;
						return;
					}
					if (decodedisplay != null) {
						decodedisplay.Stop();
					}
					if (source != null) {
						source.Stop();
					}
					boolean bRet = source.PlayTimeFile(tBeginTime, tEndTime, iChNum, nPlayBackType, nSpeed, tmfi);

					if (bRet) {
						if (playHandler != null) {
							playHandler.sendMessage(playHandler
									.obtainMessage());
						}
					} else {// play time file error
						isBusy = false;
					}
				}

			}).start();

		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
		return false;
	}

	/**
	 * Writes the range into videofile and then connects on the caller's thread rather than a new
	 * one. Only CCHSERVER connects. The result is false in every case; success is signalled
	 * through playHandler.
	 */
	public synchronized boolean PlayTimeFile(TVideoFile videofile, TDateTime tBeginTime, TDateTime tEndTime) {
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;
			this.videofile = videofile;
			// Narrowing casts: the year and month become short, and the other parts become byte.
			videofile.syear = (short) tBeginTime.iYear;
			videofile.smonth = (short) tBeginTime.iMonth;
			videofile.sday = (byte) tBeginTime.iDay;
			videofile.shour = (byte) tBeginTime.iHour;
			videofile.sminute = (byte) tBeginTime.iMinute;
			videofile.ssecond = (byte) tBeginTime.iSecond;
			videofile.eyear = (short) tEndTime.iYear;
			videofile.emonth = (short) tEndTime.iMonth;
			videofile.eday = (byte) tEndTime.iDay;
			videofile.ehour = (byte) tEndTime.iHour;
			videofile.eminute = (byte) tEndTime.iMinute;
			videofile.esecond = (byte) tEndTime.iSecond;
			// A session in source state 1 is stopped before the new source is created.
			if (GetPlayerState() == 1) {
				Stop();
			}
			isStop = false;
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(DeviceNo, mediaStreamType, this);
				TRecFileInfo recFileInfo = CopyVideoFile_2_RecFileInfo(videofile);
				if (source.PlayTimeFile(recFileInfo, tBeginTime, tEndTime)) {
					if (playHandler != null) {
						playHandler.sendMessage(playHandler.obtainMessage());
					}
				} else {
					isBusy = false;
				}
				return false;
			}
			Log.e("PlayerCore", "PlayTimeFile ServerType error.");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	/**
	 * Connects by address to a recorded file; the file is stored before the stopping check, and
	 * the connect thread reads it from the field.
	 */
	public synchronized boolean PlayAddress(int vendorId, String DeviceNo, int PortNo, String usrName, String Pass,
											int NodeNum, int channel, TVideoFile videofile) {
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;
			this.videofile = videofile;
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				isBusy = false;
				return false;
			}
			isStop = false;
			connectType = "";
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			// Only CCHSERVER creates a new source; other types connect through the existing one.
			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(vendorId, DeviceNo, PortNo, usrName, Pass, NodeNum, channel, mediaStreamType, this);
			}
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source.PlayAddress(PlayerCore.this.videofile)) {
						if (playHandler != null) {
							playHandler.sendMessage(playHandler.obtainMessage());
						}
					} else {
						isBusy = false;
					}
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	/**
	 * After a successful connection, the thread queries channel info, starts alarm collection and
	 * reports custom data, each only when its flag is set, in that order.
	 */
	public synchronized boolean PlayAddress(int vendorId, final String DeviceId, int PortNo, final String DevAdminName,
											String Pass, int NodeNum, int channel) {
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;
			// A session in source state 1 is stopped before the new one starts; isStop is cleared
			// before the stopping check.
			if (GetPlayerState() == 1) {
				Stop();
			}
			isStop = false;
			connectType = "";
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				isBusy = false;
				return false;
			}
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			source = new NewLiveSource();
			source.InitParam(vendorId, DeviceId, PortNo, DevAdminName, Pass, NodeNum, channel, this.mediaStreamType, this);
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source.PlayAddress()) {
						if (playHandler != null) {
							playHandler.sendMessage(playHandler.obtainMessage());
						}
						if (isQueryDevInfo) {
							tDevNodeInfor = CameraQueryChInfo();
						}
						if (isStartAlarm) {
							alarmStarted = true;
							CameraStartGetAlarmInfo();
						}
						if (iCustom) {
							reportCustomData(DeviceId, DevAdminName);
						}
					} else {
						isBusy = false;
					}
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	/**
	 * Asks the current source for the next file on a new thread; does nothing without a source,
	 * and returns false in every case.
	 */
	public synchronized boolean PlayNextFile(final TVideoFile file) {
		if (source != null) {
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					source.PlayNextFile(file);
				}
			}).start();
		}
		return false;
	}

	/**
	 * Unlike Play, the isStoping check comes before the isBusy check. After a successful connect,
	 * the channel query and audio switch run before the playHandler message. isBusy is cleared at
	 * the end of the thread whatever happened.
	 */
	public synchronized boolean PlayP2P(final int vendorId, final String UID, final String username, final String pwd,
										final int channel, final int mode) {
		try {
			if (pendingStopTask != null) {
				pendingStopTask = null;
				System.gc();
			}
			// Saves this exact request so StopAsync can replay it.
			pendingStopTask = new StopAsyncRunnable() {
				@Override
				public void onAsyncStop() {
					PlayP2P(vendorId, UID, username, pwd, channel, mode);
				}
			};
			isPlayOpt = true; // 标志打开了视频
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			if (isBusy) {
				return true;
			}
			isBusy = true;
			isStop = false;
			connectType = "";
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			source = new NewLiveSource();
			source.InitParam(vendorId, UID, username, pwd, channel, mode, this.mediaStreamType, this);
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source != null) {
						synchronized (source) {
							if (isConnectingCam) {
								isBusy = false;
								return;
							}
							isConnectingCam = true;
							if (source != null) {
								if (source.PlayP2P()) {
									if (isQueryDevInfo) {
										tDevNodeInfor = CameraQueryChInfo();
									}
									if (!voicePause) {
										Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 1");
										PlayCtrlMediaStream(1, 1);
									} else {
										Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 0");
									}
									if (playHandler != null) {
										playHandler.sendMessage(playHandler.obtainMessage());
									}
								} else {
									isBusy = false;
								}
							}
						}
					}
					isBusy = false;
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	public synchronized boolean PlayP2P(String UID, String username, String pwd, int channel, int mode) {
		// The vendor id is derived from UID by vendorIdOf.
		return PlayP2P(vendorIdOf(UID), UID, username, pwd, channel, mode);
	}

	public synchronized boolean PlayP2P(String UID, String username, String pwd, int channel, TVideoFile file) {
		// Passes mode 1 to the six-argument form.
		return PlayP2P(UID, username, pwd, channel, 1, file);
	}

	/**
	 * Only CCHSERVER builds a new source; other types connect the existing one with the stored
	 * videofile.
	 */
	public synchronized boolean PlayP2P(final String UID, final String username, final String pwd, final int channel,
										final int mode, final TVideoFile file) {
		try {
			if (pendingStopTask != null) {
				pendingStopTask = null;
				System.gc();
			}
			pendingStopTask = new StopAsyncRunnable() {
				@Override
				public void onAsyncStop() {
					PlayP2P(UID, username, pwd, channel, mode, file);
				}
			};
			isPlayOpt = true; // 标志打开了视频
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			if (isBusy) {
				return true;
			}
			isBusy = true;
			videofile = file;
			isStop = false;
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(vendorIdOf(UID), UID, username, pwd, channel, mode, this.mediaStreamType, this);
			}
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source != null) {
						synchronized (source) {
							if (isConnectingCam) {
								isBusy = false;
								return;
							}
							isConnectingCam = true;
							if (source != null) {
								if (source.PlayP2P(videofile)) {
									if (playHandler != null) {
										playHandler.sendMessage(playHandler.obtainMessage());
									}
								} else {
									isBusy = false;
								}
							}
						}
					}
					isBusy = false;
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	/**
	 * isStoping is checked again after the source is built, before the connect thread starts.
	 */
	public synchronized boolean PlayP2PDemo(String DeviceNo, int ChannelNo,
			String Ip, int PortNo, int usrName, String Pass) {
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				isBusy = false;
				return false;
			}
			isStop = false;
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			if (ServerType == CCHSERVER) {
				source = new NewLiveSource();
				source.InitParam(DeviceNo, ChannelNo, Ip, PortNo, usrName, Pass);
			} else {
				source = new Mp4Source(this.mediaStreamType);
				source.InitParam(this.DeviceNo, this);
			}
			if (isStoping) {
				isBusy = false;
				return false;
			}
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source.PlayP2PDemo()) {
						if (playHandler != null) {
							playHandler.sendMessage(playHandler.obtainMessage());
						}
					} else {
						isBusy = false;
					}
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	public synchronized boolean Play(TVideoFile file) {
		// Delegates to playVideoFile.
		return playVideoFile(file);
	}

	/**
	 * For CCHSERVER, reuses an existing source and re-initialises it with DeviceNo; the connect
	 * thread passes the stored videofile to source.Play.
	 */
	private synchronized boolean playVideoFile(TVideoFile videofile) {
		try {
			if (isBusy) {
				return true;
			}
			isBusy = true;
			this.videofile = videofile;
			if (isStoping) {
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				isBusy = false;
				return false;
			}
			isStop = false;
			if (decodedisplay == null) {
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, previewImage);
			decodedisplay.setOnFrameChangeListener(frameChangeListener);
			if (ServerType == CCHSERVER) {
				if (source == null) {
					source = new NewLiveSource();
				}
				source.InitParam(DeviceNo, mediaStreamType, this);
			}
			new Thread(new Runnable() {
				@Override
				public synchronized void run() {
					if (source != null) {
						synchronized (source) {
							if (isConnectingCam) {
								isBusy = false;
								return;
							}
							isConnectingCam = true;
							if (source != null) {
								if (source.Play(PlayerCore.this.videofile)) {
									if (playHandler != null) {
										playHandler.sendMessage(playHandler.obtainMessage());
									}
								} else {
									isBusy = false;
								}
							}
						}
					}
					isBusy = false;
				}
			}).start();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			isBusy = false;
			return false;
		}
	}

	// 根据设备ID判断厂商类型
	int vendorIdOf(String UID) {
		// Any 16-character id maps to HZXM. Otherwise the first two characters decide: xm in any
		// letter case maps to HZXM, and everything else maps to UMSP. For example, xm0001 gives
		// HZXM and ab0001 gives UMSP.
		if (UID.length() == 16) {
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}
		// The four contains checks cover the case variants xm, XM, Xm and xM of the two-character
		// prefix.
		if (!UID.substring(0, 2).contains("xm") && !UID.substring(0, 2).contains("XM") && !UID.substring(0, 2).contains("Xm")
				&& !UID.substring(0, 2).contains("xM")) {
			return Constants.NPC_D_MON_VENDOR_ID_UMSP;
		}
		return Constants.NPC_D_MON_VENDOR_ID_HZXM;
	}

	public String GetConnectedType() {
		// The type is fetched once and cached. Stop, StopAsync and several start methods reset
		// connectType to "", so the next call fetches it again.
		if (source != null && TextUtils.isEmpty(connectType)) {
			connectType = source.GetConnectedType();
		}
		return connectType;
	}

	public String GetDongJiDeviceVersion() {
		// The digits of DeviceVersionNo become major, minor and patch: 123 gives v1.2.3, 205 gives
		// v2.0.5 and 1234 gives v12.3.4. Zero or a negative number keeps the last string.
		if (DeviceVersionNo > 0) {
			DeviceVersion = "v" + DeviceVersionNo / 100 + "." + DeviceVersionNo % 100 / 10 + "." + DeviceVersionNo % 10;
		}
		return DeviceVersion;
	}

	public int GetDongJiPowerLeft() {
		return PowerLeft;
	}

	public boolean GetIsSnapPicture() {
		return IsSnapPicture;
	}

	public boolean GetIsSnapVideo() {
		return IsSnapVideo;
	}

	public boolean GetOpenFFmpegLog() {
		return openFFmpegLog;
	}

	public boolean GetOpenLog() {
		return openLog;
	}

	public void SetOpenFFmpegLog(boolean openFFmpegLog) {
		this.openFFmpegLog = openFFmpegLog;
	}

	public void SetOpenLog(boolean openLog) {
		this.openLog = openLog;
	}

	public int GetPlayModel() {
		return playModel;
	}

	public void SetPlayModel(int playModel) {
		this.playModel = playModel;
	}

	public int KlControlDirection(int direction) {
		// The Kl methods forward to the source and return -1 without one.
		if (source != null) {
			return source.KlControlDirection(direction);
		}
		return -1;
	}

	public int KlGetBatteryState() {
		if (source != null) {
			return source.KlGetBatteryState();
		}
		return -1;
	}

	public int KlGetPowerState() {
		if (source != null) {
			return source.KlGetPowerState();
		}
		return -1;
	}

	public int KlGetWorkState() {
		if (source != null) {
			return source.KlGetWorkState();
		}
		return -1;
	}

	public int KlLedOff() {
		if (source != null) {
			return source.KlLedOff();
		}
		return -1;
	}

	public int KlLedOn() {
		if (source != null) {
			return source.KlLedOn();
		}
		return -1;
	}

	public int KlPowerOff() {
		if (source != null) {
			return source.KlPowerOff();
		}
		return -1;
	}

	public int KlPowerOn() {
		if (source != null) {
			return source.KlPowerOn();
		}
		return -1;
	}

	public int KlSetMonitorMode(int mode) {
		if (source != null) {
			return source.KlSetMonitorMode(mode);
		}
		return -1;
	}

	public int KlSetWorkState(int state) {
		if (source != null) {
			return source.KlSetWorkState(state);
		}
		return -1;
	}

	public int KlSyncTime(TDateTime time) {
		if (source != null) {
			return source.KlSyncTime(time);
		}
		return -1;
	}

	public void SetAlbumPath(String path) {
		// Adds a trailing slash when it is missing, so /data/pics becomes /data/pics/, and clears
		// PictureName.
		ALBUM_PATH = !path.endsWith("/") ? path + "/" : path;
		PictureName = "";
	}

	public void SetAlbumPath(String path, String pictureName) {
		ALBUM_PATH = !path.endsWith("/") ? path + "/" : path;
		PictureName = pictureName;
	}

	public void SetVideoPath(String path) {
		VIDEO_PATH = !path.endsWith("/") ? path + "/" : path;
	}

	public void SetVideoPath(String path, String videoName) {
		VIDEO_PATH = !path.endsWith("/") ? path + "/" : path;
		TempVideoName = videoName;
	}

	public void SetVideoPathAndMark(String path, String mark) {
		VIDEO_PATH = !path.endsWith("/") ? path + "/" : path;
		RecordMark = mark;
	}

	public void SetVideoPathAndMark(String path, String videoName, String mark) {
		VIDEO_PATH = !path.endsWith("/") ? path + "/" : path;
		TempVideoName = videoName;
		RecordMark = mark;
	}

	public void SetPPtMode(boolean doublePPT) {
		DoublePPT = doublePPT;
	}

	public int SetPlayBackSpeed(int type, int speed) {
		int ret = -1;
		try {
			// Returns -1 without a source or when the source throws.
			if (source == null) {
				return -1;
			}
			ret = source.setPlayBackSpeed(type, speed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void SetRecordEncodePcmBitRate(int bitRate) {
		RecordEncodePcmBitRate = bitRate;
	}

	public void SetRecordSamplingRate(int samplingRate) {
		RecordSamplingRate = samplingRate;
	}

	public void SetRecordVocSize(int size) {
		RecordVocSize = size;
	}

	public void SetbCleanLastView(boolean bCleanLastView) {
		this.bCleanLastView = bCleanLastView;
	}

	public void SetplayerSamplingRate(int samplingRate) {
		PlayerSamplingRate = samplingRate;
	}

	public long getCamreaHandler() {
		// Returns -1L without a source.
		if (source != null) {
			return source.getCamreaHandler();
		}
		return -1L;
	}

	public boolean isHardwareDecode() {
		return hardwareDecode;
	}

	public void setHardwareDecode(boolean hardwareDecode, HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface) {
		this.hardwareDecode = hardwareDecode;
		// The interface is stored only when enabling; turning hardware decoding off keeps the
		// previous interface.
		if (hardwareDecode) {
			this.supportHardDecodeInterface = supportHardDecodeInterface;
		}
	}

	public AudioDecodeListener getAudioDecodeListener() {
		return audioDecodeListener;
	}
}
