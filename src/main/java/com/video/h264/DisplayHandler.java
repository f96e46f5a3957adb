package com.video.h264;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;

/**
 * Draws the decoded pictures on the main thread: the video thread fills pRGBBuffer (ARGB, one int
 * a pixel) and sends a message with the size; the pixels go into bm, which the ImageView shows and
 * snapshots compress. bm is RGB565 or ARGB8888 after PlayerCore.FMT_RGB.
 */
public class DisplayHandler extends Handler
{
	public Bitmap bm = null;
	public int[] pRGBBuffer = null;

	private PlayerCore playercore;
	private ImageView imageView;
	private OnFrameChangeListener frameChangeListener;

	public DisplayHandler(PlayerCore pc, ImageView imageview)
	{
		super(Looper.getMainLooper());
		this.playercore = pc;
		this.imageView = imageview;
	}

	public void setOnFrameChangeListener(OnFrameChangeListener listener)
	{
		this.frameChangeListener = listener;
	}

	// Called by the video thread: a buffer of width x height pixels, kept while the size holds.
	public int[] getRGBBuffer(int width, int height)
	{
		int[] buffer = pRGBBuffer;
		if (buffer == null || buffer.length != width * height)
		{
			buffer = new int[width * height];
			pRGBBuffer = buffer;
		}
		return buffer;
	}

	@Override
	public void handleMessage(Message msg)
	{
		int width = msg.arg1;
		int height = msg.arg2;
		int[] buffer = pRGBBuffer;
		if (buffer == null || buffer.length != width * height)
		{
			return;
		}
		boolean newSize = bm == null || bm.getWidth() != width
				|| bm.getHeight() != height;
		if (newSize)
		{
			bm = Bitmap.createBitmap(width, height,
					playercore.FMT_RGB == PlayerCore.FMT_RGBA32 ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
		}
		synchronized (buffer)
		{
			synchronized (bm)
			{
				bm.setPixels(buffer, 0, width, 0, 0, width, height);
			}
		}
		if (imageView != null)
		{
			imageView.setImageBitmap(bm);
		}
		if (newSize && frameChangeListener != null)
		{
			frameChangeListener.onFrameSizeChange(width, height);
		}
	}
}
