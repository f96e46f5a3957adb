/*
 * Runs record-file searches on a camera through a UmProtocol session and hands the results back
 * one at a time. Each search method first tears down any earlier session (it releases the open
 * search handle, then stops, disconnects and destroys the camera). It then builds a fresh
 * UmProtocol, applies the stored play timeout, creates and connects the camera, and opens a search
 * whose native handle is kept in searchHandle. The caller then pulls files with the GetNext
 * methods, which read from that shared handle, and ends with Release. A search must succeed before
 * the GetNext methods can return anything but null.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.UmProtocol;

public class PlayerSearchCore {

	
	/**
	 * File-type filter values from 0 to 2, where 0 selects all types.
	 */
	public static final int NPC_D_MON_FILE_TYPE_ALL			= 0;	
    public static final int NPC_D_MON_FILE_TYPE_RECORD		= 1;	
    public static final int NPC_D_MON_FILE_TYPE_PICTRUE		= 2;	
	
    /**
     * Create-mode values from 0 to 3, where 0 selects all modes.
     */
    public static final int NPC_D_MON_FILE_CREATE_MODE_ALL		= 0;	
    public static final int NPC_D_MON_FILE_CREATE_MODE_ALARM		= 1;	
    public static final int NPC_D_MON_FILE_CREATE_MODE_MANUAL	= 2;	
    public static final int NPC_D_MON_FILE_CREATE_MODE_TIMER		= 3;	
	
    /**
     * Alarm event values from 0 to 15, where 0 selects all events.
     */
    public static final int NPC_D_MON_ALARM_EVENT_ALL				= 0;	
    public static final int NPC_D_MON_ALARM_EVENT_FAULT				= 1;	
    public static final int NPC_D_MON_ALARM_EVENT_MOTION			= 2;	
    public static final int NPC_D_MON_ALARM_EVENT_VIDEO_BLIND		= 3;	
    public static final int NPC_D_MON_ALARM_EVENT_VIDEO_LOSS		= 4;	
    public static final int NPC_D_MON_ALARM_EVENT_PROBE				= 5;	
    public static final int NPC_D_MON_ALARM_EVENT_PIR				= 6;	
    public static final int NPC_D_MON_ALARM_EVENT_DOORBELL			= 7;	
    public static final int NPC_D_MON_ALARM_EVENT_HDD_ERROR			= 8;	
    public static final int NPC_D_MON_ALARM_EVENT_HDD_FULL			= 9;	
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE		= 10;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION	= 11;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN	   		= 12;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT		 	= 13;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET	= 14;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP	= 15;
    /**
     * Record file types form a bit mask. GENERAL 1, ALARM 2, MALUAL 4 and PROBE 8 are single bits,
     * ALL is 255 with the whole low byte set, and ALL_ALARM is 254, which is 255 with the GENERAL
     * bit 1 cleared.
     */
    public static final int NPC_D_MON_REC_FILE_TYPE_ALL				= 255; 
    public static final int NPC_D_MON_REC_FILE_TYPE_GENERAL			= 1;                                   
    public static final int NPC_D_MON_REC_FILE_TYPE_ALARM			= 2;                                   
    public static final int NPC_D_MON_REC_FILE_TYPE_MALUAL			= 4;                                   
    public static final int NPC_D_MON_REC_FILE_TYPE_PROBE			= 8;   
    public static final int NPC_D_MON_REC_FILE_TYPE_ALL_ALARM		= 254;
    /**
     * Picture types reuse the record bits shifted left by eight: 1 becomes 0x100 and 8 becomes
     * 0x800. PIC_ALL 0xFF00 sets that whole upper byte, so a record mask and a picture mask can be
     * ORed together without overlapping.
     */
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_ALL			= 0xFF00;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_GENERAL		= 0x100;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_ALARM		= 0x200;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_MALUAL		= 0x400;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_PROBE		= 0x800;

    public String DeviceNo;
    int mode = 1;
    public Context mContext;
    /**
     * Defaults to 0, the value of CCHSERVER; only the two-argument constructor changes it.
     */
    public int ServerType = 0; 
	public String PlayerUrl = "";
	/**
	 * Current camera session: null before the first search and after Release. Every search method
	 * replaces it, so each instance has at most one live session and one live search.
	 */
	public UmProtocol Newstreamparser = null;
	public static final int CCHSERVER = 0;
	public static final int OWSPSERVER = 1;
	public PlayerSearchCore(Context context)
	{
		mContext = context;
	}
	public PlayerSearchCore(Context context,int servertyep)
	{
		ServerType = servertyep;
	}
	/**
	 * Native handle of the open search, where 0 means none. Every teardown releases it before it
	 * destroys the camera that owns it.
	 */
	long searchHandle = 0;
	/**
	 * -1 means not set; only values of 0 or more are passed on to a new UmProtocol.
	 */
	private int playTimeout = -1;
	/**
	 * Stores the device number; the search methods that take a device number overwrite it.
	 */
	public void InitParam(String mDeviceNo , ImageView mImageView)
	{
		DeviceNo = mDeviceNo;
	}
	
	/**
	 * Takes effect only on the next search, because the timeout is applied when a search creates
	 * its UmProtocol.
	 */
	public void RTSSetPlayTimeout(int timeout){
		this.playTimeout = timeout;
	}
	
	/**
	 * Uses the same teardown order as the searches: search handle, stop, disconnect, destroy. A
	 * second call returns at once because Newstreamparser is then null.
	 */
	public void Release(){
		if(Newstreamparser == null)
			return;
		if(searchHandle != 0){
			Newstreamparser.Camera_SearchRelease(searchHandle);
			searchHandle = 0;
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera();
		Newstreamparser = null;
	}
	

	/**
	 * Returns 1 on success. If camera creation fails it returns -1, if connecting fails it returns
	 * the connect result (anything but 1), and if opening the search fails it returns
	 * CameraGetLastError(). The -1 fills the argument slot where the other overloads pass altime
	 * or RecType.
	 */
	public long SearchRecFile(String mDeviceNo, Date_Time StartTime, Date_Time EndTime){
		this.DeviceNo = mDeviceNo;
		// Close the old session before the parser is replaced; otherwise its handle and camera
		// would be lost without being released.
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		// Create_Camera reports failure as 0, so any nonzero value counts as success.
		long flag = Newstreamparser.Create_Camera(this.DeviceNo);
		if(flag != 0){
			Log.e("CreateCamera", "CreateCamera success....");
			// Only an exact 1 counts as connected; any other value is returned as the error code.
			flag = Newstreamparser.Camera_Connect();
			if(flag == 1){
				Log.e("Camera_Connect", "Camera_Connect success....");
				searchHandle = Newstreamparser.Camera_SearchRecFile(StartTime, EndTime, -1);
				if( searchHandle != 0){
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
					// Moves the search to its first entry before the caller starts reading files.
					Newstreamparser.Camera_SearchMoveFirst(searchHandle);
					return 1;
				}
				else{
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + searchHandle);
					return Newstreamparser.CameraGetLastError();
				}
			}
			else
				return flag;
			
		}else{
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return (long)-1;
	}
	

	/**
	 * Cloud variant: creates the camera from credentials with RTS_CreateCameraOfCloud, and it does
	 * not store mDeviceNo in DeviceNo. A device number of two characters or fewer skips creation
	 * and returns -1, after the old session has already been torn down.
	 */
	public int SearchRecFileEx(String mDeviceNo, String username, String password, int loginType, Date_Time StartTime, Date_Time EndTime, int altime){
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		if(mDeviceNo.length() > 2)
		{
			int vendorID; 
			// The first two characters are compared without regard to case. For example, "XM12345"
			// selects the HZXM vendor ID, and "ab123" falls through to UMSP.
			if(mDeviceNo.substring(0, 2).contains("xm") || mDeviceNo.substring(0, 2).contains("XM") || mDeviceNo.substring(0, 2).contains("Xm") || mDeviceNo.substring(0, 2).contains("xM")){
				vendorID = Constants.NPC_D_MON_VENDOR_ID_HZXM;
			}else{
				vendorID = Constants.NPC_D_MON_VENDOR_ID_UMSP;
			}
			long flag = Newstreamparser.RTS_CreateCameraOfCloud(vendorID, mDeviceNo, username, password, loginType, 1);
			if(flag != 0){
				Log.e("CreateCamera", "CreateCamera success....");
				flag = Newstreamparser.Camera_Connect();
				if(flag == 1){
					Log.e("Camera_Connect", "Camera_Connect success....");
					searchHandle = Newstreamparser.Camera_SearchRecFile(StartTime, EndTime,altime);
					if( searchHandle != 0){
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
						Newstreamparser.Camera_SearchMoveFirst(searchHandle);
						return 1;
					}
					else{
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + searchHandle);
						return (int)Newstreamparser.CameraGetLastError();
					}
				}
				else
					return (int)flag;
				
			}else{
				Log.e("CreateCamera", "CreateCamera fail....");
			}
		}
		return -1;
	}
	
	
	/**
	 * Follows the three-argument SearchRecFile but passes RecType and returns an int. On success
	 * Camera_SearchMoveFirst runs only inside the log message, so removing that log line would
	 * also drop the move to the first entry.
	 */
	public int SearchRecFileEx(String mDeviceNo, Date_Time StartTime, Date_Time EndTime, int RecType){
		this.DeviceNo = mDeviceNo;
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		long flag = Newstreamparser.Create_Camera(this.DeviceNo);
		if(flag != 0){
			Log.e("CreateCamera", "CreateCamera success....");
			flag = Newstreamparser.Camera_Connect();
			if(flag == 1){
				Log.e("Camera_Connect", "Camera_Connect success....");
				searchHandle = Newstreamparser.Camera_SearchRecFile(StartTime, EndTime, RecType);
				if( searchHandle != 0){
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + searchHandle + ",Camera_SearchMoveFirst:" + Newstreamparser.Camera_SearchMoveFirst(searchHandle));
					return 1;
				}
				else{
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + searchHandle);
					return (int)Newstreamparser.CameraGetLastError();
				}
			}
			else
				return (int)flag;
			
		}else{
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return -1;
	}
	/**
	 * Delegates with VedioChnNo set to -1.
	 */
	public long SearchRecFile(String mDeviceNo, Date_Time StartTime, Date_Time EndTime, int FileType, int EventType, int reserve){
		return SearchRecFile(mDeviceNo, StartTime, EndTime, -1, FileType, EventType, reserve);
	}
	/**
	 * After connecting, it queries the device's channel info and runs a time-range search with
	 * devInfo.iChNo plus the caller's channel, file type, event and reserve values. If
	 * CameraQueryChInfo returns null, the method logs it and returns -1, and the connected session
	 * stays open until Release or the next search.
	 */
	public long SearchRecFile(String mDeviceNo, Date_Time StartTime, Date_Time EndTime, int VedioChnNo, int FileType, int EventType, int reserve){
		this.DeviceNo = mDeviceNo;
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		long flag = Newstreamparser.Create_Camera(this.DeviceNo);
		if(flag != 0){
			Log.e("CreateCamera", "CreateCamera success....");
			flag = Newstreamparser.Camera_Connect();
			if(flag == 1){
				Log.e("Camera_Connect", "Camera_Connect success....");
				TDevNodeInfor devInfo = Newstreamparser.CameraQueryChInfo();
				if(devInfo != null){
					searchHandle = Newstreamparser.CameraQueryFileTimeRange(StartTime, EndTime, devInfo.iChNo, VedioChnNo, FileType, EventType, reserve);

					if( searchHandle != 0){
						// Camera_SearchMoveFirst is evaluated inside this log string, so the log
						// line also moves the search to its first entry.
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + searchHandle + ",Camera_SearchMoveFirst:" + Newstreamparser.Camera_SearchMoveFirst(searchHandle));
						return 1;
					}
					else{
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + searchHandle);
						return Newstreamparser.CameraGetLastError();
					}
				}
				else{
					Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
				}
				
			}
			else
				return flag;
			
		}else{
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return (long)-1;
	}
	/**
	 * Same flow as the channel-aware SearchRecFile, but it calls CameraQueryFileDateRange and
	 * passes CreateMode where that method passes FileType. As there, a null channel info falls
	 * through to -1 with the session still connected.
	 */
	public long SearchRecFileDate(String mDeviceNo, Date_Time StartTime, Date_Time EndTime, 
								  int VedioChnNo, int CreateMode, int EventType, int reserve)
	{
		this.DeviceNo = mDeviceNo;
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		long flag = Newstreamparser.Create_Camera(this.DeviceNo);
		if(flag != 0){
			Log.e("CreateCamera", "CreateCamera success....");
			flag = Newstreamparser.Camera_Connect();
			if(flag == 1){
				Log.e("Camera_Connect", "Camera_Connect success....");
				TDevNodeInfor devInfo = Newstreamparser.CameraQueryChInfo();
				if(devInfo != null){
					searchHandle = Newstreamparser.CameraQueryFileDateRange(StartTime, EndTime, devInfo.iChNo, 
							                                                VedioChnNo, CreateMode, EventType, reserve);
					if( searchHandle != 0){
						// Here too, the move to the first entry happens only as part of building
						// the log message.
						Log.e("SearchRecFileDate", "Camera_SearchRecFileDate success...." + searchHandle + ",Camera_SearchMoveFirst:" + Newstreamparser.Camera_SearchMoveFirst(searchHandle));
						return 1;
					}
					else{
						Log.e("SearchRecFileDate", "Camera_SearchRecFileDate failed...." + searchHandle);
						return Newstreamparser.CameraGetLastError();
					}
				}
				else{
					Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
				}
				
			}
			else
				return flag;
			
		}else{
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return (long)-1;
	}
	
	/**
	 * Address variant: creates the camera from vendor ID, IP, port, credentials, channel and
	 * stream with RTS_CreateCameraOfAddr, then searches with altime like the cloud variant. It
	 * leaves DeviceNo unchanged and uses the same return codes.
	 */
	public int SearchRecFileEx(int vendor_id, String BindIP, int BindPort, String username, String password, int channel_number, int stream_number, Date_Time startTime, Date_Time endTime, int altime){
		if(Newstreamparser != null){
			if(searchHandle != 0){
				Newstreamparser.Camera_SearchRelease(searchHandle);
				searchHandle = 0;
			}
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera();
		}
		Newstreamparser = new UmProtocol();
		if(playTimeout >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeout);
		}
		long flag = Newstreamparser.RTS_CreateCameraOfAddr(vendor_id, BindIP, BindPort, username, password, channel_number, stream_number);
		if(flag != 0){
			Log.e("CreateCamera", "CreateCamera success....");
			flag = Newstreamparser.Camera_Connect();
			if(flag == 1){
				Log.e("Camera_Connect", "Camera_Connect success....");
				searchHandle = Newstreamparser.Camera_SearchRecFile(startTime, endTime, altime);
				if( searchHandle != 0){
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
					Newstreamparser.Camera_SearchMoveFirst(searchHandle);
					return 1;
				}
				else{
					Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + searchHandle);
					return (int)Newstreamparser.CameraGetLastError();
				}
			}
			else
				return (int)flag;
			
		}else{
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return -1;
		
	}
	/**
	 * Returns null when there is no session. Otherwise it passes searchHandle to the native
	 * reader, even when the handle is 0 after a failed search, and logs a null result as the end
	 * of the results.
	 */
	public TVideoFile Camera_GetNextFile()
	{
		if(this.Newstreamparser == null)
			return null;
		TVideoFile mv = Newstreamparser.Camera_GetNextFile(searchHandle);
		if(mv != null){
			LogOut.d("GetNextRecFile", "GetNextRecFile:" + mv.toString());
		}else{
			LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
		}
		return mv;
	}
	/**
	 * Same as Camera_GetNextFile, but it reads through the native Camera_GetNextFileDate.
	 */
	public TVideoFile Camera_GetNextFileDate()
	{
		if(this.Newstreamparser == null)
			return null;
		TVideoFile mv = Newstreamparser.Camera_GetNextFileDate(searchHandle);
		if(mv != null){
			LogOut.d("GetNextRecFileDate", "GetNextRecFileDate:" + mv.toString());
		}else{
			LogOut.d("GetNextRecFileDate", "GetNextRecFileDate:结束");
		}
		return mv;
	}
	/**
	 * Same as Camera_GetNextFile, but it reads through the native Camera_GetNextRecFile.
	 */
	public TVideoFile GetNextRecFile()
	{
		if(this.Newstreamparser == null)
			return null;
		TVideoFile mv = Newstreamparser.Camera_GetNextRecFile(searchHandle);
		if(mv != null){
			LogOut.d("GetNextRecFile", "GetNextRecFile:" + mv.toString());
		}else{
			LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
		}
		return mv;
	}
}
