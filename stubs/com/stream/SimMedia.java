// Part of the UmProtocol stand-in: live media of a session: play, frames, stream control, talk, PTZ and device control, robot, remote snapshot.
package com.stream;

import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TSourceFrame;

/**
 * Not filled in yet: every member answers the failure value its callers handle.
 */
class SimMedia {
	// Live media: play, frames, stream control, callbacks

	static int CameraCtrlol(SimSession session, int n, int n2) {
		return -1;
	}

	static int CameraSwitchChannel(SimSession session, int n, int n2) {
		return -1;
	}

	static int Camera_Play(SimSession session, int n, int n2) {
		return -1;
	}

	static int Camera_PlayControl(SimSession session, int n, int n2) {
		return -1;
	}

	static int Camera_RequForceIFrame(SimSession session) {
		return -1;
	}

	static int GetAudioFrameLeft(SimSession session) {
		return -1;
	}

	static TSourceFrame GetNextAudioFrame(SimSession session, byte[] data) {
		return null;
	}

	static TSourceFrame GetNextVideoFrame(SimSession session, byte[] data) {
		return null;
	}

	static int GetVideoFrameLeft(SimSession session) {
		return -1;
	}

	static int setJavaThumbDataCallback(SimSession session, OnThumbDataListener onThumbDataListener) {
		return -1;
	}

	static int setP2pPortDataCallback(SimSession session) {
		return -1;
	}

	// Two-way talk

	static int Camera_SendVocData(SimSession session, byte[] data, int n, int n2) {
		return -1;
	}

	static int Camera_StartTalk(SimSession session, int n, int n2, int n3, int n4) {
		return -1;
	}

	static int Camera_StopTalk(SimSession session) {
		return -1;
	}

	// PTZ, lock, serial port, keyboard, robot (Kl*)

	static int CameraKeyboard(SimSession session, TKeyboardCmd tKeyboardCmd) {
		return -1;
	}

	static int CameraSetLock(SimSession session, int n, TLockControl tLockControl) {
		return -1;
	}

	static int Camera_ComClose(SimSession session, int n, int n2) {
		return -1;
	}

	static int Camera_ComOpen(SimSession session, int n, int n2, int n3, int n4, int n5, int n6) {
		return -1;
	}

	static int Camera_ComSendData(SimSession session, int n, int n2, byte[] data, int n3) {
		return -1;
	}

	static int Camera_PtzControl(SimSession session, int n, int n2, int n3, int n4) {
		return -1;
	}

	static int KlControlDirection(SimSession session, int n) {
		return -1;
	}

	static String KlGetApPassword(SimSession session) {
		return null;
	}

	static int KlGetBatteryState(SimSession session) {
		return -1;
	}

	static TDCleanPlanInfo[] KlGetCleanPlan(SimSession session) {
		return null;
	}

	static int KlGetPowerState(SimSession session) {
		return -1;
	}

	static int KlGetWorkState(SimSession session) {
		return -1;
	}

	static int KlLedOff(SimSession session) {
		return -1;
	}

	static int KlLedOn(SimSession session) {
		return -1;
	}

	static int KlPowerOff(SimSession session) {
		return -1;
	}

	static int KlPowerOn(SimSession session) {
		return -1;
	}

	static long KlSetApPassword(SimSession session, String s) {
		return -1;
	}

	static long KlSetCleanPlan(SimSession session, TDCleanPlanInfo[] tDCleanPlanInfos, boolean on) {
		return -1;
	}

	static int KlSetMonitorMode(SimSession session, int n) {
		return -1;
	}

	static int KlSetWorkState(SimSession session, int n) {
		return -1;
	}

	static int KlSyncTime(SimSession session, TDateTime tDateTime) {
		return -1;
	}

	// Remote snapshot

	static int remoteSnapShot(SimSession session, TDevSnapShot tDevSnapShot) {
		return -1;
	}
}
