/*
 * Binds one native call that converts an int array into a caller-supplied int array, given width
 * and height.
 */
package com.garlafen.util;

public class BoostBitmap {
	static{
		try{
			System.loadLibrary("BoostBitmap");
		}catch(UnsatisfiedLinkError e){
			System.out.println("loadLibrary(BoostBitmap),"+e.getMessage());
		}
	}
	public native static void Convert(int[] Inbuf,int[] Outbuf,int width,int height);
}
