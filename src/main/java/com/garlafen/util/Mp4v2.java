/*
 * Binds static mp4v2 open, write and close calls that pass no file handle, so the native side
 * keeps the open file between calls and open must come first.
 */
package com.garlafen.util;

import com.ixrelor.ipcam.lib.control.LogManager;

public class Mp4v2 {
	static {
		try{
			System.loadLibrary("mp4v2");
		}catch(UnsatisfiedLinkError e){
			LogManager.log("mp4v2", "loadLibrary(mp4v2),"+e.getMessage());
		}
		
		
	}
	public native static int JniMp4FileOpen(String dstFile) ;
	public native static int JniMp4FileClose() ;
	public native static int JniMp4WriteData(byte[] data,int nSize, int nType, long nTimeStamp,int nSamples, int nChannels, int nByteSample) ;
}
