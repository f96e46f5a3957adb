package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.Player.Core.PlayerCore;
import com.Player.Source.TSourceFrame;

/**
 * Pulls the audio frames from PlayerCore while ThreadisTrue, decodes G.711 A-law (EncodeType 2,
 * which PlayerCore.audiotype then names) to 16-bit PCM and plays it on an AudioTrack at
 * PlayerSamplingRate. The time stamp of the frame last played is the video thread's clock; it is
 * 0 while no audio comes.
 */
public class DefualtAudioDecodeThread2 extends Thread implements DecodeTimeStampLisenter
{
	public static final int AUDIO_G711A = 2;

	private PlayerCore playercore;
	private AudioTrack audioTrack;
	private volatile long displayTimeStamps = 0;

	public DefualtAudioDecodeThread2(PlayerCore playercore, DecodeDisplay decodeDisplay)
	{
		this.playercore = playercore;
	}

	@Override
	public long getDisplayTimeStamps()
	{
		return displayTimeStamps;
	}

	@Override
	public void run()
	{
		long lastFrameTime = System.currentTimeMillis();
		try
		{
			while (playercore.ThreadisTrue)
			{
				TSourceFrame frame = playercore.GetNextAudioFrame();
				if (frame == null || frame.iData == null)
				{
					if (System.currentTimeMillis() - lastFrameTime > 300)
					{
						displayTimeStamps = 0;
					}
					Thread.sleep(10);
					continue;
				}
				lastFrameTime = System.currentTimeMillis();
				playercore.audiotype = frame.EncodeType;
				if (frame.EncodeType != AUDIO_G711A)
				{
					Log.w("AudioDecode", "no decoder for EncodeType " + frame.EncodeType);
					continue;
				}
				if (playercore.voicePause || playercore.IsPausing)
				{
					displayTimeStamps = 0;
					continue;
				}
				byte[] pcm = new byte[frame.iLen * 2];
				for (int i = 0; i < frame.iLen; i++)
				{
					int s = alaw2linear(frame.iData[i]);
					pcm[2 * i] = (byte) s;
					pcm[2 * i + 1] = (byte) (s >> 8);
				}
				if (audioTrack == null)
				{
					int min = AudioTrack.getMinBufferSize(playercore.PlayerSamplingRate,
							AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
					audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
							playercore.PlayerSamplingRate, AudioFormat.CHANNEL_OUT_MONO,
							AudioFormat.ENCODING_PCM_16BIT, Math.max(min, pcm.length * 4),
							AudioTrack.MODE_STREAM);
					audioTrack.play();
				}
				audioTrack.write(pcm, 0, pcm.length);
				displayTimeStamps = frame.iPTS;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (audioTrack != null)
			{
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
		}
	}

	// G.711 A-law byte to a 16-bit sample.
	static int alaw2linear(byte a)
	{
		int v = (a ^ 0x55) & 0xff;
		int t = (v & 0x0f) << 4;
		int seg = (v & 0x70) >> 4;
		if (seg == 0)
		{
			t += 8;
		}
		else
		{
			t = (t + 0x108) << (seg - 1);
		}
		return (v & 0x80) != 0 ? t : -t;
	}
}
