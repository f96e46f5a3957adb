/*
 * Server-lookup reply whose b holds addresses and ports; WebRequest reuses a saved copy only when
 * its host equals aHost.
 */
package com.Player.web.response;

public class ResponseServer extends ResponseCommon {
	private static final long serialVersionUID = 1L;
	public ResponseServerBody b;
	public String userName = "";
	public String host = "";
	public int month;
	public int day;
	public int hour;
	public boolean isSelect;
	public boolean loginIsThirdParty;
}
