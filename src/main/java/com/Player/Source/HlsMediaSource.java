package com.Player.Source;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/**
 * Source for PlayerCore's HLSSERVER type. Playing an HLS address is not supported yet: every
 * member answers as the unsupported members of the other sources do.
 */
public class HlsMediaSource implements SourceInterface {
	private String url;
	private PlayerCore playercore;
	private int state = SDKError.Statue_Ready;

	@Override
	public boolean InitParam(int version, String sHostAddress, int sHostPort, String sUser, String sPwd, int channel, int stream, int main, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(int version, String sDeviceID, String sUser, String sPwd, int channel, int stream, int main, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(String sHostAddress, int route, PlayerCore Corecallaack) {
		return false;
	}

	@Override
	public boolean InitParam(String sHostAddress, int iPort, String sUser, int channel, int stream, String sPwd) {
		return false;
	}

	@Override
	public boolean InitParam(String sHostAddress, PlayerCore Corecallaack) {
		this.url = sHostAddress;
		this.playercore = Corecallaack;
		return false;
	}

	@Override
	public int GetSourceState() {
		return state;
	}

	@Override
	public void SetSourceState(int state) {
		this.state = state;
	}

	@Override
	public int GetCameraPlayState() {
		return 0;
	}

	@Override
	public boolean Play(TVideoFile VideoFile) {
		return false;
	}

	@Override
	public void Pause() {
	}

	@Override
	public void Stop() {
	}

	@Override
	public void Resume() {
	}

	@Override
	public TSourceFrame GetNextVideoFrame() {
		return null;
	}

	@Override
	public TSourceFrame GetNextAudioFrame() {
		return null;
	}

	@Override
	public void RequForceIFrame() {
	}

	@Override
	public int CameraKeyboard(TKeyboardCmd iKeyValue) {
		return 0;
	}

	@Override
	public int CameraSwitchChannel(int iSwitchID, int iSubStream) {
		return 0;
	}

	@Override
	public int SendOpenLockCmd(String pswd) {
		return 0;
	}

	@Override
	public void SetPtz(int direction, int speed) {
	}

	@Override
	public void SetPtzEx(int direction, int stepDistance) {
	}

	@Override
	public int CameraGetDevChNum() {
		return 0;
	}

	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}

	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}

	@Override
	public int Camera_PlayControl(int cmd, int value) {
		return 0;
	}

	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}

	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}

	@Override
	public int CameraGetAlarmProbe(TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraSetAlarmProbeEx(int channel, TAlarmProbe structAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect struAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraSetAlarmProbe(TAlarmProbe struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect struAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSrc_ComSendData(int port, int len, byte[] src, int time_out) {
		return 0;
	}

	@Override
	public int CameraSrc_ComOpen(int port, int baudrate, int wordbit, int stopbit, int parity, int flow) {
		return 0;
	}

	@Override
	public int CameraSrc_ComClose(int port, int timeout) {
		return 0;
	}

	@Override
	public int CameraSetDevCodec(TDevCodec structDevCodec) {
		return 0;
	}

	@Override
	public TDevCodec CameraGetDevCodec() {
		return null;
	}

	@Override
	public int CameraGetCameraParamEx(int ch, TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraGetCameraParam(TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraSetCameraParam(TCameraParam structCameraParam) {
		return 0;
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor structImageColor) {
		return 0;
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor structImageColor) {
		return 0;
	}

	@Override
	public int CameraSetLock(int ch, TLockControl structLcokControl) {
		return 0;
	}

	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String devAddress) {
		return 0;
	}

	@Override
	public int SetPtzEx(int ch, int direction, int stepDistance, int mode) {
		return 0;
	}

	@Override
	public String GetConnectedType() {
		return null;
	}

	@Override
	public int GetFileAllTime() {
		return 0;
	}

	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		return 0;
	}

	@Override
	public TMp4FileInfo GetMp4FileInfo(String FilePath) {
		return null;
	}

	@Override
	public int ControlMp4PlaySpeed(int speed) {
		return 0;
	}

	@Override
	public int CtrlMediaStream(int stream, int flag) {
		return 0;
	}

	@Override
	public int GetChanelnum() {
		return 0;
	}

	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}

	@Override
	public int QueryChannleList(String devAddress) {
		return 0;
	}

	@Override
	public int QueryRecordTypeList(String devAddress) {
		return 0;
	}

	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}

	@Override
	public boolean Play(int channelId) {
		return false;
	}

	@Override
	public byte[] CallCustomFunc(int functionId, byte[] paramapter) {
		return null;
	}

	@Override
	public int remoteSnapShot(TDevSnapShot structDevSnapShot) {
		return 0;
	}

	@Override
	public boolean PlayAddress() {
		return false;
	}

	@Override
	public boolean PlayAddress(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayDemo() {
		return false;
	}

	@Override
	public boolean PlayP2P() {
		return false;
	}

	@Override
	public boolean PlayP2P(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayP2PDemo() {
		return false;
	}

	@Override
	public long getCamreaHandler() {
		return 0;
	}

	@Override
	public int setP2pPortDataCallback() {
		return 0;
	}

	@Override
	public boolean PlayNextFile(TVideoFile Info) {
		return false;
	}

	@Override
	public DevResponse CallCustomFuncExEx(int iResposeTimeOut, byte[] pJson) {
		return null;
	}

	@Override
	public boolean PlayTimeFile(TDateTime StartTime, TDateTime StopTime, int iSubStream) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TDateTime StartTime, TDateTime StopTime, int iSubStream, int iChannel, int iType, byte[] data) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TRecFileInfo file, TDateTime StartTime, TDateTime StopTime) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime StopTime, int iSubStream) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime StopTime, int iSubStream, int iChannel, int iType, byte[] data) {
		return false;
	}

	@Override
	public boolean SeekFilePos(int iPos, int iFlag) {
		return false;
	}

	@Override
	public int GetVideoFrameLeft() {
		return 0;
	}

	@Override
	public int GetAudioFrameLeft() {
		return 0;
	}

	@Override
	public int setPlayBackSpeed(int speed, int Samplerate) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileQueryState(int sessionId) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileStartDown(String sRemoteFileName, TDateTime start, TDateTime end) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileGetPercent(int sessionId) {
		return 0;
	}

	@Override
	public byte[] Down_CameraRecFileGetFrame(int sessionId, int timeout, TMediaFrameInfo frame) {
		return null;
	}

	@Override
	public int Down_CameraRecFileStopDown(int sessionId) {
		return 0;
	}

	@Override
	public int KlLedOn() {
		return 0;
	}

	@Override
	public int KlLedOff() {
		return 0;
	}

	@Override
	public int KlPowerOn() {
		return 0;
	}

	@Override
	public int KlPowerOff() {
		return 0;
	}

	@Override
	public int KlControlDirection(int nFlags) {
		return 0;
	}

	@Override
	public int KlSetWorkState(int nFlags) {
		return 0;
	}

	@Override
	public int KlGetWorkState() {
		return 0;
	}

	@Override
	public int KlGetPowerState() {
		return 0;
	}

	@Override
	public int KlSetMonitorMode(int nFlags) {
		return 0;
	}

	@Override
	public int KlGetBatteryState() {
		return 0;
	}

	@Override
	public int KlSyncTime(TDateTime datatime) {
		return 0;
	}

	@Override
	public int StartPPtTalk(int nChannelLen, int nSampleRates) {
		return 0;
	}

	@Override
	public int StopPPtTalk() {
		return 0;
	}

	@Override
	public int SendPPTAudio(ByteBuffer sData, int channel, int iPTS) {
		return 0;
	}
}
