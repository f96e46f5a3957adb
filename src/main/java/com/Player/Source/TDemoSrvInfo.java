/*
 * Holds a streaming server's address and port, plus a device count.
 */
package com.Player.Source;

public final class TDemoSrvInfo
{
	/** 流媒体服务ip地址 */
	public String sStreamSrvIpaddr;
	/** 流媒体服务端口 */
	public int iStreamSrvPort;
	/** 设备列表数量 */
	public int iDevNum;
}
