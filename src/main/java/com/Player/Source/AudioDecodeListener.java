package com.Player.Source;

import com.Player.Core.PlayerCore;
import com.video.h264.DecodeDisplay;

/**
 * Lets the app supply its own decoders and talk capture in place of the default threads.
 */
public interface AudioDecodeListener {
	public void StartAudioDecode(PlayerCore playerCore, DecodeDisplay decodeDisplay);

	public void startVideoDecode(DecodeDisplay decodeDisplay);

	public void StartTalk(PlayerCore playerCore);
}
