/*
 * Callback receiving a timestamp; its boolean result decides whether callbacks continue.
 */
package com.Player.Source;

public interface  SetPPTAudioListener {
	 
	/*
	*返回值：true，继续传递回调数据；false停止传递回调数据
	*/
	public boolean result(int nPTS);
}
