package com.Player.Source;

/**
 * One video or audio frame handed from a source to the decoders. iPTS is in milliseconds and
 * Framekind 1 marks a key frame.
 */
public class TSourceFrame {
	public byte[] iData;
	public int iLen;
	public int iPTS;
	public int EncodeType;
	public int Framekind;
	public int iVideoFrameRate;
	public int iVideoWidth;
	public int iVideoHeight;
	public int dwPlayPos;
}
