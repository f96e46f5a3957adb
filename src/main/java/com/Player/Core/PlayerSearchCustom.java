/*
 * Connects to a device by address and walks two kinds of lists from it: channels and record types.
 * ConnectDev must succeed before either query. Each query releases the previous list, stores the
 * new native handle in the shared listHandle and moves to its first entry, and the matching
 * GetNext method then reads entries one by one. Since only one list is open at a time, starting a
 * record-type query ends a channel walk in progress. DisconnectDev releases the list before it
 * stops and disconnects the camera.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevRecordType;
import com.stream.UmProtocol;

public class PlayerSearchCustom {
	public UmProtocol Newstreamparser = null;
	long listHandle = 0;
	
	/**
	 * Returns 0 when connected. It returns 9 if PlayerClient.ClientID is -1; this is checked after
	 * the old session is closed, so no new one is created. It returns 1 when camera creation gives
	 * 0 and 2 when Camera_Connect gives 0 or less. Channel 0 and stream 1 are fixed, and on codes
	 * 1 and 2 the parser stays set.
	 */
	public int ConnectDev(int vendor_id, String BindIP, int BindPort, String username, String password){
		DisconnectDev();
		if(PlayerClient.ClientID == -1){
			Log.e("PlayerMp3Core", "ConnectDev PlayerClient.ClientID == -1.");
			return 9;
		}
		Newstreamparser = new UmProtocol();
		long flag = Newstreamparser.RTS_CreateCameraOfAddr(vendor_id, BindIP, BindPort, username, password, 0, 1);
		if(flag == 0){
			Log.e("PlayerMp3Core", "ConnectDev Create_Camera fail.");
			return 1;
		}else{
			Log.e("PlayerMp3Core", "CreateCamera success....");
			flag = Newstreamparser.Camera_Connect();
			if(flag <= 0){
				Log.e("PlayerMp3Core", "ConnectDev Camera_Connect fail.");
				return 2;
			}
			Log.e("PlayerMp3Core", "Camera_Connect success....");
		}
		return 0;
	}
	
	public void DisconnectDev(){
		if(Newstreamparser == null)
			return;
		Log.e("PlayerMp3Core", "DisconnectDev....");
		if(listHandle != 0){
			Newstreamparser.Camera_ReleaseList(listHandle);
			listHandle = 0;
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		// DestroyCamera is skipped while PlayerClient.ClientID is -1, but the parser reference is
		// dropped either way.
		if(PlayerClient.ClientID != -1){
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = null;
	}
	
	/**
	 * Returns 1 when not connected, 2 when the native query gives no handle, and 0 when the list
	 * is ready to read.
	 */
	public int QueryChannleList(String DevName){
		if(Newstreamparser == null){
			return 1;
		}
		if(listHandle != 0){
			Newstreamparser.Camera_ReleaseList(listHandle);
			listHandle = 0;
		}
		listHandle = Newstreamparser.Camera_DevCHName(DevName);
		if(listHandle == 0){
			return 2;
		}
		Newstreamparser.Camera_MoveFirst(listHandle);
		return 0;
	}
	
	/**
	 * Returns null when there is no connection or no open list.
	 */
	public TDevChannelInfo GetNextChannel(){
		if(Newstreamparser != null && listHandle != 0){
			return Newstreamparser.Camera_GetNextChannelInfo(listHandle);
		}
		return null;
	}
	

	
	/**
	 * Same return codes as QueryChannleList, but it fills listHandle through
	 * CameraCallCustomFuncQueryDevRecordType.
	 */
	public int QueryRecordTypeList(String DevName){
		if(Newstreamparser == null){
			return 1;
		}
		if(listHandle != 0){
			Newstreamparser.Camera_ReleaseList(listHandle);
			listHandle = 0;
		}
		listHandle = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(DevName);
		if(listHandle == 0){
			return 2;
		}
		Newstreamparser.Camera_MoveFirst(listHandle);
		return 0;
	}
	
	public TDevRecordType GetNextRecordType(){
		if(Newstreamparser != null && listHandle != 0){
			return Newstreamparser.Camera_GetNextRecordType(listHandle);
		}
		return null;
	}
}
