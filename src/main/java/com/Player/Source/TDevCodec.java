package com.Player.Source;

import java.io.Serializable;

/**
 * Same main and sub stream layout as TDevCodeInfo, but the enable flags are ints and bit-rate
 * control also allows 2 (CVBR), which TDevCodeInfo does not list.
 */
public class TDevCodec implements Serializable {

	/**
	 * A fixed id keeps stored codec settings readable across compatible field changes.
	 */
	private static final long serialVersionUID = 2423134305572833858L;
	public int iChNo;
	
	public int bVideoMain_Enable;       					//视频开关
	public int bAudioMain_Enable;       					//音频开关
	/**
	 * The main codec refers to GlobalDefine constants, while the sub codec comment below lists
	 * bare numbers; keep both sides on the same codes.
	 */
	public int iVideoMain_CodecId;      					//视频编码方式 参考 GlobalDefine.VIDEO_CODECID_H264
	public int iVideoMain_Resolution;   					//编码分辨率的级别  480P,720P 视用户设置而定
	public int iVideoMain_BitRateControl;           		//码流控制 0-VBR 1-CBR 2-CVBR
	public int iVideoMain_BitRate;                          //码流等级 50，500等
	public int iVideoMain_FrameRate;                        //帧率 1-基准 2-1/2 等
	public int iVideoMain_GOP;                              //1-基准 2-等2帧
	public int iVideoMain_Quality;                            //视频质量 0-最好 1-较好 2-一般 3-较差 4-最差
	
	public int iAudioMain_CodecId;                     //音频编码方式 1-G.711 2-G.721 3-G.726 4-ADPCM 5-PCM 6-AMR 7-MPEG4-AAC LC -1 无效
	public int iAudioMain_BitRate;                    //编码码率号
	public int iAudioMain_SampleRate;                //采样率的级别
	public int iAudioMain_MaxVolume;                  //最大音量
	
	public int bVideoSub_Enable;         					//视频开关
	public int bAudioSub_Enable;        				     //音频开关
	
	public int iVideoSub_CodecId;   						 //视频编码方式 1-H264 2-MPEG4 3-MJPEG -1 无效
	public int iVideoSub_Resolution;    					//编码分辨率的级别 480P,720P 视用户设置而定
	public int iVideoSub_BitRateControl;                       //码流控制 0-VBR 1-CBR 2-CVBR
	public int iVideoSub_BitRate;                              //码流等级50，500等
	public int iVideoSub_FrameRate;                            //帧率 1-基准 2-1/2 等
	public int iVideoSub_GOP;                                 //1-基准 2-等2帧
	public int iVideoSub_Quality;                              //视频质量 0-最好 1-较好 2-一般 3-较差 4-最差
	
	public int iAudioSub_CodecId;                      //音频编码方式 1-G.711 2-G.721 3-G.726 4-ADPCM 5-PCM 6-AMR 7-MPEG4-AAC LC -1 无效
	public int iAudioSub_BitRate;                      //编码码率号
	public int iAudioSub_SampleRate;                   //采样率的级别
	public int iAudioSub_MaxVolume;                    //最大音量
	
	@Override
	public String toString() {
		// Prints every field in declaration order; add any new field here too so logs stay
		// complete.
		return "TDevCodec [iChNo=" + iChNo + ", bVideoMain_Enable="
				+ bVideoMain_Enable + ", bAudioMain_Enable="
				+ bAudioMain_Enable + ", iVideoMain_CodecId="
				+ iVideoMain_CodecId + ", iVideoMain_Resolution="
				+ iVideoMain_Resolution + ", iVideoMain_BitRateControl="
				+ iVideoMain_BitRateControl + ", iVideoMain_BitRate="
				+ iVideoMain_BitRate + ", iVideoMain_FrameRate="
				+ iVideoMain_FrameRate + ", iVideoMain_GOP=" + iVideoMain_GOP
				+ ", iVideoMain_Quality=" + iVideoMain_Quality
				+ ", iAudioMain_CodecId=" + iAudioMain_CodecId
				+ ", iAudioMain_BitRate=" + iAudioMain_BitRate
				+ ", iAudioMain_SampleRate=" + iAudioMain_SampleRate
				+ ", iAudioMain_MaxVolume=" + iAudioMain_MaxVolume
				+ ", bVideoSub_Enable=" + bVideoSub_Enable
				+ ", bAudioSub_Enable=" + bAudioSub_Enable
				+ ", iVideoSub_CodecId=" + iVideoSub_CodecId
				+ ", iVideoSub_Resolution=" + iVideoSub_Resolution
				+ ", iVideoSub_BitRateControl=" + iVideoSub_BitRateControl
				+ ", iVideoSub_BitRate=" + iVideoSub_BitRate
				+ ", iVideoSub_FrameRate=" + iVideoSub_FrameRate
				+ ", iVideoSub_GOP=" + iVideoSub_GOP + ", iVideoSub_Quality="
				+ iVideoSub_Quality + ", iAudioSub_CodecId="
				+ iAudioSub_CodecId + ", iAudioSub_BitRate="
				+ iAudioSub_BitRate + ", iAudioSub_SampleRate="
				+ iAudioSub_SampleRate + ", iAudioSub_MaxVolume="
				+ iAudioSub_MaxVolume + "]";
	}
}
