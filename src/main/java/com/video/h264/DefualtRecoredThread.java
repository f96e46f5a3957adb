package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/**
 * Talk: while IsPPTaudio, captures the microphone (16-bit mono at RecordSamplingRate) in
 * RecordVocSize chunks and sends them through PlayerCore.SendPPTAudio, as PCM or, for
 * AUDIOPPT_G711A, as A-law. PPTisover is false while it runs and true when it ends.
 */
public class DefualtRecoredThread extends Thread
{
	private PlayerCore playercore;

	public DefualtRecoredThread(PlayerCore playercore)
	{
		this.playercore = playercore;
		playercore.PPTisover = false;
	}

	@Override
	public void run()
	{
		AudioRecord audioRecord = null;
		try
		{
			int rate = playercore.RecordSamplingRate;
			int size = playercore.RecordVocSize;
			int min = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					Math.max(min, size * 2));
			audioRecord.startRecording();
			byte[] pcm = new byte[size];
			long start = System.currentTimeMillis();
			long samples = 0;
			while (playercore.IsPPTaudio)
			{
				int len = audioRecord.read(pcm, 0, size);
				if (len <= 0)
				{
					Thread.sleep(10);
					continue;
				}
				int pts = (int) (samples * 1000 / rate);
				samples += len / 2;
				byte[] data;
				if (playercore.audioppttype == PlayerCore.AUDIOPPT_G711A)
				{
					data = new byte[len / 2];
					for (int i = 0; i < data.length; i++)
					{
						data[i] = linear2alaw((short) ((pcm[2 * i] & 0xff) | pcm[2 * i + 1] << 8));
					}
				}
				else
				{
					data = new byte[len];
					System.arraycopy(pcm, 0, data, 0, len);
				}
				playercore.SendPPTAudio(ByteBuffer.wrap(data), data.length, pts);
				if (playercore.audioToUpCallBack != null)
				{
					playercore.audioToUpCallBack.onAudioToUp(data, data.length);
				}
				// read blocks until the chunk is captured; keep that pace if it returns at once.
				long ahead = samples * 1000 / rate - (System.currentTimeMillis() - start);
				if (ahead > 0)
				{
					Thread.sleep(ahead);
				}
			}
		}
		catch (Exception e)
		{
			Log.e("RecoredThread", "talk capture failed: " + e);
		}
		finally
		{
			if (audioRecord != null)
			{
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
				{
					audioRecord.stop();
				}
				audioRecord.release();
			}
			playercore.PPTisover = true;
		}
	}

	// 16-bit sample to G.711 A-law.
	static byte linear2alaw(short pcm)
	{
		int v = pcm >> 3;
		int mask;
		if (v >= 0)
		{
			mask = 0xd5;
		}
		else
		{
			mask = 0x55;
			v = -v - 1;
		}
		int seg = 0;
		for (int end = 0x1f; seg < 8 && v > end; end = (end << 1) | 1)
		{
			seg++;
		}
		if (seg >= 8)
		{
			return (byte) (0x7f ^ mask);
		}
		int a = seg << 4;
		a |= seg < 2 ? (v >> 1) & 0x0f : (v >> seg) & 0x0f;
		return (byte) (a ^ mask);
	}
}
