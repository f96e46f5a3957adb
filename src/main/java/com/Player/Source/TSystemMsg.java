/*
 * Serializable holder of four strings: message id, title, content and time.
 */
package com.Player.Source;

import java.io.Serializable;

public class TSystemMsg implements Serializable {
	public String sMsgId;
	public String sTitle;
	public String sContent;
	public String sTime;
}
