/*
 * Binds native InitDecoder, Decode and UninitDecoder calls from the FFmpeg library. Decode writes
 * into Outbuf and reports width, height and rotate through int-array out-parameters.
 */
package com.syrevio.util;

import com.ixrelor.ipcam.lib.control.LogManager;

public class DecMpeg4 {
	
	
	static{
		try{
			System.loadLibrary("FFmpeg");
		}catch(UnsatisfiedLinkError e){
			LogManager.log("DecMpeg4", "loadLibrary(FFmpeg),"+e.getMessage());
		}
	}
	public native static int InitDecoder(int handle, int length);
	public native static int UninitDecoder();
	public native static  int Decode(byte[] Inbuf,int Insize,byte[] Outbuf, int[] width, int[] height, int[] rotate);
}
