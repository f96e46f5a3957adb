/*
 * Binds static native encode and decode calls chosen by codec id, exchanging data and parameters
 * in ByteBuffers; a failed library load is only logged.
 */
package com.syrevio.util;

import com.ixrelor.ipcam.lib.control.LogManager;

import java.nio.ByteBuffer;

public class AudioCodec {
	
	static {
		try{
			System.loadLibrary("AudioCodec");
		}catch(UnsatisfiedLinkError e){
			LogManager.log("AudioCodec", "loadLibrary(AudioCodec),"+e.getMessage());
		}
	}
	public static native int encode(int codecId, ByteBuffer data, ByteBuffer paramObject);

	public static native int decode(int codecId, ByteBuffer data, ByteBuffer paramObject);
	
}
