/*
 * Display callbacks: paired main/sub video and audio arrays, or one video array.
 */
package com.Player.Source;

public interface OnFrameListenter {
	void onFrameDisplay(int MainVideosize,int SubVideoSize,byte[] MainVideo,byte[] SubVideo,byte[] MainAudio,byte[] SubAudio);
	void onFrameYUVDisplay(byte[] MainVideo,int MainVideolength,int Videosize);
}
