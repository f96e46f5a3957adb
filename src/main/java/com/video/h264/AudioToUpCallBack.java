package com.video.h264;

/**
 * Hands the talk audio captured by DefualtRecoredThread up to the app, as it is sent.
 */
public interface AudioToUpCallBack
{
	public abstract void onAudioToUp(byte[] data, int size);
}
