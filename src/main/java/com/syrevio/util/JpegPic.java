/*
 * Binds one native call that takes a ByteBuffer image with width, height and quality and writes to
 * the dstfile path.
 */
package com.syrevio.util;

import com.ixrelor.ipcam.lib.control.LogManager;

import java.nio.ByteBuffer;

public class JpegPic {
	static{
		try{
			System.loadLibrary("yuvjpeg");
		}catch(UnsatisfiedLinkError e){
			LogManager.log("yuvjpeg", "loadLibrary(yuvjpeg),"+e.getMessage());
		}
	}
	public static native int SnapJpegPic(ByteBuffer Inbuf,int width,int height,int quality,String dstfile);
	
}
