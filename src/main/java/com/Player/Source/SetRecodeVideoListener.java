/*
 * Recording callbacks: one on finish with a file path, one carrying a bitmap.
 */
package com.Player.Source;

import android.graphics.Bitmap;

public interface SetRecodeVideoListener {
	public void finish(boolean state,String filepath);
	public void record(boolean state,Bitmap bitmap);

}
