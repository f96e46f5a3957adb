package com.mp4.maker;

import android.content.Context;
import android.util.Log;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Writes the recorded H.264 frames (Annex-B, as the sources hand them) into an MP4 (jcodec's
 * muxer). The frames go into a working file in the cache folder from the first key frame (one
 * carrying the sequence parameter set); WriteMP4 finishes it under its final name,
 * ChangeTootherMP4 does the same and goes on into a new file. Time stamps are the frames' PTS (ms) when given, else frame counts
 * at the frame rate.
 */
public class MP4make
{
	private File folder;
	private File workFile;
	private SeekableByteChannel channel;
	private MP4Muxer muxer;
	private MuxerTrack track;
	private Size size;
	private int frameCount = 0;
	private int frameRate = 25;
	private long firstPts = -1;
	private long lastPts = 0;

	public void initMP4Writer(Context context)
	{
		folder = context.getCacheDir();
	}

	public void setVideoframerate(int framerate)
	{
		if (framerate > 0)
		{
			this.frameRate = framerate;
		}
	}

	public int getMP4FrameSize()
	{
		return frameCount;
	}

	public void writevideoframeEx(byte[] data, int len, int framerate, int encodeType)
	{
		setVideoframerate(framerate);
		write(data, len, frameCount * 1000L / frameRate);
	}

	public void writevideoframeEx(byte[] data, int len, int framerate, int encodeType, int pts)
	{
		setVideoframerate(framerate);
		write(data, len, pts);
	}

	public void WriteMP4(String path)
	{
		finish(path);
	}

	public void ChangeTootherMP4(String path)
	{
		finish(path);
	}

	private synchronized void write(byte[] data, int len, long pts)
	{
		try
		{
			if (muxer == null)
			{
				List<ByteBuffer> sps = H264Utils.getRawSPS(ByteBuffer.wrap(data, 0, len));
				if (sps.isEmpty())
				{
					return;
				}
				size = H264Utils.getPicSize(H264Utils.readSPS(sps.get(0)));
				workFile = File.createTempFile("record", ".mp4", folder);
				channel = NIOUtils.writableChannel(workFile);
				muxer = MP4Muxer.createMP4MuxerToChannel(channel);
				firstPts = -1;
			}
			if (firstPts < 0)
			{
				firstPts = pts;
			}
			pts -= firstPts;
			if (track != null && pts <= lastPts)
			{
				pts = lastPts + 1000 / frameRate;
			}
			if (track == null)
			{
				track = muxer.addVideoTrack(Codec.H264,
						VideoCodecMeta.createSimpleVideoCodecMeta(size, ColorSpace.YUV420J));
			}
			byte[] frame = new byte[len];
			System.arraycopy(data, 0, frame, 0, len);
			track.addFrame(Packet.createPacket(ByteBuffer.wrap(frame), pts, 1000,
					1000 / frameRate, frameCount, Packet.FrameType.UNKNOWN, null));
			lastPts = pts;
			frameCount++;
		}
		catch (IOException e)
		{
			Log.e("MP4make", "write frame failed: " + e);
		}
	}

	private synchronized void finish(String path)
	{
		try
		{
			if (muxer == null)
			{
				return;
			}
			muxer.finish();
			channel.close();
			File target = new File(path);
			if (!workFile.renameTo(target))
			{
				Files.copy(workFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				workFile.delete();
			}
		}
		catch (IOException e)
		{
			Log.e("MP4make", "finish failed: " + e);
		}
		finally
		{
			if (channel != null)
			{
				try
				{
					channel.close();
				}
				catch (IOException e)
				{
					Log.e("MP4make", "close failed: " + e);
				}
			}
			muxer = null;
			track = null;
			channel = null;
			frameCount = 0;
		}
	}
}
