/*
 * Wraps one UmProtocol parser, which the constructor creates. Most methods forward to it, return
 * -2 when it is null, and pass other results through. A client is created first, and its id is
 * kept in the static ClientID; camera handles come from the CreateCamera methods. The two Wi-Fi
 * methods each run a whole session in one call: create a camera by address on channel 0, stream 1,
 * connect, run the query or setting, then stop and disconnect. Device search is offered as
 * separate start, count, by-index and stop calls on the same parser.
 */
package com.Player.Core;

import com.Player.Source.LogOut;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TSearchDev;
import com.Player.Source.TWifiApInfor;
import com.stream.UmProtocol;

public class RtsCustomClient {

	/**
	 * All instances share this value because it is static. PlayerClient_RTS_CreateClient sets it,
	 * and CameraSearchWifiAp reads it and does nothing while it is 0.
	 */
	public static long ClientID;

	public RtsCustomClient() {
		Newstreamparser = new UmProtocol();
	}

	// Picks the vendor id from the device UID: 16-character UIDs and "xm"-prefixed UIDs are HZXM devices
	int getVendorId(String deviceUid) {
		// A UID of exactly 16 characters returns HZXM before the prefix test. So the substring
		// below runs only for other lengths.
		if (deviceUid.length() == 16) {
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}

		// Only the first two characters are tested. A null UID throws NullPointerException above,
		// and a UID shorter than two characters throws StringIndexOutOfBoundsException here.
		// Example: "xm0001" gives HZXM, while "ab0001" gives UMSP.
		String deviceName = deviceUid.substring(0, 2);
		if (deviceName.contains("xm") || deviceName.contains("Xm")
				|| deviceName.contains("xM")) {
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}

		return Constants.NPC_D_MON_VENDOR_ID_UMSP;
	}

	public UmProtocol Newstreamparser = null;

	/**
	 * The new id is stored in the static ClientID before it is returned, so each call replaces the
	 * id seen by every instance.
	 */
	public synchronized long PlayerClient_RTS_CreateClient(String ServerAddr, int ServerPort) {
		if (Newstreamparser == null)
			return -2;

		ClientID = Newstreamparser.RTS_CreateClient(ServerAddr, ServerPort);
		return ClientID;

	}

	public long PlayerClient_RTS_CreateCameraOfCloud(int VendorID, String DevUID, String DevUser, String DevPwd,
			int Channel, int Stream) {

		if (Newstreamparser == null) {
			return -2;
		}

		return Newstreamparser.RTS_CreateCameraOfCloud(VendorID, DevUID, DevUser, DevPwd, Channel, Stream);

	}

	public long PlayerClient_RTS_CreateCameraOfAddress(int VendorID, String DevIP, int DevPort, String DevUser,
			String DevPwd, int Channel, int Stream) {

		if (Newstreamparser == null) {
			return -2;
		}

		return Newstreamparser.RTS_CreateCameraOfAddr(VendorID, DevIP, DevPort, DevUser, DevPwd, Channel, Stream);

	}

	/**
	 * Passes the parser's result code straight through, or returns -2 when there is no parser.
	 */
	public int PlayerClient_RTS_DestroyClient() {
		int iRet = 0;

		if (Newstreamparser == null)
			return -2;

		iRet = Newstreamparser.RTS_DestroyClient();
		return iRet;

	}

	public int PlayerClient_RTS_DestroyCamera() {

		if (Newstreamparser == null)
			return -2;

		// The parser's result is discarded, so this returns 0 whenever a parser exists.
		Newstreamparser.RTS_DestroyCamera();
		return 0;

	}

	/**
	 * Needs a non-null parser, as do the other search calls below, and returns the parser's result
	 * as it is.
	 */
	public int StartSearchDev(int vendortype) {
		int rlt = Newstreamparser.Client_StartSearchDev(vendortype);
		return rlt;
	}

	public TSearchDev SearchDevByIndex(int supportCount) {
		return Newstreamparser.Client_SearchDevByIndex(supportCount);
	}

	public int StopSearchDev() {
		int rlt = Newstreamparser.Client_StopSearchDev();
		return rlt;
	}

	public int GetSearchDevNum() {
		return Newstreamparser.Client_GetSearchDevTable();

	}

