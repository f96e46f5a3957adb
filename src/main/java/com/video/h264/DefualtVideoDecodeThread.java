/*
 * Runs video playback on its own thread. Frames come from PlayerCore, and every frame goes to
 * DecodeDisplay.isRecord and into the byte count. H.264 frames are decoded with a jcodec decoder
 * created on first use, into planes that are reused. Each picture is then held by waitForAudio
 * against the listener's clock, converted to ARGB in the DisplayHandler's buffer under that
 * buffer's lock, and posted to the main thread. Results go back through DecodeDisplay fields and
 * PlayerCore.isHaveVideodata, and the loop ends once PlayerCore.ThreadisTrue turns false.
 */
package com.video.h264;

import android.util.Log;

import com.Player.Core.PlayerCore;
import com.Player.Source.TSourceFrame;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Pulls the video frames from PlayerCore while ThreadisTrue, hands each to the recorder, decodes the
 * H.264 ones in Java (jcodec) from the first key frame on, keeps pace with the audio clock and has
 * DisplayHandler draw the picture; a pending snapshot is taken from the drawn picture.
 */
public class DefualtVideoDecodeThread extends Thread
{
	private DecodeDisplay decodeDisplay;
	private PlayerCore playercore;
	private DecodeTimeStampLisenter decodeTimeStampLisenter;
	/**
	 * Built on the first frame that reaches decode and released when the loop ends.
	 */
	private H264Decoder decoder;
	/**
	 * Planes jcodec writes into, reused while the luma plane still holds the padded size.
	 */
	private byte[][] yuvBuffer;

	public DefualtVideoDecodeThread(DecodeDisplay decodeDisplay)
	{
		this.decodeDisplay = decodeDisplay;
		this.playercore = decodeDisplay.playercore;
	}

	public void setDecodeTimeStampLisenter(DecodeTimeStampLisenter lisenter)
	{
		this.decodeTimeStampLisenter = lisenter;
	}

