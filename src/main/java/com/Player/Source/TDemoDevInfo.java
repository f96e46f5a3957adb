package com.Player.Source;

/**
 * A plain holder; every field is null or 0 until filled in.
 */
public final class TDemoDevInfo 
{
	/** 连接方式 0 本地方式，1 UID方式，2 ManualUID方式，3 Domain方式， 4 IP方式 */
	public int iConnMode;
	/** 设备厂商，参考GlobalDefine */
	public int iVendorId;
	/** 设备连接号 */
	public String sCameraId;
	/** 附加连接信息 */
	public String sConnParam;
	/** 设备名称 */
	public String sDevName;
	/** 可没有，短距离连接时可用扫描等形式获取到IP地址 */
	public String sShareName;
	/** 指向通道快照链接 */
	public String sPicLink;
}
