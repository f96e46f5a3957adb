/*
 * Downloads a recorded file from a camera through UmProtocol by one of two routes: by device
 * number through Create_Camera, or by cloud id and credentials through RTS_CreateCameraOfCloud.
 * Each start closes any earlier camera, creates a new parser, connects and requests the download,
 * then keeps the handle it returns. The caller polls GetDownFileData for frames and GetDownPos for
 * progress, and ends with StopDownFile or Release. isCloudDown records which route was taken, so
 * closeCamera can call the matching destroy method.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;
import com.Player.Source.TMediaFrameInfo;
import com.stream.UmProtocol;

public class PlayerDownFileCore
{
	/**
	 * True when the current parser was created through the cloud route; closeCamera reads it to
	 * choose RTS_DestroyCamera over DestroyCamera.
	 */
	boolean isCloudDown = false;
	public UmProtocol Newstreamparser = null;
	
	/**
	 * Bytes received so far, summed from frame lengths and forced to AllFileSize once the last
	 * frame arrives.
	 */
	public long CurrentDownSize = 0;
	public long AllFileSize = 0;
	
	/**
	 * The protocol's download handle, where 0 means no download is open; GetDownPos and
	 * StopDownFile test it.
	 */
	int downHandle = 0;
	public String DeviceNo;
	public String sDevUmid;
	public String sDevUserName;
	public String sDevPwd;

	/**
	 * Sets only DeviceNo, which StartDownFile uses; the cloud id and credentials stay null.
	 */
	public PlayerDownFileCore(String DeviceNo){
		super();
		this.DeviceNo = DeviceNo;
	}

	 /** 媒体类型 : 视频，音频，图片 */
	public  static int  NPC_D_MON_MEDIA_TYPE_VIDEO = 0;         // 视频
	public  static int NPC_D_MON_MEDIA_TYPE_AUDIO   = 1;         // 音频
	public  static int NPC_D_MON_MEDIA_TYPE_PICTURE = 2;          // 图片
	
	/** 视频编码 : H.264，MPEG4，MJPG */
	public static int NPC_D_MON_CODEC_ID_VEDIO_H264  =10;        //H.264
    /**
     * Video codec ids sit in the 10s and audio codec ids in the 20s, so the tens digit gives the
     * media kind.
     */
    public static int NPC_D_MON_CODEC_ID_VEDIO_MPEG4 = 11;       //MPEG4
    public static int NPC_D_MON_CODEC_ID_VEDIO_MJPG  = 12;       //motion jpeg
    /** 音频编码 : ADPCM，PCM，AMR，AAC，G726 */
    public static int NPC_D_MON_CODEC_ID_AUDIO_AAC    =20       ;        //aac
    public static int  NPC_D_MON_CODEC_ID_AUDIO_PCMA    = 21        ;        //G.711A
    public static int  NPC_D_MON_CODEC_ID_AUDIO_PCMU    = 22        ;        //G.711U
    public static int  NPC_D_MON_CODEC_ID_AUDIO_ADPCM   = 23        ;        //ADPCM编码
    public static int  NPC_D_MON_CODEC_ID_AUDIO_G726    = 24        ;        //G.726 编码
    public static int  NPC_D_MON_CODEC_ID_AUDIO_AMRNB   = 25        ;        //AMR
    public static int  NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ = 26        ;        //adpcm dj
	
	/**
	 * Stops, disconnects, then destroys the camera, in that order; does nothing if no parser is
	 * currently held.
	 */
	private void closeCamera() {
    	if(Newstreamparser==null)
    	{
    		return;
    	}
    	Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		// The flag set by the last start picks the destroy call that matches how the camera was
		// created.
		if(isCloudDown)
			Newstreamparser.RTS_DestroyCamera();
		else
			Newstreamparser.DestroyCamera();
		// Clearing both makes later calls to GetDownPos and StopDownFile find no open download.
		Newstreamparser = null;
		downHandle = 0;
	}

    
    /**
     * Call this only after a successful start, because the parser is used directly. For example,
     * with AllFileSize 1000, frames of 400 and 400 give 800. A final 150-byte frame with flag 1
     * then sets 1000, not 950.
     */
    public TDownFrame GetDownFileData(){
    	TDownFrame TDownFrame = new TDownFrame();
    	TMediaFrameInfo pStreamInfo = new TMediaFrameInfo();
    	
    	TDownFrame.iData = Newstreamparser.Stream_CameraRecFileGetFrame(downHandle, 10, pStreamInfo);
    	TDownFrame.iLen = pStreamInfo.iFrameDataLen;
    	TDownFrame.DownOver = pStreamInfo.iFrameFlag;
    	
    	CurrentDownSize += TDownFrame.iLen;
    	if(TDownFrame.DownOver == 1){
    		CurrentDownSize = AllFileSize;
    	}
    	
    	return TDownFrame;
    }
    
    /**
     * Returns the protocol's percentage, or 0 when nothing is open or the protocol reports a
     * negative value.
     */
    public int GetDownPos(){
    	int Pos = 0;
    	if(Newstreamparser != null  && downHandle != 0){
    		Pos = Newstreamparser.Stream_CameraRecFileGetPercent(downHandle);
    		if(Pos < 0){
    			return 0;
    		}
    		return Pos;
    	}
    	return 0;
    }
    
    public void Release(){
    	CurrentDownSize = 0;
    	closeCamera();
    }
    
    /**
     * Returns the download handle, or 0 when creating or connecting the camera fails. A zero
     * handle from the start request also comes back as 0. FileSize is kept only as the final value
     * of CurrentDownSize.
     */
    public int StartDownFile(String DownFileName, int FileSize, int DownType, TDateTime DownBeginTime, TDateTime DownEndTime){
    	CurrentDownSize = 0;
    	AllFileSize = FileSize;
    	closeCamera();
    	isCloudDown = false;
    	Newstreamparser = new UmProtocol();
    	// Both Create_Camera and Camera_Connect report success with a positive value, and the same
    	// variable holds each result in turn.
    	long size = Newstreamparser.Create_Camera(DeviceNo);
    	if(size>0)
        {
            Log.e("CreateCamera","CreateCamera success....");

            size = Newstreamparser.Camera_Connect();

            if(size>0)
            {
                Log.e("Camera_Connect","Camera_Connect success....");
                //向摄像机发命令开始下载视频
                downHandle = Newstreamparser.Stream_CameraRecFileStartDown(DownFileName, DownType, DownBeginTime, DownEndTime);
            }
            else
            {
                Log.e("Camera_Connect","Camera_Connect fail....");
                return 0;
            }
        }
        else{
        	Log.e("CreateCamera","CreateCamera fail....");
            return 0;
        }
    	
    	return downHandle;
    }
    
    /**
     * Creates a cloud camera from sDevUmid, sDevUserName and sDevPwd. The type is 0 and both times
     * are empty TDateTime objects, so only the file name selects the recording.
     */
    public long StartDownFileByUMID(String DownFileName,int FileSize){
    	CurrentDownSize = 0;
    	AllFileSize = FileSize;
    	closeCamera();
    	isCloudDown =true;
    	Newstreamparser = new UmProtocol();
    	int vndId = getVendorId(sDevUmid);
    	long camhandle = Newstreamparser.RTS_CreateCameraOfCloud(vndId,sDevUmid, sDevUserName, sDevPwd,0,1);
		if(camhandle != 0)
        {
            Log.e("CreateCamera","CreateCamera success....");

            long Connnet = Newstreamparser.Camera_Connect();
            if(Connnet > 0)
            {
                Log.e("Camera_Connect","Camera_Connect success....");
                //向摄像机发命令开始下载视频
                downHandle = Newstreamparser.Stream_CameraRecFileStartDown(DownFileName, 0, new TDateTime(), new TDateTime());
            }
            else
            {
                Log.e("CreateCamera","CreateCamera fail....");
                return 0;
            }
        }
        else{
     	   Log.e("CreateCamera","CreateCamera fail....");
     	   return 0;
        }
    	
    	return downHandle;
    }
    
    /**
     * Sends the stop request only while a handle is open, then releases the camera; it always
     * returns 1.
     */
    public int StopDownFile(){
        if(downHandle != 0){
        	Newstreamparser.Stream_CameraRecFileStopDown(downHandle);
        }
    	Release();
    	return 1;
    }

	/*
	根据UMID获取设备的vendor ID
	 */
	int getVendorId(String umid){
		int vndId;
		// A 16-character id maps to HZXM. Otherwise the first two characters are checked for xm,
		// Xm or xM, so "xm1234" gives 2060, while "XM1234" and "ab12" give UMSP (1009). An id
		// shorter than two characters makes substring throw, and a null id throws too.
		if(umid.length()==16){
			vndId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}
		else if ((umid.substring(0,2)).contains("xm")
				||(umid.substring(0,2)).contains("Xm")
				||(umid.substring(0,2)).contains("xM")) {
			vndId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}
		else
			vndId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
		return vndId;
	}

	/**
	 * Sets the cloud id and credentials but not DeviceNo, so only StartDownFileByUMID has the data
	 * it needs.
	 */
	public PlayerDownFileCore(String sDevUMID, String sDevUserName, String sDevPwd) {
		this.sDevUmid = sDevUMID;
		this.sDevUserName = sDevUserName;
		this.sDevPwd = sDevPwd;
	}
}
