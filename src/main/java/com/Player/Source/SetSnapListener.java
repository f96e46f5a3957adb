package com.Player.Source;

import android.graphics.Bitmap;

/**
 * Called once per snapshot request, with the outcome, the saved file path and the image.
 */
public interface  SetSnapListener {
	 
	/**
	 * 截图回调
	 * @param state 状态
	 * @param filepath 文件路径
	 * @param bitmap 截图
	 */
	public void finish(boolean state,String filepath,Bitmap bitmap);

}
