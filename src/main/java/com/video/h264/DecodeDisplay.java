/*
 * Drives one player's playback, recording and snapshots around a shared PlayerCore. Play resets
 * the counters, builds a DisplayHandler for the ImageView, and starts decoding: either the
 * built-in audio and video threads or the PlayerCore's custom decode listener. It also starts a
 * seconds timer; Stop undoes these steps. isRecord takes one source frame per call, creates an
 * MP4make on a suitable first frame while video snapping is on, and passes the buffered frames to
 * StopVideRecord or ChangeTootherMP4 once the frame limit is passed. isSnap saves the
 * DisplayHandler's current bitmap as a JPEG, and most flags driving all of this live on
 * PlayerCore.
 */
package com.video.h264;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.TSourceFrame;
import com.mp4.maker.MP4make;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class DecodeDisplay
{
	public static int H264Type = 2;

	// Default size reported by GetFrameWidth and GetFrameHeight; nothing in this class assigns new
	// values.
	public int VideoWidth = 352;
	public int VideoHeight = 288;

	public PlayerCore playercore;
	public ImageView mImageView;
	public DisplayHandler displayHandler = null;
	// Reset to 0 by Play and returned by GetPlayFrameRate.
	public int DisplayFrameRate = 0;
	// Set through SetCurrentPlayTime, reset to 0 by Stop, and reset again by GetCurrentPlayTime
	// when it runs far past the file length.
	public int CurrentPlayTime = 0;
	// Unpaused seconds counted by playTimer; only maintained and read when ServerType is 100.
	public int playTimeSev;
	public int CurrentTime = 0;
	private Timer playTimer;
	static int counter = 0;

	// Null while no recording is buffered; isRecord creates it on a suitable first frame, and
	// StopVideRecord sets it back to null after writing the file or discarding a clip that is too
	// short.
	public MP4make mp4make = null;
	public boolean isRecord; // 判断怎么是否在缓存帧 录像

	// Released and cleared at the start of Play if one is set.
	private AudioTrack audioTrack = null;

	// Held here until Play, which hands it to the DisplayHandler it creates.
	private OnFrameChangeListener frameChangeListener;

	// Reset to 0 by Play; other code updates it through setDataCount.
	public long dataCount = 0;

	int frameCount = 0;

	public ByteBuffer pYuvBuffer = null;

	public boolean bHaveDisplay = true;

	// Rolls a cycling recording into a new file named with a millisecond timestamp, so each rolled
	// file gets its own name, then sends a media-scanner broadcast for that name. Returns early
	// when no writer exists or it holds no frames. Unlike StopVideRecord it keeps mp4make and
	// mp4RecordInfo, so framesTotal keeps counting across rolled files.
	public void ChangeTootherMP4()
	{
		try
		{
			if (mp4make == null)
				return;
			Log.d("SaveVideRecord ",
					mp4make.getMP4FrameSize() + "");
			if (mp4make.getMP4FrameSize() <= 0)
			{
				return ;
			}
			File path = new File(playercore.VIDEO_PATH); // 生成文件地址
			if (!path.exists())
			{
				path.mkdirs();
			}
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmssSSS");
			String timeStamp = dateFormat.format(date);
			String VIDEO_FILENAME = "";
			if (mp4make != null)
			{

				if (mp4make.getMP4FrameSize() <= 0)
				{
					return ;
				}

				if (playercore.mp4RecordInfo != null)
				{
					// This is the last iVideoFrameRate that isRecord copied from a source frame,
					// not PlayerCore.FrameRate.
					int mFrameRate = playercore.mp4RecordInfo.iVideoFrameRate;
					if (!TextUtils.isEmpty(playercore.TempVideoName))
					{
						// The name is VIDEO_PATH, then TempVideoName or FilenamePrefix, a
						// millisecond timestamp so each rolled file has its own name, then "_fps",
						// the rate and RecordMark; a rate of 25 yields "..._fps25...mp4". With no
						// mp4RecordInfo the name stays empty.
						VIDEO_FILENAME = playercore.VIDEO_PATH
								+ playercore.TempVideoName + timeStamp + "_fps" + mFrameRate
								+ playercore.RecordMark + ".mp4";
					}
					else
					{
						VIDEO_FILENAME = playercore.VIDEO_PATH
								+ playercore.FilenamePrefix + timeStamp + "_fps"
								+ mFrameRate + playercore.RecordMark + ".mp4";
					}
					// Gives the writer the same rate that appears in the file name, before the
					// hand-off below.
					mp4make.setVideoframerate(mFrameRate);
				}

				mp4make.ChangeTootherMP4(VIDEO_FILENAME);
			}

			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); // 刷新文件列表
			intent.setData(Uri.fromFile(new File(VIDEO_FILENAME)));
			if (playercore.mContext != null)
				playercore.mContext.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// With ServerType 100 and a nonzero ControlMp4PlaySpeed, returns the timer's seconds times
	// 1000, so 7 ticks give 7000. Otherwise returns CurrentPlayTime, first zeroing it when it is
	// more than 100000 past GetFileAllTime_Int. With a total of 60000, a stored 170000 becomes 0,
	// while 150000 is returned unchanged.
	public int GetCurrentPlayTime()
	{
	   if(playercore.ControlMp4PlaySpeed!=0 && playercore.ServerType==100)
       {
           return playTimeSev*1000;
       }  
		if (this.CurrentPlayTime - 100000 > this.playercore
				.GetFileAllTime_Int())
		{
			this.CurrentPlayTime = 0;
		}
		return this.CurrentPlayTime;
	}

	public int GetFrameHeight()
	{
		return this.VideoHeight;
	}

	public int GetFrameWidth()
	{
		return this.VideoWidth;
	}

	public int GetPlayFrameRate()
	{
		return this.DisplayFrameRate;
	}

	// Starts a session. The counters are reset first so GetPlayFrameRate and getDataCount start
	// from zero. Each call replaces the DisplayHandler, which picks up the listener stored by
	// setOnFrameChangeListener. Without a custom decode listener, the built-in audio thread starts
	// first and is handed to the video thread through setDecodeTimeStampLisenter. The play timer
	// starts only for ServerType 100.
	public void Play()
	{
	    frameCount = 0;
		this.dataCount = 0;
		this.DisplayFrameRate = 0;
		// Set before any decode work starts; Stop clears it again.
		this.playercore.ThreadisTrue = true;
		
		if(audioTrack!=null){
		    audioTrack.release();
	        audioTrack=null;
		}
		

		this.displayHandler = new DisplayHandler(this.playercore,
				this.mImageView);
		this.displayHandler.setOnFrameChangeListener(this.frameChangeListener);

		if (this.playercore.getAudioDecodeListener() == null)
		{
			DefualtAudioDecodeThread2 audioDecodeThread2 = new DefualtAudioDecodeThread2(playercore, this);
			audioDecodeThread2.start();
			DefualtVideoDecodeThread videoDecodeThread = new DefualtVideoDecodeThread(
					this);
			videoDecodeThread.setDecodeTimeStampLisenter(audioDecodeThread2);
			videoDecodeThread.start();
		}
		else
		// 如果是自定义解码的就直接走自定义的方法
		{
			this.playercore.getAudioDecodeListener().StartAudioDecode(playercore, this);
			this.playercore.getAudioDecodeListener().startVideoDecode(this);
		}
		int audioMgrMode = playercore.DisplayMode;

		this.startPlayTimer();
	}

	// Requests a garbage collection on a new thread that then sleeps 100 ms; the caller returns
	// without waiting.
	public void RealeaseGC()
	{
		new Thread(new Runnable()
		{
			@Override
			public synchronized void run()
			{
				try
				{
					Log.e("ThreadRealeaseGC", "ThreadRealeaseGC run");
					System.gc();
					Thread.sleep(100);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}).start();
	}

	public void SetCurrentPlayTime(int value)
	{
		this.CurrentPlayTime = value;
	}

	// Swaps in a PlayerCore and target view. If a view was set before and the handler already
	// holds a bitmap, the new view shows that bitmap at once, under the bitmap's lock and only if
	// it is not recycled. The new view reaches a DisplayHandler only when Play next creates one.
	public void SetParam(PlayerCore pc, ImageView imageview)
	{
		this.playercore = pc;
		if (this.mImageView != null && this.displayHandler != null
				&& this.displayHandler.bm != null)
		{
			synchronized (this.displayHandler.bm)
			{
				if (!this.displayHandler.bm.isRecycled())
				{
					imageview.setImageBitmap(this.displayHandler.bm);
				}
			}
		}
		this.mImageView = imageview;

	}

	// Starts talk-back audio with the built-in DefualtRecoredThread when no custom decode listener
	// is set, otherwise through the listener's StartTalk. IsPPTaudio is raised only when
	// isRecordWhenPPT is on; StopRecordAudio lowers it.
	public void StartRecordAudio()
	{
		if (this.playercore.isRecordWhenPPT)
		{
			this.playercore.IsPPTaudio = true;
		}
		if (this.playercore.getAudioDecodeListener() == null)
		{
			DefualtRecoredThread defualtRecoredThread = new DefualtRecoredThread(
					this.playercore);
			defualtRecoredThread.start();
		}
		else
		{
			this.playercore.getAudioDecodeListener().StartTalk(playercore);
		}

	}

	// Ends a session in order: clears ThreadisTrue and isWriteMp4Data, writes any buffered
	// recording, waits for talk audio to finish, requests GC, drops the handler's RGB buffer, then
	// stops the timer. StopRecordAudio blocks, so Stop blocks until PPTisover is true.
	public void Stop()
	{
		this.playercore.ThreadisTrue = false;
		CurrentPlayTime = 0;
		this.playercore.isWriteMp4Data = false;
		this.StopVideRecord();
		this.StopRecordAudio();
		this.RealeaseGC();
		if (this.displayHandler != null && this.displayHandler.pRGBBuffer != null)
		{
			synchronized (this.displayHandler.pRGBBuffer)
			{
				this.displayHandler.pRGBBuffer = null;
			}

		}

		this.stopPlayTimer();
	}

	// Runs PlayerCore.Stop on a new thread, so this returns before the stop completes; exceptions
	// there are only printed.
	public void StopPlayerCore()
	{
		new Thread(new Runnable()
		{
			@Override
			public synchronized void run()
			{
				try
				{
					Log.e("ThreadStopPlayerCore", "ThreadStopPlayerCore run");
					DecodeDisplay.this.playercore.Stop();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}).start();
	}

	// Lowers IsPPTaudio, then polls PPTisover every 20 ms and blocks the caller until it is true.
	// An interrupt during the sleep ends the wait through the catch.
	public void StopRecordAudio()
	{
		try
		{
			this.playercore.IsPPTaudio = false;
			while (!this.playercore.PPTisover)
			{
				Thread.sleep(20);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Finishes a recording: turns video snapping off, then either discards a clip that is too
	// short or writes it under a final name. Both outcomes are reported through
	// setRecodeVideoListener on the UI thread, as finish(false, "") or finish(true, path), which
	// requires mContext to be an Activity. It shares the object's monitor with isRecord, which
	// also calls it.
	synchronized public void StopVideRecord()
	{
		try
		{
			
			this.playercore.SetSnapVideo(false);
			if (mp4make == null)
				return;
			Log.d("SaveVideRecord ", mp4make.getMP4FrameSize() + "");
			if (PlayerCore.isNewRecordMode)
			{
				if (mp4make.getMP4FrameSize() <= 0)
				{
					if (playercore.mContext != null
							&& playercore.setRecodeVideoListener != null)
					{
						((Activity) this.playercore.mContext).runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								DecodeDisplay.this.playercore.setRecodeVideoListener
										.finish(false, "");
							}
						});
					}
					isRecord = false;
					mp4make = null; // 清空对象
					return;
				}
			}
			else
			{
				// In the old mode a clip is kept only if it has more than two seconds of frames at
				// the recorded rate. At 25 fps, 50 or fewer frames are discarded.
				if (mp4make.getMP4FrameSize() <= (this.playercore.mp4RecordInfo.iVideoFrameRate * 2))
				{
					if (playercore.mContext != null
							&& playercore.setRecodeVideoListener != null)
					{
						((Activity) this.playercore.mContext).runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								DecodeDisplay.this.playercore.setRecodeVideoListener
										.finish(false, "");
							}
						});
					}
					isRecord = false;
					mp4make = null; // 清空对象
					return;
				}
			}

			if (this.playercore.mp4RecordInfo != null)
			{
				this.playercore.mp4RecordInfo.endTime = System
						.currentTimeMillis();
			}
			Log.d("StopVideRecord",
					"VideRecord Frames:"
							+ this.playercore.mp4RecordInfo.framesTotal
							+ ",VideRecord time:"
							+ (this.playercore.mp4RecordInfo.endTime - this.playercore.mp4RecordInfo.startTime));

			File path = new File(playercore.VIDEO_PATH); // 生成文件地址
			if (!path.exists())
			{
				path.mkdirs();
			}

			String VIDEO_FILENAME = "";
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmssSSS");
			String timeStamp = dateFormat.format(date);

			if (mp4make != null)
			{

				if (this.playercore.mp4RecordInfo != null)
				{
					int mFrameRate = this.playercore.mp4RecordInfo.iVideoFrameRate;
					// With TempVideoName set, the final name carries no timestamp, unlike rolled
					// files. Two recordings with the same name, rate and mark therefore write the
					// same path.
					if (!TextUtils.isEmpty(this.playercore.TempVideoName))
					{
						VIDEO_FILENAME = this.playercore.VIDEO_PATH
								+ this.playercore.TempVideoName + "_fps"
								+ mFrameRate + playercore.RecordMark + ".mp4";
					}
					else
					{
						VIDEO_FILENAME = this.playercore.VIDEO_PATH
								+ this.playercore.FilenamePrefix + timeStamp
								+ "_fps" + mFrameRate + playercore.RecordMark
								+ ".mp4";
					}
					mp4make.setVideoframerate(mFrameRate);
				}

				// An empty writer returns here, leaving mp4make and mp4RecordInfo as they are.
				if (mp4make.getMP4FrameSize() <= 0)
				{
					return;
				}

				mp4make.WriteMP4(VIDEO_FILENAME);

				mp4make = null; // 清空对象

			}
			// Cleared so the next recording in isRecord starts a fresh record with a new
			// startTime.
			this.playercore.mp4RecordInfo = null; // 清除信息

			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); // 刷新文件列表
			final File recordFile = new File(VIDEO_FILENAME);
			intent.setData(Uri.fromFile(recordFile));
			if (this.playercore.mContext != null)
			{
				playercore.mContext.sendBroadcast(intent);
				if (playercore.setRecodeVideoListener != null)
				{
					((Activity) this.playercore.mContext).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							DecodeDisplay.this.playercore.setRecodeVideoListener
									.finish(true, recordFile.getAbsolutePath());
						}
					});
				}
			}

			isRecord = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Only for ServerType 100: zeroes playTimeSev and starts a Timer that adds one every 1000 ms,
	// skipping ticks while IsPausing. The first tick has no delay, so the count becomes 1 right
	// after starting.
	void startPlayTimer()
	{
	    if(this.playercore.ServerType!=100)
	    {
	        return ;
	    }
		// 按 开始播放后的开始进行秒累加
	    this.playTimeSev = 0;
	    // Cancels any earlier timer first, so repeated Play calls never leave two timers raising
	    // the same counter.
	    if (playTimer != null)
		{
			playTimer.cancel();
			playTimer = null;
		}
		playTimer = new Timer();
		playTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
			  if(!playercore.IsPausing)
			  {
			      playTimeSev++;
			  }
			
			}
		}, 0, 1000);
	}

	// Does nothing unless ServerType is 100; otherwise it zeroes the count and cancels the timer.
	void stopPlayTimer()
	{
	    if(this.playercore.ServerType!=100)
        {
            return ;
        }
		this.playTimeSev = 0;
		if (playTimer != null)
		{
			playTimer.cancel();
			playTimer = null;
		}
	}

	public int getCurrentTime()
	{
		return CurrentTime;
	}

	public long getDataCount()
	{
		return dataCount;
	}

	// Set while recording is paused. On resume, frames are dropped until one with Framekind 1
	// arrives.
	boolean waitingKeyFrame = false;

	// Called once per source frame and handles pause gating, writer creation, per-frame
	// statistics, the length limit and stopping. Frames are written with their PTS only outside
	// the new record mode. When snapping is switched off with frames still buffered,
	// StopVideRecord writes the file.
	synchronized public void isRecord(TSourceFrame tSourceFrame) throws IOException
	{
		if (this.playercore.IsOnPauseSnapVideo)
		{
			waitingKeyFrame = true;
			return;
		}
		else
		{
			if (waitingKeyFrame)
			{
				if (tSourceFrame.Framekind != 1)
					return;
				else
					waitingKeyFrame = false;
			}
		}

		if (this.playercore.GetIsSnapVideo() == true)
		{
			if (this.mp4make == null)
			{
				// With no writer yet, EncodeType 2 or 3 frames are marked as Framekind 1, so
				// recording for them starts on the very first frame instead of waiting.
				if (tSourceFrame.EncodeType == 2
						|| tSourceFrame.EncodeType == 3)
				{
					tSourceFrame.Framekind = 1;
				}
			}
			if (this.mp4make == null && tSourceFrame.Framekind == 1)
			{
				mp4make = new MP4make(); // 视频录制对象
				mp4make.initMP4Writer(playercore.mContext); // 初始化封装对象
			}
			if (mp4make != null)
			{
				int mFrameRate = this.playercore.FrameRate;
				// A FrameRate below 1, including 0, falls back to 5 for the limit below.
				if (this.playercore.FrameRate < 1)
					mFrameRate = 5; // 判断帧率
				this.playercore.isWriteMp4Data = true;
				// 保存用户的录像信息
				if (this.playercore.mp4RecordInfo == null)
				{
					this.playercore.mp4RecordInfo = new Mp4RecordInfo();
					this.playercore.mp4RecordInfo.startTime = System
							.currentTimeMillis(); // 记录录像初始时间
				}

				this.playercore.mp4RecordInfo.framesTotal++;
				this.playercore.mp4RecordInfo.size += tSourceFrame.iLen;
				this.playercore.mp4RecordInfo.iVideoFrameRate = tSourceFrame.iVideoFrameRate;
				// 将视频数据压入视频封装队列

				if (PlayerCore.isNewRecordMode)
				{
					mp4make.writevideoframeEx(
							tSourceFrame.iData,
							tSourceFrame.iLen,
							tSourceFrame.iVideoFrameRate,
							tSourceFrame.EncodeType);
				}
				else
				{
					mp4make.writevideoframeEx(
							tSourceFrame.iData,
							tSourceFrame.iLen,
							tSourceFrame.iVideoFrameRate,
							tSourceFrame.EncodeType, tSourceFrame.iPTS);
				}

				// FrameRate 25 and Videorecordtime 60 give 1500, so the roll or stop happens once
				// getMP4FrameSize exceeds 1500. With FrameRate 0 the limit is 5 × 60 = 300. The
				// limit uses PlayerCore.FrameRate, while file names use the frame's
				// iVideoFrameRate.
				int size = mFrameRate * this.playercore.Videorecordtime;
				if (mp4make.getMP4FrameSize() > size)
				{// 如果超过最大录像帧数 滚动录像或者停止录像
					Log.w("mp4make.size",
							"mp4make size is:"
									+ mp4make.getMP4FrameSize()
									+ ",超过最大录制时间停止");
					if (this.playercore.bcycle)
					{ // 滚动录像
						this.ChangeTootherMP4();
					}
					else
					{ // 停止
						this.StopVideRecord();
					}
				}
				else
				{
					isRecord = true;
				}
			}
			else
			{
				// Still waiting for a frame that can start the file, so nothing is written yet.
				this.playercore.isWriteMp4Data = false;
			}
		}
		else
		{// 停止录像
			if (mp4make != null
					&& mp4make.getMP4FrameSize() > 0)
			{
				Log.w("mp4make.size", "mp4make size is:"
						+ mp4make.getMP4FrameSize() + ",检测到录像停止了主动停止");
				this.playercore.isWriteMp4Data = true;
				this.StopVideRecord();
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}

	}

	// When picture snapping is requested and the view is visible, saves the handler's bitmap as a
	// JPEG at quality 80 under ALBUM_PATH. It then sends two media-scanner broadcasts, passes the
	// path and bitmap to setSnapListener on the UI thread, and clears the request. A hidden view
	// or a missing bitmap returns with the request still set, so a later call tries again.
	public void isSnap()
	{
		boolean isSnap = this.playercore.GetIsSnapPicture();
		if (isSnap && mImageView != null
				&& mImageView.getVisibility() == View.VISIBLE)
		{
			Log.d("GetIsSnapPicture", "GetIsSnapPicture 截图中");

			if (this.displayHandler != null
					&& this.displayHandler.bm == null)
			{
				return;
			}

			try
			{
				File path = new File(playercore.ALBUM_PATH);
				if (!path.exists())
				{
					path.mkdirs();
				}

				// PictureName shorter than two characters means a generated name: FilenamePrefix
				// plus a millisecond timestamp plus ".jpeg".
				if (playercore.PictureName.length() < 2)
				{
					Date date = new Date();

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmssSSS");
					String timeStamp = dateFormat.format(date);

					String IMAGE_FILENAME = playercore.ALBUM_PATH
							+ playercore.FilenamePrefix + timeStamp + ".jpeg";
					final File file = new File(IMAGE_FILENAME);

					if (!file.exists())
					{
						file.createNewFile();
					}
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(file));
					try
					{
						this.displayHandler.bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
						bos.flush();
					}
					finally
					{
						bos.close();
					}

					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(file));
					if (playercore.mContext != null)
						playercore.mContext.sendBroadcast(intent);

					if (playercore.mContext != null)
					{
						Uri uri = Uri.parse("file://" + IMAGE_FILENAME);
						playercore.mContext.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					}

					if (playercore.setSnapListener != null)
					{
						((Activity) this.playercore.mContext).runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								DecodeDisplay.this.playercore.setSnapListener
										.finish(true,
												file.getAbsolutePath(),
												DecodeDisplay.this.displayHandler.bm);
							}
						});
					}

				}
				else
				{
					// PictureName is used as given, extension included; FileOutputStream truncates
					// any existing file of that name.
					String IMAGE_FILENAME = playercore.ALBUM_PATH
							+ playercore.PictureName;
					final File file = new File(IMAGE_FILENAME);

					if (!file.exists())
					{
						file.createNewFile();
					}
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(file));
					try
					{
						this.displayHandler.bm.compress(
								Bitmap.CompressFormat.JPEG, 80, bos);
						bos.flush();
					}
					finally
					{
						bos.close();
					}
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(file));
					if (playercore.mContext != null)
						playercore.mContext.sendBroadcast(intent);

					if (playercore.mContext != null)
					{
						Uri uri = Uri.parse("file://" + IMAGE_FILENAME);
						playercore.mContext.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					}

					if (playercore.setSnapListener != null)
					{
						((Activity) this.playercore.mContext).runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								DecodeDisplay.this.playercore.setSnapListener
										.finish(true,
												file.getAbsolutePath(),
												DecodeDisplay.this.displayHandler.bm);
							}
						});
					}
				}

				// Cleared here and in both catch blocks, so each request gets one write attempt
				// once a bitmap exists.
				this.playercore.SetSnapPicture(false);

			}
			catch (FileNotFoundException e)
			{
				this.playercore.SetSnapPicture(false);
				e.printStackTrace();
			}
			catch (IOException e)
			{
				this.playercore.SetSnapPicture(false);
				e.printStackTrace();
			}

		}
	}

	public void setCurrentTime(int currentPlayTime)
	{
		CurrentTime = currentPlayTime;
	}

	public void setDataCount(long length)
	{
		this.dataCount = length;
	}

	// Only stored; it takes effect when Play next builds a DisplayHandler.
	public void setOnFrameChangeListener(OnFrameChangeListener listener)
	{
		frameChangeListener = listener;

	}

	// Reads /data/g711a.data in 324-byte chunks until end of file and discards them. Read errors
	// are printed, and it returns 0 unless closing the stream throws.
	public int testG711adecode() throws Exception
	{
		File fi = new File("/data/g711a.data");
		InputStream in = null;
		try
		{
			in = new FileInputStream(fi);
			final int READ_SIZE = 324;
			ByteBuffer buffer = ByteBuffer.allocate(READ_SIZE);

			buffer.position(0);
			int pos = buffer.position();
			int size = in.read(buffer.array(), pos, READ_SIZE);

			while (size > 0)
			{
				buffer.position(0);
				pos = buffer.position();
				size = in.read(buffer.array(), pos, READ_SIZE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
				in.close();
		}
		return 0;
	}

	// Reads up to the first 10 KiB of /data/test.mp4. If anything was read, it logs the difference
	// of two back-to-back clock reads, then returns 0.
	public int testMpeg4decode() throws Exception
	{
		File fi = new File("/data/test.mp4");
		InputStream in = null;
		try
		{
			in = new FileInputStream(fi);
			final int READ_SIZE = 1024 * 10;
			ByteBuffer buffer = ByteBuffer.allocate(READ_SIZE);

			buffer.position(0);
			int pos = buffer.position();
			int size = in.read(buffer.array(), pos, READ_SIZE);

			if (size > 0)
			{
				buffer.position(0);
				long start = System.currentTimeMillis();
				long end = System.currentTimeMillis();
				Log.d("Decode", "Mpeg4Decode cost time is" + (end - start));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
				in.close();
		}
		return 0;
	}

}
