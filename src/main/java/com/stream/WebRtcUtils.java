/*
 * Loads the UmRtc library at class initialisation and exposes three static native webRtcNs calls.
 */
package com.stream;

public class WebRtcUtils
{	
	static {
		System.loadLibrary("UmRtc");
	}
	
	public static native void webRtcNsInit(int samplerate);
	public static native int webRtcNsFree();
	public static native short[] webRtcNsProcess(int samplerate, int samplex, short[] inputdata);
}
