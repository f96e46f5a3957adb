// Part of the UmProtocol stand-in: recordings of a device: search, playback by file or time, download.
package com.stream;

import com.Player.Core.SwitchCallBackDateListener;
import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TVideoFile;

/**
 * Not filled in yet: every member answers the failure value its callers handle.
 */
class SimRecords {
	// Live media: play, frames, stream control, callbacks

	static long Camera_Play(SimSession session, TVideoFile tVideoFile, int n) {
		return -1;
	}

	// Record search, playback, download

	static int CameraFileListMoveFirst(SimSession session, long h) {
		return -1;
	}

	static int CameraFileListRelease(SimSession session, long h) {
		return -1;
	}

	static long CameraQueryFile(SimSession session, Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return 0;
	}

	static long CameraQueryFileDateRange(SimSession session, Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return 0;
	}

	static long CameraQueryFileTimeRange(SimSession session, Date_Time date_Time, Date_Time date_Time2, int n, int n2, int n3, int n4, int n5) {
		return 0;
	}

	static int CameraStartPlaybackByTimeSect(SimSession session, TDateTime tDateTime, TDateTime tDateTime2, int n) {
		return -1;
	}

	static int CameraStartPlaybackByTimeSect(SimSession session, TDateTime tDateTime, TDateTime tDateTime2, int n, int n2, int n3, byte[] data) {
		return -1;
	}

	static TVideoFile Camera_GetNextFile(SimSession session, long h) {
		return null;
	}

	static TVideoFile Camera_GetNextFileDate(SimSession session, long h) {
		return null;
	}

	static TVideoFile Camera_GetNextRecFile(SimSession session, long h) {
		return null;
	}

	static int Camera_SearchMoveFirst(SimSession session, long h) {
		return -1;
	}

	static long Camera_SearchRecFile(SimSession session, Date_Time date_Time, Date_Time date_Time2, int n) {
		return 0;
	}

	static int Camera_SearchRelease(SimSession session, long h) {
		return -1;
	}

	static int Camrea_PlayBackSpeedControl(SimSession session, int n, int n2) {
		return -1;
	}

	static long Stream_CameraPlayTimeFile(SimSession session, TRecFileInfo tRecFileInfo, TDateTime tDateTime, TDateTime tDateTime2, int n) {
		return 0;
	}

	static byte[] Stream_CameraRecFileGetFrame(SimSession session, int n, int n2, TMediaFrameInfo tMediaFrameInfo) {
		return null;
	}

	static int Stream_CameraRecFileGetPercent(SimSession session, int n) {
		return -1;
	}

	static int Stream_CameraRecFileQueryState(SimSession session, int n) {
		return -1;
	}

	static int Stream_CameraRecFileStartDown(SimSession session, String s, int n, TDateTime tDateTime, TDateTime tDateTime2) {
		return 0;
	}

	static int Stream_CameraRecFileStopDown(SimSession session, int n) {
		return -1;
	}

	static int setSwitchCallBack(SimSession session, SwitchCallBackDateListener switchCallBackDateListener) {
		return -1;
	}
}
