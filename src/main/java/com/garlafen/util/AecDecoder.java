/*
 * Binds static native methods from the koti_aec library in two groups, each with an init call, a
 * byte-array process call and a free call. No Java state records whether init has run, so callers
 * must pair init and free themselves.
 */
package com.garlafen.util;

import com.ixrelor.ipcam.lib.control.LogManager;

public class AecDecoder {
	
	static {
		// A missing library is only logged, so the class still loads and the first native call
		// throws UnsatisfiedLinkError instead.
		try{
			System.loadLibrary("koti_aec");
		}catch(UnsatisfiedLinkError e){
			LogManager.log("AecDecoder", "loadLibrary(koti_aec),"+e.getMessage());
		}
		
		
	}
	
	public static native int Jnispeex_aec_playback_for_async(byte[] in_pcm16, int inlen_10ms, float gain);
	
	public static native byte[] JniKotiAEC_process(byte[] in_pcm16, int inlen_10ms);
	
	public static native int JniAecInit(int reset_value, int NS_nLevel, int AGC_nLevel, int VAD_nLevel, int CNG_bToggle, int WB_VAD, int AY_AEC_Coeff, int delay, float gain, int sampleRate, int frameSize);
	
	public static native int JniAecFree(int value);
	
	
	
	
	//------------------------------Agc--------------------------------------------
	
	public static native byte[] JniKotiAgc_process(byte[] in_pcm16);
	
	public static native int JniAgcInit(int max_gain, int noise_suppress, int ancoustic_level, int framesize, int analog_level, int limiter_enable, int mic_gain);
	
	public static native int JniAgcFree(int value);
	
	

	
	
}
