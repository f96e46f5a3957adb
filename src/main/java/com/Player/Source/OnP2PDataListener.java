/*
 * Two data callbacks: one passes the buffer as a long, one as a byte array.
 */
package com.Player.Source;

public interface OnP2PDataListener {
	public void callBackData(long dataHnadle,int dataLength,long buffer,int frameSequence);
	public void callBackDataEx(long dataHnadle,int type,byte[] databuffer,int DataProcessMethod);
}
