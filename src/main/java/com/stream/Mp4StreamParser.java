/*
 * Thin Java wrapper over a native MP4 stream parser. The constructor gets a handle from
 * Initialize, each instance method except GetMp4FileInfo passes that handle to the static native
 * function of the same purpose and returns its result, and Cleanup passes it to Destroy. The frame
 * getters pass the same TSourceFrame object for each media type into every native call.
 */
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;

import java.nio.ByteBuffer;

public class Mp4StreamParser 
{
	/**
	 * Stays 0 only until the constructor stores the handle from Initialize.
	 */
	private long nativeHandle = 0;
	/**
	 * Reused on every GetNextVideoFrame call rather than allocated per frame.
	 */
	public TSourceFrame tempVideoSourceFrame = new TSourceFrame();
	public TSourceFrame tempAudioSourceFrame = new TSourceFrame();
	public TMp4FileInfo tempMp4FileInfo = new TMp4FileInfo();
	static {
		// Only a NullPointerException is caught here; other load errors propagate from class
		// initialisation.
		try {
			System.loadLibrary("Mp4StreamParser");
		}catch (NullPointerException e) {
		}
	}
	
	/**
	 * Has an empty body, so the identity passed in has no effect.
	 */
	public void SetCompanyIdentity(String Identity) 
	{
	}
	
	public int ControlMp4PlaySpeed(int iSpeed) 
	{
		return ControlMp4PlaySpeed(nativeHandle, iSpeed);
	}
	
	public int GetAudioFrameLeft() 
	{
		return GetAudioFrameLeft(nativeHandle);
	}
	
	public int GetStatus() 
	{
		return GetStatus(nativeHandle);
	}
	
	public int GetVideoFrameLeft() 
	{
		return GetVideoFrameLeft(nativeHandle);
	}
	
	public int Pause() 
	{
		return Pause(nativeHandle);
	}
	
	public int Play() 
	{
		return Play(nativeHandle);
		
	}
	
	/**
	 * Uses no handle: the native call takes the URL and the shared tempMp4FileInfo object.
	 */
	public TMp4FileInfo GetMp4FileInfo(String url){
		return GetMp4FileInfo(tempMp4FileInfo, url);
	}
	public int GetChannelNum(){
		return GetChannelNum(nativeHandle);
	}
	
	public int Prepare(String sFilePath, int iNetType, String user, String pwd, int port, int df) 
	{
		return Prepare(nativeHandle, sFilePath, iNetType, user, pwd, port, df);
	}
	
	public int Resume() 
	{
		return Resume(nativeHandle);
	}
	
	public int Seek(Date_Time dt) 
	{
		return Seek(nativeHandle, dt);
	}
	
	public void SetPtzCmd(int cmd, int arg1, int arg2) 
	{
		SetPtzCmd(nativeHandle, cmd, arg1, arg2);
	}
	
	public void SetPtzCmdEx(int AreaNo, int Cmd, int Arg) 
	{
		SetPtzCmdEx(nativeHandle, AreaNo, Cmd, Arg);
	}
	
	public int SearchVideoFile(Date_Time OpDate, Date_Time EdDate, int SearchMode, int NVRChannelNo) 
	{
		return SearchVideoFile(nativeHandle, OpDate, EdDate, SearchMode, NVRChannelNo);
	}
	
	public void Stop() 
	{
		Stop(nativeHandle);
	}
	
	/**
	 * The caller provides the ByteBuffer that goes to the native call with tempVideoSourceFrame.
	 */
	public TSourceFrame GetNextVideoFrame(ByteBuffer buffer) 
	{
		return GetOneFrame(nativeHandle, buffer, tempVideoSourceFrame);
	}
	
	public TSourceFrame GetNextAudioFrame(ByteBuffer buffer) 
	{
		return GetOneAudioFrame(nativeHandle, buffer, tempAudioSourceFrame);
	}
	
	public Mp4StreamParser() 
	{
		// Initialize receives 100 as its bufferSize argument.
		nativeHandle = Initialize(100);
	}
	
	public void Cleanup() 
	{
		Destroy(nativeHandle);
	}
	
	private static native void Destroy(long hd);
	
	private static native long Initialize(int bufferSize);
	
	private static native int ControlMp4PlaySpeed(long hd, int iSpeed);
	
	private static native int GetAudioFrameLeft(long hd);
	
	private static native int GetStatus(long hd);
	
	private static native int GetVideoFrameLeft(long hd);
	
	private static native int Pause(long hd);
	
	private static native int Play(long hd);
	
	private static native TMp4FileInfo GetMp4FileInfo(TMp4FileInfo Mp4_FileInfo, String fileName);
	
	private static native int GetChannelNum(long hd);
	
	private static native int Prepare(long hd, String sFilePath, int iNetType, String user, String pwd, int port, int df);
	
	private static native int PrepareEx(long hd, String sFilePath, int iNetType);
	
	private static native int Resume(long hd);
	
	private static native int Seek(long hd, Date_Time dt);
	
	private static native void SetPtzCmd(long hd, int m_Cmd, int m_Speed2, int m_Speed3);
	
	private static native void SetPtzCmdEx(long hd, int AreaNo, int Cmd, int Arg);
	
	private static native int SearchVideoFile(long hd, Date_Time OpDate, Date_Time EdDate, int SearchMode, int NVRChannelNo);
	
	private static native void Stop(long hd);
	
	private static native TSourceFrame GetOneFrame(long hd, ByteBuffer byteBuffer, TSourceFrame srcFrame);
	
	private static native TSourceFrame GetOneAudioFrame(long hd, ByteBuffer byteBuffer, TSourceFrame aFrame);
};
