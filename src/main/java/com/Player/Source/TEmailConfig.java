/*
 * Serializable holder of SMTP server and port, user name and password, sender, receiver, title,
 * and the ints bEnable and bSsl.
 */
package com.Player.Source;

import java.io.Serializable;

public class TEmailConfig implements Serializable {
	public int bEnable;
	public String sSmtpServer;
	public int iSmtpPort;
	public int bSsl;
	public String sUserName;
	public String sPassword;
	public String sSender;
	public String sReceiver;
	public String sTitle;
}
