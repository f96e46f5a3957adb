/*
 * Lets a caller request a display timestamp as a long.
 */
package com.video.h264;

public interface DecodeTimeStampLisenter
{
	public abstract long getDisplayTimeStamps(); 
}
