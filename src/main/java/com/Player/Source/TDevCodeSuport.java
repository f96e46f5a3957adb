/*
 * Describes a device's encoding support: the stream count, plus resolution and stream-type support
 * for the main and sub streams.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevCodeSuport implements Serializable{

	private static final long serialVersionUID = 5871952944666566728L;
	public int iStreamNum;             //码流个数
	/**
	 * Resolution support is kept as raw text, and nothing here splits or checks it.
	 */
	public String mainResolutionSuport;
	public String subResolutionSuport;
	//	1-MPEG4 2- MJPEG 3-MJPEG/H264/H265 4-MJPEG/H264 5-H264/H265
	public String mainStreamType;
	public String subStreamType;
	
	@Override
	public String toString() {
		// Prints all five fields, and null strings appear as "null".
		return "TDevCodeSuport [iStreamNum=" + iStreamNum
				+ ", mainResolutionSuport=" + mainResolutionSuport
				+ ", subResolutionSuport=" + subResolutionSuport
				+ ", mainStreamType=" + mainStreamType + ", subStreamType="+ subStreamType + "]";
	}
}
