/*
 * One callback passing a handle, type, long buffer value, byte array and size.
 */
package com.Player.Source;

public interface OnThumbDataListener {
	public void callBackDataEx(long Handler, int Type, long pbuffer, byte[] databuffer, int size);
}