	@Override
	public void run()
	{
		boolean haveKeyFrame = false;
		// Frames shown since rateTime; each window of at least one second turns them into
		// DisplayFrameRate.
		int frames = 0;
		long rateTime = System.currentTimeMillis();
		while (playercore.ThreadisTrue)
		{
			TSourceFrame frame = playercore.GetNextVideoFrame();
			if (frame == null || frame.iData == null)
			{
				sleepMs(10);
				continue;
			}
			// Read before isRecord, which may relabel the frame as a key frame.
			boolean keyFrame = frame.Framekind == 1;
			try
			{
				decodeDisplay.isRecord(frame);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			decodeDisplay.dataCount += frame.iLen;
			if (frame.iVideoFrameRate > 0)
			{
				playercore.FrameRate = frame.iVideoFrameRate;
			}
			if (frame.EncodeType != DecodeDisplay.H264Type)
			{
				Log.w("VideoDecode", "no decoder for EncodeType " + frame.EncodeType);
				continue;
			}
			// Until a frame has decoded, inter frames are skipped, since they cannot decode
			// without the picture they refer to.
			if (!haveKeyFrame && !keyFrame)
			{
				continue;
			}
			Picture picture;
			try
			{
				picture = decode(frame);
			}
			catch (Exception e)
			{
				Log.e("VideoDecode", "decode error, waiting for a key frame: " + e);
				// A failed frame leaves the reference state unknown, so decoding waits for a key
				// frame again.
				haveKeyFrame = false;
				continue;
			}
			haveKeyFrame = true;
			// Waiting comes before drawing, so CurrentPlayTime and the snapshot taken by isSnap
			// match the picture just shown.
			waitForAudio(frame.iPTS);
			display(picture);
			playercore.isHaveVideodata = true;
			decodeDisplay.CurrentPlayTime = frame.iPTS;
			decodeDisplay.isSnap();

			frames++;
			long now = System.currentTimeMillis();
			if (now - rateTime >= 1000)
			{
				// For example, 26 frames over 1040 ms give 26 * 1000 / 1040 = 25.
				decodeDisplay.DisplayFrameRate = (int) (frames * 1000 / (now - rateTime));
				frames = 0;
				rateTime = now;
			}
		}
		decoder = null;
	}

	private Picture decode(TSourceFrame frame)
	{
		if (decoder == null)
		{
			decoder = new H264Decoder();
		}
		int width = frame.iVideoWidth > 0 ? frame.iVideoWidth : decodeDisplay.VideoWidth;
		int height = frame.iVideoHeight > 0 ? frame.iVideoHeight : decodeDisplay.VideoHeight;
		// Rounded up to whole 16-pixel macroblocks, e.g. 1080 becomes 1088, the size of jcodec's
		// planes.
		width = (width + 15) & ~15;
		height = (height + 15) & ~15;
		if (yuvBuffer == null || yuvBuffer[0].length < width * height)
		{
			yuvBuffer = Picture.create(width, height, ColorSpace.YUV420J).getData();
		}
		// A null picture becomes an exception, so run handles it like any other decode failure.
		Picture picture = decoder.decodeFrame(ByteBuffer.wrap(frame.iData, 0, frame.iLen), yuvBuffer);
		if (picture == null)
		{
			throw new IllegalStateException("no picture");
		}
		return picture;
	}

	// YUV 4:2:0 (full range, as jcodec codes it) to ARGB in the handler's buffer, then a message.
	private void display(Picture picture)
	{
		DisplayHandler handler = decodeDisplay.displayHandler;
		if (handler == null)
		{
			return;
		}
		int width = picture.getCroppedWidth();
		int height = picture.getCroppedHeight();
		// Plane widths are padded strides; the loops read only the cropped part, e.g. 1080 rows of
		// a 1088-row plane.
		int stride = picture.getPlaneWidth(0);
		int cstride = picture.getPlaneWidth(1);
		byte[] py = picture.getPlaneData(0);
		byte[] pu = picture.getPlaneData(1);
		byte[] pv = picture.getPlaneData(2);
		int[] rgb = handler.getRGBBuffer(width, height);
		// handleMessage locks the same array while copying it into the bitmap, so it never reads a
		// half-written picture.
		synchronized (rgb)
		{
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					// jcodec keeps samples as signed bytes shifted by 128; adding 128 puts luma
					// back in 0..255, while chroma stays centred on zero as the formulas need.
					int l = py[y * stride + x] + 128;
					// One chroma sample covers a 2x2 block: pixel (5, 3) reads chroma row 1,
					// column 2.
					int c = (y >> 1) * cstride + (x >> 1);
					int u = pu[c];
					int v = pv[c];
					// Full-range fixed-point coefficients times 256, e.g. 359 / 256 = 1.402 for
					// red from V.
					int r = l + ((359 * v) >> 8);
					int g = l - ((88 * u + 183 * v) >> 8);
					int b = l + ((454 * u) >> 8);
					rgb[y * width + x] = 0xff000000 | clip(r) << 16 | clip(g) << 8 | clip(b);
				}
			}
		}
		decodeDisplay.VideoWidth = width;
		decodeDisplay.VideoHeight = height;
		// Only the size travels in the message; handleMessage drops it if the buffer has since
		// been reallocated to another size.
		handler.sendMessage(handler.obtainMessage(0, width, height));
	}

	// A frame ahead of the audio being played waits for it, at most half a second.
	private void waitForAudio(int pts)
	{
		if (decodeTimeStampLisenter == null)
		{
			return;
		}
		for (int i = 0; i < 50 && playercore.ThreadisTrue; i++)
		{
			long audio = decodeTimeStampLisenter.getDisplayTimeStamps();
			// With no audio time yet (0 or less), the picture shows at once. Otherwise it waits
			// while it is more than 100 iPTS units ahead, e.g. pts 5300 against audio 5000.
			if (audio <= 0 || pts - audio <= 100)
			{
				return;
			}
			sleepMs(10);
		}
	}

	private static int clip(int v)
	{
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}

	private static void sleepMs(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
