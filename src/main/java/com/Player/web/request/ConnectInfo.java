/*
 * Holds the connection settings for one device and fills them from a comma-separated list of
 * key=value pairs. Any key that is missing from that list keeps its initial value: empty strings,
 * zeros, and DevStreamNo 1.
 */
package com.Player.web.request;

import android.text.TextUtils;

import java.io.Serializable;

public class ConnectInfo implements Serializable {

	private static final long serialVersionUID = 3306175396860403401L;
	public int VendorId;
	public String DevId = "";
	public String DevIp = "";
	public int DevPort;
	public String DevUserName = "";
	public String DevUserPwd = "";
	public int DevChNo = 0;
	public int DevStreamNo = 1;
	
	public static ConnectInfo changetoConnectInfo(String param){
		ConnectInfo con = new ConnectInfo();
		if(TextUtils.isEmpty(param)){
			return con;
		}
		String[] cons = param.split(",");
		for(int i=0;i<cons.length;i++){
			if(cons[i].contains("VendorId=")){
				String[] vendor = cons[i].split("=");
				con.VendorId = Integer.parseInt(vendor[1]);
			}else if(cons[i].contains("DevId=")){
				String[] vendor = cons[i].split("=");
				if(vendor.length>1){
					con.DevId = vendor[1];
				}else{
					con.DevId = "";
				}
			}else if(cons[i].contains("DevIp=")){
				String[] vendor = cons[i].split("=");
				if(vendor.length>1){
					con.DevIp = vendor[1];
				}else{
					con.DevIp = "";
				}
			}else if(cons[i].contains("DevPort=")){
				String[] vendor = cons[i].split("=");
				if(vendor!=null&&vendor.length>1){
					con.DevPort = Integer.parseInt(vendor[1]);
				}else{
					con.DevPort = 0;
				}
			}else if(cons[i].contains("DevUserName=")){
				String[] vendor = cons[i].split("=");
				if(vendor.length>1){
					con.DevUserName = vendor[1];
				}else{
					con.DevUserName = "";
				}
			}else if(cons[i].contains("DevUserPwd=")){
				String[] vendor = cons[i].split("=");
				if(vendor.length>1){
					con.DevUserPwd = vendor[1];
				}else{
					con.DevUserPwd = "";
				}
			}else if(cons[i].contains("DevChNo=")){
				String[] vendor = cons[i].split("=");
				con.DevChNo = Integer.parseInt(vendor[1]);
			}else if(cons[i].contains("DevStreamNo=")){
				String[] vendor = cons[i].split("=");
				con.DevStreamNo = Integer.parseInt(vendor[1]);
			}
		}
		return con;
	}
	@Override
	public String toString() {
		return "ConnectInfo [VendorId=" + VendorId + ", DevId=" + DevId
				+ ", DevIp=" + DevIp + ", DevPort=" + DevPort
				+ ", DevUserName=" + DevUserName + ", DevChNo=" + DevChNo
				+ ", DevStreamNo=" + DevStreamNo + "]";
	}
	
	
}
