/*
 * Downloads a media file over HTTP on a background thread, feeds each chunk to a native parser
 * through ParseInput, and queues the frames handed back through decodeFrameSuccess for one video
 * and one audio decode thread. Playback state goes from STOP to REFRESH on Play or Resume, to PLAY
 * on every decoded frame, and back to PAUSE or STOP, and each change is reported to the optional
 * callback. InitParam must run before Play, because it creates the frame lists that Play clears
 * and the decode threads consume. The control methods, the download thread and the decode-thread
 * listeners share playState, nativeHandle, downloadPos and fileLength. A closeResult of 0 on the
 * file thread marks the native parser as closed.
 */
package com.stream;

import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.FileStartCallback;
import com.video.h264.DLAudioDecodeThread;
import com.video.h264.DLVideoDecodeThread;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FileDownloadParser
{
	static {
		System.loadLibrary("UmProtocol");  
	}
	
	public enum STATE
	{
		REFRESH,
		PLAY,		
		PAUSE,
		STOP
	}	
	public interface OnGetPlayStateCallBack 
	{		
		void OnGetPlayState(STATE playstate);
	}
	
	/**
	 * Starts as STOP so that the first Play opens a native parser.
	 */
	private STATE playState = STATE.STOP;	
	private OnGetPlayStateCallBack stateCallback;
	
	private ImageView renderView;
	
	private String url;
	/**
	 * Comes from ParseOpen in Play and is passed to every native call until Stop closes it.
	 */
	private long nativeHandle;
	/**
	 * Counts the bytes already accepted by ParseInput, so a resumed download asks for the range
	 * from this offset; a file thread started with STOP resets it to 0.
	 */
	private volatile int downloadPos;
	/**
	 * Holds -1 until the first HTTP connection reports the content length.
	 */
	private volatile int fileLength = -1;
	/**
	 * Filled by decodeFrameSuccess and handed as the same list instances to the decode threads;
	 * Play clears both lists.
	 */
	private List<FileStartCallback> videoFrames;
	private List<FileStartCallback> audioFrames;
	private DLVideoDecodeThread videoThread;
	private DLAudioDecodeThread audioThread;
	private DLFileThread fileThread;
	private final String logTag = "testDebugUsage";
	
	/**
	 * A fair lock that serialises state changes made by Pause and by the end-of-frames listeners.
	 */
	private ReentrantLock stateLock = new ReentrantLock(true);
	/**
	 * Keeps one download running at a time: a new file thread blocks here until the previous one's
	 * run releases the lock.
	 */
	private ReentrantLock downloadLock = new ReentrantLock(true);
	
	public FileDownloadParser() 
	{}
	
	public STATE GetPlayState()
	{
		return this.playState;
	}
	
	public void InitParam(String Url, ImageView videoimage)
	{
		this.url = Url;
		this.renderView = videoimage;
		videoFrames = new ArrayList<FileStartCallback>();
		audioFrames = new ArrayList<FileStartCallback>();
	}
	
	public void Pause()
	{
		stateLock.lock();
		if (playState == STATE.PLAY) 
		{
			// Control value 0 pauses the native parser; state, download and decode threads change
			// only if that call returns 0.
			int ret = ParseCtrlMedia(nativeHandle, 0);
			if (ret == 0) 
			{
				playState = STATE.PAUSE;
				if (stateCallback != null) {
					stateCallback.OnGetPlayState(playState);
				}
				
				//stop download thread
				stopFileThread();
				
				if (isVideoThreadActive()) {
					// Decode threads are paused rather than stopped, so Resume can continue them.
					videoThread.isPause = true;
				}
				if (isAudioThreadActive()) {
					audioThread.isPause = true;
				}
			}
			else
			{
				Log.e(logTag, "ParsePause error");
			}
		}
		stateLock.unlock();
	}
	
	public void Play()
	{
		// Play acts only from STOP, so it opens a fresh native handle every time.
		if (playState == STATE.STOP) 
		{
			nativeHandle = ParseOpen(null);
			int ret =  ParseStart(nativeHandle, 1);
			if (ret == 0)
			{
				// Stays REFRESH until the first frame arrives through decodeFrameSuccess.
				playState = STATE.REFRESH;
				if (stateCallback != null) {
					stateCallback.OnGetPlayState(playState);
				}
				
				// Drops frames left over from the previous session.
				videoFrames.clear();
				audioFrames.clear();
				
				if (isVideoThreadActive()) {
					videoThread.isPause = false;
				}
				if (isAudioThreadActive()) {
					audioThread.isPause = false;
				}
				// stopFileThread marks the old thread stopped, so startFileThread always creates a
				// new one, which waits on downloadLock until the old one exits; start state STOP
				// restarts from byte 0.
				stopFileThread();
				startFileThread(STATE.STOP);
			}
			else 
			{
				Log.e(logTag, "ParseStart error");
				// Releases the handle that ParseOpen returned when start fails.
				ParseClose(nativeHandle);
			}
		}
	}
	
	public void Replay()
	{
		// Play runs only from STOP, and Stop guarantees that state first.
		Stop();	
		Play();
	}
	
	public void Resume()
	{
		if (playState == STATE.PAUSE) 
		{
			// Control value 1 resumes the native parser.
			int ret = ParseCtrlMedia(nativeHandle, 1);
			if (ret == 0) 
			{
				if (isVideoThreadActive()) {
					videoThread.isPause = false;
				}
				if (isAudioThreadActive()) {
					audioThread.isPause = false;
				}
				
				playState = STATE.REFRESH;
				if (stateCallback != null) {
					stateCallback.OnGetPlayState(playState);
				}
				
				stopFileThread();
				// Start state PAUSE keeps downloadPos, so the download continues from where Pause
				// cut it off.
				startFileThread(STATE.PAUSE);
			}
			else
			{
				Log.e(logTag, "ParseCtrlMedia error");
			}
		}
	}

	public void SetGetPlayStateCallBack(OnGetPlayStateCallBack getstatecallback)
	{
		this.stateCallback = getstatecallback;
	}
	public void Stop()
	{
		if (playState != STATE.STOP)
		{
			playState = STATE.STOP;
			if (stateCallback != null) {
				stateCallback.OnGetPlayState(playState);
			}
			
			stopFileThread();
			
			stopDecodeThreads();
			
			if (videoThread != null) {
				videoThread.shutDownNow();
			}
			
		    // closeResult 0 means the parser was already closed for this thread (by an earlier
		    // Stop or by decodeFrameFail), so ParseClose is skipped.
		    if(fileThread != null && fileThread.closeResult != 0) {		    	
		    	fileThread.closeResult = ParseClose(nativeHandle);
		    	if (fileThread.closeResult == 0) {
		    		Log.d(logTag, "Stop: ParseClose success");
				}
		    	else {
		    		Log.e(logTag, "Stop: ParseClose error");
				}
		    }
		}
	}	
	
	public void decodeFrameFail(int errCode) 
	{
		Log.e(logTag, "decodeFrameFail invoke: errCode= " + errCode);
		// Only code 0xFF changes anything; other codes are just logged.
		if(errCode == 0xFF) 
		{	
			if (isFileThreadActive()) {
				// Setting 0 makes the download loop stop feeding at its next chunk, blocks the
				// retry in run, and makes Stop skip ParseClose.
				fileThread.closeResult = 0;
			}
			stopFileThread();
			
			if (isVideoThreadActive()) {
				// Clears isPause as well, so a paused decode thread can act on
				// onlyFramesDecodeExit.
				videoThread.onlyFramesDecodeExit = true;
				videoThread.isPause = false;
			}
			if (isAudioThreadActive()) {
				audioThread.onlyFramesDecodeExit = true;
				audioThread.isPause = false;
			}
		}	
	}
	
	public void decodeFrameSuccess(int in_iMediaType, int in_dwBufLen, byte[] in_pBuffer, 
					int iVideoCodecId, int iAudioSampleRate, int iAudioChNum)
	{
		// Set and reported on every frame, so the callback receives PLAY repeatedly during
		// playback.
		playState = STATE.PLAY;
		if (stateCallback != null) 
		{
			stateCallback.OnGetPlayState(playState);
		}

		// Creates decode threads only when none is running, so after the first frame this does
		// nothing.
		startDecodeThreads();
		
		FileStartCallback videoframe= new FileStartCallback();
		videoframe.in_iMediaType = in_iMediaType;
		videoframe.in_dwBufLen = in_dwBufLen;
		videoframe.in_pBuffer = in_pBuffer;
		
		// Media type 0 goes to the video list; any other value goes to the audio list, where
		// iVideoCodecId is stored as the audio codec id.
		if(in_iMediaType == 0)
		{
			videoframe.iVideoCodecId = iVideoCodecId;
			videoFrames.add(videoframe);
		}
		else
		{
			videoframe.iAudioCodecId = iVideoCodecId;
			videoframe.iAudioSampleRate = iAudioSampleRate;
			videoframe.iAudioChNum = iAudioChNum;
			audioFrames.add(videoframe);
		}
	}
	
	private native long ParseOpen(String filePath);  
    private native int ParseStart(long fileId, int iNetType); 
    private native int ParseCtrlMedia(long fileId, int iMediaCtrl);
    private native int ParseInput(long fileId, byte[] pInputData, int iDataLen);
	private native int ParseClose(long fileId);
	
    private boolean isVideoThreadActive() 
    {
    	return videoThread != null && videoThread.isRunning;
    }
    
    private boolean isAudioThreadActive() 
    {
    	return audioThread != null && audioThread.isRunning;
    }
    
    private boolean isFileThreadActive() 
    {
    	// Based on the stopped flag, not on whether the thread is alive: a thread told to stop
    	// counts as inactive while it is still finishing run.
    	return fileThread != null && !fileThread.stopped;
    }    
		
	void stopFileThread() 
	{
		if (isFileThreadActive())
		{
			fileThread.stopped = true;
			// The interrupt breaks a wait in lockInterruptibly; a running download sees stopped
			// after its current chunk.
			fileThread.interrupt();
		}
	}

	void stopDecodeThreads() 
	{
		if (isVideoThreadActive())
		{
			videoThread.isRunning = false;
			videoThread.interrupt();
		}
		
		if (isAudioThreadActive())
		{
			audioThread.isRunning = false;
			audioThread.interrupt();
		}
	}
	
	void startDecodeThreads() 
	{
		if (!isVideoThreadActive()) 
		{
			videoThread = new DLVideoDecodeThread(videoFrames, renderView, new DLVideoDecodeThread.OnlyFrameDecodeExitListener() 
			{
				@Override
				public void onFrameLoadFinished() 
				{
					// Reads the audioThread field at call time; STOP is reported only when the
					// other decode thread is no longer running, so whichever finishes last reports
					// it.
					if (!audioThread.isRunning) 
					{
						stateLock.lock();
						playState = STATE.STOP;
						if (stateCallback != null) {
							stateCallback.OnGetPlayState(playState);
						}
						stateLock.unlock();
					}	
				}
			});
			
			videoThread.start();
		}
		
		if (!isAudioThreadActive()) 
		{
			audioThread = new DLAudioDecodeThread(audioFrames, new DLAudioDecodeThread.OnlyFrameDecodeExitListener() 
			{
				@Override
				public void onFrameLoadFinished() 
				{
					if (!videoThread.isRunning) 
					{
						stateLock.lock();
						playState = STATE.STOP;
						if (stateCallback != null) {
							stateCallback.OnGetPlayState(playState);
						}
						stateLock.unlock();
					}
				}
			});
			
			audioThread.start();
		}		
	}

	void startFileThread(STATE state) 
	{
		if (!isFileThreadActive()) 
		{
			fileThread = new DLFileThread(state);
			fileThread.start();
		}
	}
    
    class DLFileThread  extends Thread 
    {    	
    	/**
    	 * -1 means not closed; 0 is set by a successful ParseClose in Stop or by decodeFrameFail.
    	 */
    	int closeResult = -1;
    	boolean stopped;
    	/**
    	 * One preallocated exception that sends length errors into the IOException path, so they
    	 * count as I/O failures for the retry check.
    	 */
    	IOException ioError = new IOException();
    	/**
    	 * STOP restarts from byte 0; PAUSE continues from downloadPos.
    	 */
    	STATE startState;
    	
		DLFileThread(STATE state) 
		{
			super();
			startState = state;
		}
		
		@Override
		public void run() 
		{
			HttpURLConnection conn = null;
	        InputStream is = null;
	        // only an I/O failure leads to a retry from the current position, and only when this
	        // try moved it, so a failure that repeats with no progress ends the download
	        boolean ioFailed = false;
	        // Recorded before this attempt so the retry check can tell whether it made progress.
	        int startPos = downloadPos;
	        
	        try 
	        {
	        	downloadLock.lockInterruptibly();
	        	// Checked again after acquiring the lock, because Stop or decodeFrameFail may have
	        	// acted during the wait.
	        	if (stopped || closeResult == 0) 
	        	{
					return;
				}
	        	
	        	if (startState == STATE.STOP) 
	        	{
					downloadPos = 0;
				}
	        	
	        	// This first connection only reads the content length; getContentLength gives -1
	        	// when the server sends none.
	        	URL url1 = new URL(url);
				conn = (HttpURLConnection) url1.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				fileLength = conn.getContentLength();
		        if(fileLength < 0)
		        {	
		        	Log.e(logTag, "download fileLength error, fileLength: " + fileLength);
		        	throw ioError;
		        }
		        
		        // An offset beyond the reported length is reset to 0 and treated as an I/O
		        // failure.
		        if(downloadPos > fileLength)
		        {	
		        	Log.e(logTag, "download fileLength error, pos: " + downloadPos + ", fileLength: " + fileLength);
		        	downloadPos = 0;		        	
		        	throw ioError;
		        }
		        else if(fileLength == downloadPos)
		        {
		        	Log.e(logTag, "download had finished");
		        	return;
		        }
				
				// A second connection asks for the rest; for example, downloadPos 4096 and
				// fileLength 10000 give "bytes=4096-10000".
				conn.disconnect();
	        	conn = (HttpURLConnection) url1.openConnection();	        	
				conn.setRequestProperty("Content-Type", "application/octet-stream");
		        conn.setRequestProperty("Connection", "Keep-Alive");
		        conn.setReadTimeout(20000);
		        conn.setConnectTimeout(20000);
		        conn.setRequestProperty("Range", "bytes=" + downloadPos + "-" + fileLength);
				Log.d(logTag, downloadPos + "--" + fileLength);
		        final byte[] buffer = new byte[1024];
		        is = conn.getInputStream();
		        while (true) 
		        {
					// A return of -1 at end of stream ends the loop through the else branch.
					int len = is.read(buffer);
					if (len > 0)
					{
						if (closeResult == 0) 
						{
							Log.e(logTag, "ParseInput error, closeResult: " + closeResult);
							break;
						}
						
						int ret = ParseInput(nativeHandle, buffer, len);
						if (ret != 0) 
						{
							Log.e(logTag, "ParseInput error, ret= " + ret);
							break;
						}
						
						// Advances only after the native parser accepted the chunk, so a rejected
						// chunk is not counted.
						downloadPos += len;
					}
					else
					{
						break;
					}
			        if (stopped)
			        {
			        	Log.e(logTag, "download thread iExit=true");
						break;
					}
		        }
		        
			} catch (IOException e) {
				ioFailed = true;
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
		        if(is != null)
		        {		        	
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }

				if (conn != null) {
					conn.disconnect();
				}
				
				if(downloadPos == fileLength){
					Log.d(logTag, "download finish");
				}
				// For example, an attempt from 0 that fails at byte 5000 of 10000 retries from
				// 5000; if the retry fails again at 5000, startPos equals downloadPos and the
				// download ends.
				if (ioFailed && (downloadPos != fileLength) && (downloadPos != startPos) && (closeResult != 0) && !stopped) 
				{
					playState = STATE.REFRESH;
					startState = STATE.PAUSE;
					// Recurses on the same thread while still holding downloadLock; the lock is
					// reentrant, and each level's finally releases one hold.
					run();
				}
				Log.d(logTag, "download thread exit");
				
				// A thread interrupted while waiting in lockInterruptibly never held the lock, so
				// it must not unlock.
				if(downloadLock.isHeldByCurrentThread())
				{
					downloadLock.unlock();
				}	
			}
		}
    }
}
