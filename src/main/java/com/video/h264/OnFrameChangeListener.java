package com.video.h264;

/**
 * Told by DisplayHandler when the decoded picture takes a new size (also for the first picture).
 */
public interface OnFrameChangeListener
{
	public abstract void onFrameSizeChange(int width, int height);
}
