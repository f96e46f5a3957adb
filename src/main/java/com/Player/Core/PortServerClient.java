/*
 * Holds one native port-server handle from UmProtocol: DNPCreatePortServer stores it, the status
 * and port methods pass it through, and DNPDestroyPortServer clears it. While the handle is 0,
 * every method other than create returns 0 without making a native call.
 */
package com.Player.Core;

import com.stream.UmProtocol;

public class PortServerClient {
	long portServerHandle = 0;
	
	public long DNPCreatePortServer(String bindip, int bindPort, String userName, String passWord){
		portServerHandle = UmProtocol.DNPCreatePortServer(bindip, bindPort, userName, passWord);
		return portServerHandle;
	}
	
	/**
	 * The field is cleared before the native destroy, so a second call returns 0 instead of
	 * destroying the same handle again.
	 */
	public int DNPDestroyPortServer(){
		System.out.println("jiPortSrvHandle is " + portServerHandle );
		if(portServerHandle != 0){
			long handle = portServerHandle;
			portServerHandle = 0;
			return UmProtocol.DNPDestroyPortServer(handle);
		}
		return 0;
	}
	
	public int DNPCheckSrvConnState(){
		int connState = 0;
		if(portServerHandle != 0){
			connState = UmProtocol.DNPCheckSrvConnState(portServerHandle);
		}
		return connState;
	}
	
	public int DNPAddPort(String deviceName) {
		int ret = 0;
		if(portServerHandle != 0){
			ret = UmProtocol.DNPAddPort(portServerHandle, deviceName);
		}
		return ret;
	}
	public int DNPAddPortByChNo(String deviceName, int portNum) {
		int ret = 0;
		if(portServerHandle != 0){
			ret = UmProtocol.DNPAddPortByChNo(portServerHandle, deviceName, portNum);
		}
		return ret;
	}
	/**
	 * A port number of 0 or less returns 0 before the handle is even checked.
	 */
	public int DNPDelPort(int portNum) {
		int ret = 0;
		if(portNum > 0){
			if(portServerHandle != 0){
				ret = UmProtocol.DNPDelPort(portServerHandle, portNum);
			}
		}
		return ret;
	}
}
