/*
 * Plays an MP4 stream by handing all media work to one Mp4StreamParser field, while many other
 * SourceInterface operations answer with fixed values. A caller first stores an address and a
 * PlayerCore through InitParam(String, PlayerCore), then calls Play(int). Play(int) stops any
 * earlier session, allocates the shared video and audio buffers, creates the parser and runs
 * Prepare and then Play on it. GetNextVideoFrame and GetNextAudioFrame then let the parser fill a
 * buffer and copy each frame into a new array. Stop or StopandRelease tears the parser down and
 * drops both buffers, after which the parser-backed calls fall back to defaults.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;
import com.stream.Mp4StreamParser;

import java.nio.ByteBuffer;

public class Mp4Source implements SourceInterface {
	/**
	 * Set by InitParam(String, PlayerCore); Play(int) reads its ControlMp4PlaySpeed field, so a
	 * null core makes Play(int) throw inside its try and return false.
	 */
	public PlayerCore myPlayerCore;
	/**
	 * Reset to 0 on stop and whenever a non-empty frame is fetched; nothing in this class
	 * increments it.
	 */
	public int checkconnection=0;
	/**
	 * Passed to Prepare and to the PTZ commands; changed through SetCurChanel, which only affects
	 * later calls.
	 */
	public int CurChanelIndex=0;


	public int MediaStreamType=1;
	/**
	 * Cached channel count: GetChanelnum refreshes it while a parser exists and otherwise returns
	 * the last value, 0 before any refresh.
	 */
	public int ChanelToalNum=0;


	/**
	 * Local state, reported by GetSourceState only when it is -11 or no parser exists; stopping
	 * sets it to 2.
	 */
	private int CurStatu = 104;

	/**
	 * 1 MiB scratch buffer allocated by Play(int); the parser writes each video frame at position
	 * 0, and nulling it on stop makes GetNextVideoFrame return null.
	 */
	public ByteBuffer pInBuffer264=null;
	/**
	 * 20 KiB (20480-byte) audio scratch buffer, allocated and dropped together with the video
	 * buffer.
	 */
	public ByteBuffer pInBufferAudio=null;
	/**
	 * Non-null only between Play(int) and Stop; while null, the delegating methods return 0, null
	 * or false instead of calling it.
	 */
	private Mp4StreamParser StreamParser=null;

	/**
	 * Address, Port, Username and Password are forwarded unchanged to Prepare; only Address is set
	 * by InitParam here.
	 */
	public String Address=null;
	public int Port=0;
	public String Username=null;
	public String Password=null;
	/**
	 * Only read by the log message written when Prepare fails.
	 */
	public int StreamParserType=0;//是否为P2P解码



	String dev_token = null;

	public boolean SourceThreadisExit=true;
	/**
	 * Last requested speed, 100 by default; Play(int) replaces it with the core's value when that
	 * value is nonzero.
	 */
	public int Mp4PlaySpeed=100;

	/**
	 * Only records the type; no parser or buffers exist until Play(int).
	 */
	public Mp4Source(int P2PType)
	{

		StreamParserType=P2PType;
		Log.d("Mp4Source", "Mp4Source");
	}



	/**
	 * Splits "host[:port][/resource]". Example "cam:554/a": ':' is at index 3 and '/' at 7, giving
	 * address "cam", port 554 and resource "/a". Without a colon the port is 80, and without a
	 * slash the resource is "/". A non-numeric port throws NumberFormatException, and a '/' before
	 * the ':' makes substring throw because its start passes its end.
	 */
	protected static class URLParser {
		public URLParser(String path) {
			int scheme = path.indexOf(':');
			int fileName = path.indexOf('/');
			if (scheme == -1) {
				port = 80;
				if (fileName == -1) {
					res = "/";
					addr = path;
				} else {
					res = path.substring((fileName));
					addr = path.substring(0, fileName);
				}
			} else {
				addr = path.substring(0, scheme);
				if (fileName == -1) {
					port = Integer.parseInt(path.substring(scheme + 1));
					res = "/";
				} else {
					port = Integer.parseInt(path.substring(scheme + 1, fileName));
					res = path.substring((fileName));
				}
			}
		}
		public String getAddress() {
			return addr;
		}
		public int getPort() {
			return port;
		}
		public String getResource() {
			return res;
		}
		boolean lock = false;
		String addr;
		int port;
		String res;
	}

	/**
	 * The speed is stored even when no parser exists; with a parser the call is forwarded and its
	 * result returned, otherwise 0.
	 */
	@Override
	public int ControlMp4PlaySpeed(int SpeedValue) {
		Mp4PlaySpeed=SpeedValue;
		if (StreamParser!=null){
			return StreamParser.ControlMp4PlaySpeed(SpeedValue);
		}
		else {
			return 0;
		}


	}


	/**
	 * These two custom calls return null without contacting the parser.
	 */
	@Override
	public byte[] CallCustomFunc(int cmd, byte[] Parameter) {

		return null;
	}

	@Override
	public DevResponse CallCustomFuncExEx(int cmd, byte[] Parameter) {


		return null;
	}


	/**
	 * Stores the address and core that Play(int) later needs, yet returns false regardless.
	 */
	@Override
	public boolean InitParam(String address	, PlayerCore talk) {
		myPlayerCore=talk;
		Address=address;
		return false;
	}


	/**
	 * Returns true without storing any of its arguments; the overloads below store nothing and
	 * return false.
	 */
	@Override
	public boolean InitParam(String addr, int port, String user, int channel, int StreamType,
			String pwd) {
		Boolean initRet = true;

		return initRet;
	}

	@Override
	public boolean InitParam(int type, String addr, int port, String user, String pwd, int channel,
			int StreamType, int MediaType, PlayerCore core) {
		return false;
	}

	@Override
	public boolean InitParam(int type, String addr, String user, String pwd, int channel,
			int StreamType, int MediaType, PlayerCore core) {
		return false;
	}

	@Override
	public boolean InitParam(String addr, int channel, PlayerCore core) {
		return false;
	}


	@Override
	public synchronized boolean Play(TVideoFile VedioData){
		return true;
	}

	@Override
	public int SendOpenLockCmd(String pwd) {
		return 1;
	}

	/**
	 * Returns true without opening any connection.
	 */
	public synchronized boolean Login(){


		return  true;

	}

	@Override
	public void SetSourceState(int event) {
		CurStatu = event;
	}

	/**
	 * A stored -11 takes precedence over the parser; otherwise the parser's own status is reported
	 * while a session exists.
	 */
	@Override
	public int GetSourceState() {
		if(CurStatu==-11){
			return CurStatu;
		}
		if(StreamParser!=null){
			return StreamParser.GetStatus();
		}
		return CurStatu;
	}

	@Override
	public void Resume() {
		if(StreamParser!=null){
			StreamParser.Resume();
		}
	}

	@Override
	public void Pause() {
		if(StreamParser!=null){
			StreamParser.Pause();
		}
	}

	/**
	 * Does the same as Stop: the parser is stopped before Cleanup and only then dropped, state
	 * becomes 2 and both buffers are nulled; any exception is printed and swallowed.
	 */
	public synchronized void StopandRelease()
	{
		try{

			checkconnection=0;
			if(StreamParser!=null){
				StreamParser.Stop();
				StreamParser.Cleanup();
				StreamParser=null;

			}
			SetSourceState(2);
			pInBuffer264=null;
			pInBufferAudio=null;
			checkconnection=0;
			Log.d("TCP", "disconnect");
		}
		catch (Exception e) {
			e.printStackTrace();

		}
	}
	/**
	 * Play(int) calls this first, so a running session is always torn down before a new parser and
	 * fresh buffers are created.
	 */
	@Override
	public synchronized void Stop()
	{
		try{

			checkconnection=0;
			if(StreamParser!=null){
				StreamParser.Stop();
				StreamParser.Cleanup();
				StreamParser=null;

			}
			SetSourceState(2);
			pInBuffer264=null;
			pInBufferAudio=null;
			checkconnection=0;
			Log.d("TCP", "disconnect");
		}
		catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * The parser field is read once into a local, but the buffer field is read repeatedly and can
	 * be nulled by Stop, which this unsynchronized method does not exclude.
	 */
	@Override
	public TSourceFrame GetNextVideoFrame() {

		TSourceFrame pFame=null;

		Mp4StreamParser parser=StreamParser;
		if(pInBuffer264!=null && parser!=null){
			// The parser writes the frame from the start of the buffer.
			pInBuffer264.position(0);
			pFame=parser.GetNextVideoFrame(pInBuffer264);

			// A zero length means no frame is ready, so null is returned.
			if(pFame.iLen==0){

				return null;
			}
			checkconnection=0;
			if(pInBuffer264!=null){
				// Rewinds to 0 so that get copies exactly the iLen bytes the parser just wrote;
				// for iLen 4096 the new array receives bytes 0 to 4095.
				pInBuffer264.position(0);
				if(pInBuffer264!=null){

					pFame.iData=new byte[pFame.iLen];

					pInBuffer264.get(pFame.iData,0,pFame.iLen);
					return pFame;

				}
				else{
					return null;
				}


			}


		}

		return null;
	}




	/**
	 * Unlike the video path, this reads the parser field directly; if it is null, the resulting
	 * exception is caught and null returned.
	 */
	@Override
	public TSourceFrame GetNextAudioFrame() {

		TSourceFrame pFame=null;
		if(pInBufferAudio!=null)
		{
			try{

				pInBufferAudio.position(0);

				pFame=StreamParser.GetNextAudioFrame(pInBufferAudio);



				if(pFame.iLen==0){

					return null;
				}

				checkconnection=0;
				if(pInBufferAudio!=null){
					pInBufferAudio.position(0);
					if(pInBufferAudio!=null){
						// Frames above 10240 bytes (half of the 20480-byte buffer) are copied only
						// when EncodeType is 10. A length beyond the buffer's 20480 bytes makes
						// get throw, which is caught and yields null.
						if(pFame.iLen>10240){
							if(pFame.EncodeType!=10){

								// oversized non-type-10 frames are returned without copying their data
								Log.e("GetNextAudioFrame", "Error AudioFrame:"+pFame.iLen);
							}
							else{
								pFame.iData=new byte[pFame.iLen];
								pInBufferAudio.get(pFame.iData,0,pFame.iLen);
							}
						}
						else{
							pFame.iData=new byte[pFame.iLen];
							pInBufferAudio.get(pFame.iData,0,pFame.iLen);
						}
						return pFame;


					}
					else{
						return null;
					}

				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}






	/**
	 * Steps in order: stop, allocate buffers, create the parser, Prepare, apply the core's speed,
	 * Play. A failure after allocation returns false but leaves the parser and buffers in place.
	 */
	@Override
	public synchronized boolean Play(int isP2P)
	{
		int ret=0;
		try{

			Stop();

			pInBuffer264 = ByteBuffer.allocate(1024*1024);
			pInBufferAudio = ByteBuffer.allocate(1024*20);

				if (StreamParser==null)
				{
					StreamParser = new Mp4StreamParser();
				}
			if(StreamParser==null){
				SetSourceState(3);
				return false;
			}

			Log.d("TCP", "Prepare......");
			// A positive result means success; zero or negative ends the call with false.
			ret=StreamParser.Prepare(Address, Port,Username,Password,CurChanelIndex,MediaStreamType);

			if (ret > 0) {
				Log.d("TCP", "Prepare sucess"+ret);
			} else {
				Log.d("TCP", "Prepare failed ret is......"+ret+"StreamParserType is:"+StreamParserType+Address);
				return false;
			}

			Log.d("TCP", "Play......");

			// Pauses 200 ms between Prepare and Play, and again after Play, so each successful
			// call takes at least 400 ms.
			Thread.sleep(200);


			// A nonzero core speed overrides the stored value and is applied before Play, so
			// playback starts at that rate; 0 keeps the parser's default.
			if (myPlayerCore.ControlMp4PlaySpeed!=0)
			{
				Mp4PlaySpeed=myPlayerCore.ControlMp4PlaySpeed;
				StreamParser.ControlMp4PlaySpeed(Mp4PlaySpeed);
			}
			ret=StreamParser.Play();

			if (ret > 0) {
				Log.d("TCP", "Play sucess!!!!"+ret);
			} else {
				Log.d("TCP", "Play fail!!!!"+ret);
				return false;
			}
			Thread.sleep(200);
			return true;

		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean PlayDemo() {

		return true;
	}

	@Override
	public boolean PlayAddress() {

		return false;
	}

	@Override
	public boolean PlayAddress(TVideoFile VedioData) {

		return false;
	}

	@Override
	public boolean PlayP2P() {

		return false;
	}

	@Override
	public boolean PlayP2P(TVideoFile VedioData) {

		return false;
	}

	@Override
	public boolean PlayP2PDemo() {

		return false;
	}


	/**
	 * Ignored while no parser exists; the current channel is sent with the command.
	 */
	@Override
	public void SetPtz(int PtzValue, int PtzSpeed) {

		try{
			if(StreamParser!=null){
				StreamParser.SetPtzCmd(PtzValue, PtzSpeed,CurChanelIndex);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void SetPtzEx(int PtzValue, int PtzSpeed) {

		try{
			if(StreamParser!=null){
				StreamParser.SetPtzCmdEx(PtzValue, PtzSpeed,CurChanelIndex);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The channel argument hides the field, so this sends the command to the given channel without
	 * changing CurChanelIndex.
	 */
	public void SetPtzEx(int PtzValue, int PtzSpeed,int CurChanelIndex) {

		try{
			if(StreamParser!=null){
				StreamParser.SetPtzCmdEx(PtzValue, PtzSpeed,CurChanelIndex);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Apart from the frame-count, channel-count, file-info and seek methods, everything from here
	 * never reaches the parser, and the non-void methods return a fixed value.
	 */
	@Override
	public int UMID_CameraGetAlarmMotionEx(int struct_len, TAlarmMotionDetect APD) {


		return 0;
	}

	@Override
	public int UMID_CameraSetAlarmProbeEx(int struct_len, TAlarmProbe APD) {

		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmProbeEx(int struct_len, TAlarmProbe APD) {

		return 0;
	}



	public void SetCurChanel(int ChanelIndex) {
		CurChanelIndex=ChanelIndex;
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
	public int KlSetWorkState(int WorkState) {
		return 0;
	}

	@Override
	public int KlGetWorkState() {
		return 0;
	}

	@Override
	public int KlControlDirection(int PtzValue) {
		return 0;
	}

	@Override
	public int KlSyncTime(TDateTime sysTime) {
		return 0;
	}

	@Override
	public int Camera_PlayControl(int contolVlue, int chanelIndex) {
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
	public int KlGetPowerState() {
		return 0;
	}

	@Override
	public int KlGetBatteryState() {
		return 0;
	}

	@Override
	public int KlSetMonitorMode(int MonitorValue) {
		return 0;
	}

	@Override
	public void RequForceIFrame() {

	}

	/**
	 * Both frame counts report 0 while no parser exists.
	 */
	@Override
	public int GetVideoFrameLeft() {
		if(StreamParser!=null){

			int iRet= StreamParser.GetVideoFrameLeft();
			return iRet;
		}
		return 0;
	}
	@Override
	public int GetAudioFrameLeft() {
		if(StreamParser!=null){
			int iRet= StreamParser.GetAudioFrameLeft();
			return iRet;
		}
		return 0;
	}


	@Override
	public int GetChanelnum() {
		Log.d("GetChanelnum...", "GetChanelnum() in....");
		if(StreamParser!=null){
			ChanelToalNum= StreamParser.GetChannelNum();
			Log.d("GetChanelnum...", "GetChanelnum() is:"+ChanelToalNum);
		}
		return ChanelToalNum;
	}




	@Override
	public int CameraGetDevChNum() {
		return 0;
	}
	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String xmlData) {
		return 0;
	}
	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}

	@Override
	public int CameraSwitchChannel(int serverIndex, int nChanOrder) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraSetLock(int LcokLength, TLockControl lockControl) {
		return 0;
	}

	@Override
	public int remoteSnapShot(TDevSnapShot DevSnap) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbe(TAlarmProbe APD) {
		return 0;
	}

	@Override
	public int CameraSetAlarmProbe(TAlarmProbe APD) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotionEx(int SetChIndex,
			TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect APD) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbeEx(int SetChIndex, TAlarmProbe APD) {
		return 0;
	}

	@Override
	public int QueryRecordTypeList(String lpDeviceID) {
		return 0;
	}

	@Override
	public int QueryChannleList(String lpDeviceID) {
		return 0;
	}

	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}

	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}

	@Override
	public String GetConnectedType() {
		return null;
	}

	@Override
	public boolean PlayTimeFile(TDateTime startTime, TDateTime endTime,
			int DevChIndex) {
		return false;
	}

	public void SetP2PorDDNSServer(String serverStr) {

	}


	@Override
	public boolean PlayTimeFile(TRecFileInfo recInfo, TDateTime startTime,
			TDateTime endTime) {
		return false;
	}

	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		return 0;
	}

	@Override
	public int GetFileAllTime() {
		return 0;
	}

	@Override
	public int Down_CameraRecFileStartDown(String lpDeviceID,
			TDateTime start_down_time, TDateTime end_down_time) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileQueryState(int ActiveConnect) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileGetPercent(int ActiveConnect) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileStopDown(int ActiveConnect) {
		return 0;
	}

	@Override
	public byte[] Down_CameraRecFileGetFrame(int isvideo, int isimportant,
			TMediaFrameInfo frameInfo) {
		return null;
	}

	@Override
	public int CtrlMediaStream(int isLive, int videoquality) {
		return 0;
	}

	@Override
	public long getCamreaHandler() {
		return 0L;
	}

	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}

	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraSrc_ComOpen(int BaundRate, int DataBit, int ComValue,
			int CheckValue, int StopValue, int ComDevIndex) {
		return 0;
	}

	@Override
	public int CameraSrc_ComClose(int ComDevIndex, int closeType) {
		return 0;
	}
	@Override
	public int CameraSrc_ComSendData(int ComDevIndex,
			int Test, byte[] dataBuffer, int dataLen) {
		return 0;
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor recInfo) {
		return 0;
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor recInfo) {
		return 0;
	}



	@Override
	public int CameraSetDevCodec(TDevCodec recInfo) {
		return 0;
	}


	@Override
	public TDevCodec CameraGetDevCodec() {

		return null;
	}


	@Override
	public int CameraKeyboard(TKeyboardCmd CmdInfo) {
		return 0;
	}

	public int SetNetPPPoE(int PppoeStatus) {

		return 0;
	}
	public int RebootDevice() {

		return -1;
	}
	public int SynSysTime() {

		return 0;
	}
	public int SynSysTimeEx(int year,int month,int day,int hour,int minute,int second) {

		return 0;
	}

	@Override
	public boolean PlayNextFile(TVideoFile VedioData) {
		return false;
	}


	@Override
	public boolean PlayTimeFile(TDateTime startTime, TDateTime endTime,
			int MediastreamtypeEm,int playType, int playCmd, byte[]playInfoDatas) {

		return false ;
	}


	@Override
	public boolean PlayTimeFileByAddress(TDateTime startTime,
			TDateTime endTime, int Mediastreamtypeem) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime startTime,
			TDateTime endTime, int Mediastreamtypeem,int playType, int playCmd, byte[]playInfoDatas) {
		return false;
	}


	@Override
	public int SetPtzEx(int Ptzcmd, int step, int speed, int preset) {


		return 0;
	}


	@Override
	public int SendPPTAudio(ByteBuffer buffer, int len,int templen) {

		return 0;
	}


	@Override
	public int StartPPtTalk(int AudioFormat,int AudiEncode) {

		return 0;
	}

	@Override
	public int StopPPtTalk() {


		return 0;
	}

	public int StartPPtTalk() {

		return 0;
	}


	@Override
	public int setP2pPortDataCallback()
	{
		return 0;
	}
	public int GetSourceLoginState()
	{
		int relutValue=5;

		return relutValue;

	}

	@Override
	public int GetCameraPlayState() {
		return 0;
	}

	@Override
	public int setPlayBackSpeed(int control,int PlayBackSpeed) {

		return 0;
	}

	@Override
	public int CameraGetCameraParam(TCameraParam recInfo) {

		return 0;
	}
	@Override
	public int CameraGetCameraParamEx(int Camreaindex,TCameraParam recInfo) {

		return 0;
	}

	@Override
	public int CameraSetCameraParam(TCameraParam recInfo) {

		return 0;
	}

	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}
	@Override
	public TMp4FileInfo GetMp4FileInfo(String szFileName)
	{
		TMp4FileInfo     TfileInfo = null;

		if (StreamParser!=null){
			TfileInfo=StreamParser.GetMp4FileInfo(szFileName);
		}

		return TfileInfo;
	}

	/**
	 * Converts a second count into a time of day and seeks the parser to it. Example: 3725 s gives
	 * hour 1, minute 2, second 5. Hours wrap at 24, so 90000 s (25 h) seeks to 1:00:00. The date
	 * fields stay 0, and true is returned whenever a parser exists, whatever Seek does.
	 */
	@Override
	public boolean SeekFilePos(int TimeSecond,int OpPos)
	{
		boolean Result=false;

		long sec = TimeSecond;


		long hour = sec / 3600;
		long minute = sec % 3600 / 60;
		sec = sec % 60;


		Date_Time DateTime=new Date_Time();
		DateTime.year=0;
		DateTime.month=0;
		DateTime.day=0;
		DateTime.hour= (byte) (hour%24);
		DateTime.minute =(byte) (minute);
		DateTime.second = (byte) (sec);

		DateTime.minsecond=0;


		if (StreamParser!=null){
			Log.d("seek 录像",DateTime.hour+":"+DateTime.minute+":"+DateTime.second);
			StreamParser.Seek(DateTime);
			Result=true;
		}
		return Result;

	}
}
