/*
 * Lazily creates a single process-wide instance that loads the UmRtc library and calls
 * AcemInit(8000, 320, 30) on it before publishing it. Double-checked locking on the volatile field
 * means other threads see only the initialised instance.
 */
package com.stream;

public class UmRtc
{
	public static boolean enbaleUse;
	private static volatile UmRtc instance;
	public static boolean isWebRtc2;
	
	private UmRtc()
	{
		System.loadLibrary("UmRtc");
	}
	
	public static UmRtc getInstance() 
	{
		if (null == instance) {
			synchronized (UmRtc.class) {
				if (null == instance) {
					UmRtc rtc = new UmRtc();
					rtc.AcemInit(8000, 320, 30);
					instance = rtc;
				}
			}
		}
		return instance;
	}
	
	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public static void destory(UmRtc AECM)
	{

	}
	
	//native method
	public native int AcemInit(int samplerate, int framesize, int oferset);
	public native int AecmProcess(byte[] nearData, byte[] echoData);
	public native int AcemCompareData(byte[] data);
	public native int AcemDestory();
	
	public native int TestAcem();
}
