/*
 * Describes one device node and builds one from a comma-separated list of key=value tokens. The
 * static parser fills the connection fields and leaves iNodeType, sNodeName and devicetype at
 * their defaults. toString prints every field.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevNodeInfor implements Serializable{
	
	private static final long serialVersionUID = -5651505767871206345L;
	public int iChNo;
	public int streamtype;
	public int iNodeType;
	public String sNodeName = "";           
	public int iConnMode; 
	public int dwVendorId;  
	public String pDevId = ""; 
	
	public String pAddress = ""; 
	public int devport;      
	public String pDevUser = ""; 
	public String pDevPwd = ""; 
	public int devicetype;
	
	// 解析以逗号分隔的 key=value 连接参数串
	public static TDevNodeInfor changeToTDevNodeInfor(String devListStr, int devNo){
		// Fields the string does not mention keep their defaults: "" for the strings and 0 for the
		// ints.
		TDevNodeInfor dInfo = new TDevNodeInfor();
		// For example, "VendorId=3,DevId=abc,DevPort=80" gives dwVendorId 3, pDevId "abc" and
		// devport 80.
		String[] nodeInfoStr = devListStr.split(",");
		// The caller's devNo is stored as the connection mode; it is not read from the string.
		dInfo.iConnMode = devNo;
		// A token is matched when it contains a key anywhere, not only at its start. A key that
		// appears again overwrites the earlier value, and tokens with no matching key are skipped.
		for(int i=0; i<nodeInfoStr.length; i++){
			if(nodeInfoStr[i].contains("VendorId=")){
				// Only the text between the first and second '=' is parsed. A missing or
				// non-numeric value throws, because "VendorId=" splits to one element and parseInt
				// rejects text.
				dInfo.dwVendorId =  Integer.parseInt(nodeInfoStr[i].split("=")[1]);
			}else if(nodeInfoStr[i].contains("DevId=")){
				// "DevId=" splits to a single element, so the length check stores "" instead of
				// indexing past the end.
				String[] ssa = nodeInfoStr[i].split("=");
				if(ssa.length>1){
					dInfo.pDevId = ssa[1];
				}else{
					dInfo.pDevId = "";
				}
			}else if(nodeInfoStr[i].contains("DevIp=")){

				// Same guard as DevId, so "DevIp=" yields an empty address.
				String[] ssa = nodeInfoStr[i].split("=");
				if(ssa.length>1){
					dInfo.pAddress = ssa[1];
				}else{
					dInfo.pAddress = "";
				}
			}else if(nodeInfoStr[i].contains("DevPort=")){
				// Unlike the string keys, this has no length guard, so "DevPort=" throws
				// ArrayIndexOutOfBoundsException.
				dInfo.devport = Integer.parseInt(nodeInfoStr[i].split("=")[1]);
			}else if(nodeInfoStr[i].contains("DevUserName=")){
				// "DevUserName=a=b" stores only "a", because any text after a second '=' is
				// dropped.
				String[] ssa = nodeInfoStr[i].split("=");
				if(ssa.length>1){
					dInfo.pDevUser = ssa[1];
				}else{
					dInfo.pDevUser = "";
				}

			}else if(nodeInfoStr[i].contains("DevUserPwd=")){
				// An empty password token yields "".
				String[] ssa = nodeInfoStr[i].split("=");
				if(ssa.length>1){
					dInfo.pDevPwd = ssa[1];
				}else{
					dInfo.pDevPwd = "";
				}

			}else if(nodeInfoStr[i].contains("DevChNo=")){
				// Parsed like VendorId, so it has the same throwing cases.
				dInfo.iChNo = Integer.parseInt(nodeInfoStr[i].split("=")[1]);
			}else if(nodeInfoStr[i].contains("DevStreamNo=")){
				dInfo.streamtype = Integer.parseInt(nodeInfoStr[i].split("=")[1]);
			}
		}
		return dInfo;
	}

	@Override
	public String toString() {
		return "TDevNodeInfor [iChNo=" + iChNo + ", streamtype=" + streamtype
				+ ", iNodeType=" + iNodeType + ", sNodeName=" + sNodeName
				+ ", iConnMode=" + iConnMode + ", dwVendorId="
				+ dwVendorId + ", pDevId=" + pDevId + ", pAddress="
				+ pAddress + ", devport=" + devport + ", pDevUser=" + pDevUser
				+ ", pDevPwd=" + pDevPwd + ", devicetype="+ devicetype + "]";
	}
}
