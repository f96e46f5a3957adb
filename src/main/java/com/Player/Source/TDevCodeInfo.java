package com.Player.Source;

import java.io.Serializable;

/**
 * Main and sub stream settings for one channel, each split into video and audio parts. The enable
 * flags are booleans here, unlike the int flags in TDevCodec. No serialVersionUID is declared, so
 * any field change alters the computed stream id.
 */
public final class TDevCodeInfo implements Serializable
{
	public int iChNo;                                 //通道号     
	public boolean mainBVideoEnable;
	public boolean mainBAudioEnable;
	/**
	 * The main video codec has no code list of its own; the sub stream comment lists 1-H264
	 * 2-MPEG4 3-MJPEG.
	 */
	public int mainVideoiCodecId;
	public int mainVideoiResolution; //0-80*56 1-176*120 2-160*240 3-320*240 4-640*480 5-704*560 -1 无效
	public int mainVideoiBitRateControl;                                   //码流控制 0-VBR 1-CBR     
	public int mainVideoiBitRate;                                          //码流等级 24-个人 36等-iso
	public int mainVideoiFrameRate;                                        //帧率 1-基准 2-1/2 等 
	public int mainVideoiGOP;                                              //1-基准 2-等2帧
	public int mainVideoiQuality;                                          //视频质量 0-最好 1-较好 2-一般 3-较差 4-最差    
	public int mainAudioiCodecId;                                     //音频编码方式 1-G.711 2-G.721 3-G.726 4-ADPCM 5-PCM 6-AMR 7-MPEG4-AAC LC -1 无效   
	public int mainAudioiBitRate;                                    //编码码率号    
	public int mainAudioiSampleRate;                                 //采样率的级别    
	public int mainAudioiMaxVolume;                                  //最大音量 
	/**
	 * The sub stream enables are separate booleans from the main ones, so either stream can be
	 * switched on alone.
	 */
	public boolean subBVideoEnable;                                 //是否开启子码流 
	public boolean subBAudioEnable;                                 //子码流音频开关 
	public int subVideoiCodecId;                                     //视频编码方式 1-H264 2-MPEG4 3-MJPEG -1 无效  
	public int subVideoiResolution;                                  //编码分辨率的级别 0-80*56 1-176*120 2-160*240 3-320*240 4-640*480 5-704*560 -1 无效 
	public int subVideoiBitRateControl;                              //码流控制 0-VBR 1-CBR 
	public int subVideoiBitRate;                                    //码流等级 24-个人 36等-iso   
	public int subVideoiFrameRate; 		                           //帧率 1-基准 2-1/2 等    
	public int subVideoiGOP;                                   //1-基准 2-等2帧    
	public int subVideoiQuality;                              //视频质量 0-最好 1-较好 2-一般 3-较差 4-最差 
	public int subAudioiCodecId;                                     //音频编码方式 1-G.711 2-G.721 3-G.726 4-ADPCM 5-PCM 6-AMR 7-MPEG4-AAC LC -1 无效 
	public int subAudioiBitRate;                                    //编码码率号 
	public int subAudioiSampleRate;                                 //采样率的级别 
	public int subAudioiMaxVolume;                             //最大音量
	
	@Override
	public String toString() {
		// Prints every field, main stream first, then sub stream; keep it in step with the field
		// list so logs show the whole setting.
		return "TDevCodeInfo [iChNo=" + iChNo + ", mainBVideoEnable="
				+ mainBVideoEnable + ", mainBAudioEnable=" + mainBAudioEnable
				+ ", mainVideoiCodecId=" + mainVideoiCodecId
				+ ", mainVideoiResolution=" + mainVideoiResolution
				+ ", mainVideoiBitRateControl=" + mainVideoiBitRateControl
				+ ", mainVideoiBitRate=" + mainVideoiBitRate
				+ ", mainVideoiFrameRate=" + mainVideoiFrameRate
				+ ", mainVideoiGOP=" + mainVideoiGOP + ", mainVideoiQuality="
				+ mainVideoiQuality + ", mainAudioiCodecId="
				+ mainAudioiCodecId + ", mainAudioiBitRate=" + mainAudioiBitRate
				+ ", mainAudioiSampleRate=" + mainAudioiSampleRate
				+ ", mainAudioiMaxVolume=" + mainAudioiMaxVolume
				+ ", subBVideoEnable=" + subBVideoEnable + ", subBAudioEnable="
				+ subBAudioEnable + ", subVideoiCodecId=" + subVideoiCodecId
				+ ", subVideoiResolution=" + subVideoiResolution
				+ ", subVideoiBitRateControl=" + subVideoiBitRateControl
				+ ", subVideoiBitRate=" + subVideoiBitRate
				+ ", subVideoiFrameRate=" + subVideoiFrameRate
				+ ", subVideoiGOP=" + subVideoiGOP + ", subVideoiQuality="
				+ subVideoiQuality + ", subAudioiCodecId=" + subAudioiCodecId
				+ ", subAudioiBitRate=" + subAudioiBitRate
				+ ", subAudioiSampleRate=" + subAudioiSampleRate
				+ ", subAudioiMaxVolume=" + subAudioiMaxVolume + "]";
	}
	
	
}