	// Set the Wifi of the AP
	public long CameraSetWIFIConfig(String sDevAddr, int iDevPort, int iVendorId, String sDevUserName,
			String sDevPwd, TDevWifiInfor sDevWifi) {
		long iRet = 0;
		// The password appears in the log only as a fixed mask.
		LogOut.d("CameraSetWIFIConfig", "ClientID is " + ClientID + ",iVendorId" + iVendorId + ",sDevAddr" + sDevAddr
				+ "，iDevPort" + iDevPort + "，sDevPwd" + "***");
		// Opens the camera on channel 0, stream 1. A handle of 0 counts as a create failure.
		long handle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0, 1);

		if (handle != 0) {
			long ConRet = Newstreamparser.Camera_Connect();
			// A connect result above 0 counts as success; 0 or a negative value takes the else
			// branch.
			if (ConRet > 0) {
				LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig CreateCamera success...." + "sDevAddr:" + sDevAddr
						+ ",sDevUserName:" + sDevUserName + ",iDevPort:" + iDevPort);
				// After a successful connect, stop, disconnect and destroy. On connect failure the
				// camera is destroyed directly.
				iRet = Newstreamparser.CameraSetWIFIConfig(sDevWifi);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
			} else {
				// Both failure paths report 0.
				iRet = 0;

				LogOut.d("CameraSetWIFIConfig",
						"CameraSetWIFIConfig Camera_Connect fail...." + ConRet);
				Newstreamparser.RTS_DestroyCamera();
			}
		} else {
			iRet = 0;
			LogOut.d("CameraSetWIFIConfig",
					"CameraSetWIFIConfig Camera_Create fail...." + handle);
		}
		return iRet;
	}

	// Search the APs seen by the device
	public long CameraSearchWifiAp(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd) {
		long iApNum = 0L;
		// No camera is created until a client exists, so with ClientID 0 the AP count is 0.
		if (ClientID == 0) {
			return iApNum;
		}
		// Uses the same channel 0, stream 1 as CameraSetWIFIConfig, but through the
		// CreateCameraOfAddress variant, which forwards the same parser call.
		long DevHandle = PlayerClient_RTS_CreateCameraOfAddress(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0,
				1);
		if (DevHandle != 0) {
			LogOut.d("CameraSearchWifiAp", "CreateCamera success...." + "address:" + sDevAddr + "," + "sDevUserName"
					+ sDevUserName + ",sDevPwd:" + "***");
			long ConRet = Newstreamparser.Camera_Connect();
			if (ConRet > 0) {
				LogOut.d("CameraSearchWifiAp", "Camera_Connect success...");
				iApNum = Newstreamparser.CameraSearchWifiAp();
				// On success the camera is stopped and disconnected. RTS_DestroyCamera is called
				// only on the connect-failure path.
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
			} else {
				LogOut.e("CameraSearchWifiAp", "CameraSearchWifiAp Camera_Connect fail...." + ConRet);
				Newstreamparser.RTS_DestroyCamera();
			}
		} else {
			LogOut.e("CameraSearchWifiAp", "CameraSearchWifiAp CreateCamera fail....");
		}
		return iApNum;
	}

	/**
	 * Reads one AP entry by position from the same parser that CameraSearchWifiAp uses. It needs a
	 * non-null parser.
	 */
	public TWifiApInfor CLTGetWifiApInfo(int position) {
		return Newstreamparser.CLTGetWifiApInfo(position);
	}

	/**
	 * Behaves like PlayerClient_RTS_CreateCameraOfAddress; CameraSetWIFIConfig calls this one.
	 */
	public long PlayerClient_RTS_CreateCameraOfAddr(int VendorID, String DevIP, int DevPort, String DevUser,
			String DevPwd, int Channel, int Stream) {
		if (Newstreamparser == null) {
			return -2;
		}

		return Newstreamparser.RTS_CreateCameraOfAddr(VendorID, DevIP, DevPort, DevUser, DevPwd, Channel, Stream);
	}

	/**
	 * Returns 0 rather than -2 when there is no parser. So 0 covers both that case and any state
	 * the parser itself reports as 0.
	 */
	public int QueryP2pServerConnState() {
		if (Newstreamparser == null) {
			return 0;
		}

		return Newstreamparser.QueryP2pServerConnState();
	}
}
