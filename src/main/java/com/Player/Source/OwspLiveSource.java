/*
 * Adapts an OwspLiveParser live stream to SourceInterface. Play() first calls Stop() to end any
 * earlier session, then allocates a video buffer and an audio buffer, creates a parser, prepares
 * it on Address and starts it. The player then polls GetNextVideoFrame and GetNextAudioFrame,
 * which fill the matching buffer through the parser and copy the reported bytes out. While a
 * parser exists, state and frame-left queries are delegated to it. Address has to be stored by
 * InitParam(String, PlayerCore) before Play, and most other interface methods return fixed values.
 */
package com.Player.Source;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.stream.OwspLiveParser;

import java.nio.ByteBuffer;

public  class OwspLiveSource implements SourceInterface{

    /**
     * Reset to 0 each time a frame with data is handed out, and twice during Stop.
     */
    public   int checkconnection=0;

	public   Thread dataRecivethread=null;

	/**
	 * Only written by SetCurChanel; nothing in this class reads it.
	 */
	public int CurChanelIndex=0;
	public int MediaStreamType=1;
	/**
	 * Returned by GetChanelnum; this class never assigns it, so it stays 0 unless set from
	 * outside.
	 */
	public	int ChanelToalNum=0;
	public PlayerCore playercore;
	


	/**
	 * Synchronized with Play and Stop, so the buffer and parser cannot be replaced or nulled part
	 * way through a read. Returns null when no session exists (the buffer is null) or when the
	 * parser reports a length of 0. Otherwise it copies iLen bytes into a new array, so the
	 * returned frame owns its data and the shared buffer can be refilled on the next call.
	 */
	public synchronized TSourceFrame GetNextAudioFrame()
	{
	   if(pInBufferAudio!=null)
	   {
		   // Rewinds so the parser fills the buffer from offset 0.
		   pInBufferAudio.position(0);
		   TSourceFrame pTempData=owspliveparser.GetNextAudioFrame(pInBufferAudio);  

		   // A length of 0 means the parser had no audio frame ready.
		   if(pTempData.iLen==0) 
		    return null;
		    else
		    {
		    	   checkconnection=0;

		    	   if(pInBufferAudio!=null)
				   {
		    	   // The parser's fill moved the position, so the buffer is rewound before the
		    	   // frame is copied from offset 0.
		    	   pInBufferAudio.position(0);
		    	   if(pInBufferAudio!=null)
				   {
		    	   pTempData.iData=new byte[pTempData.iLen];
		    	   pInBufferAudio.get(pTempData.iData,0,pTempData.iLen);
		    	   
		    	     return pTempData;
		    	   }
				   }
		    }

	   }
	   
	   return null;
	}
	/**
	 * Same path as GetNextAudioFrame, but it uses the 153600-byte video buffer and the parser's
	 * video call.
	 */
	public synchronized TSourceFrame GetNextVideoFrame()
	{
	   if(pInBuffer264!=null)
		{
		    // The parser always writes from the start of the buffer.
		    pInBuffer264.position(0); 
			TSourceFrame pTempData=owspliveparser.GetNextVideoFrame(pInBuffer264); 
		    if(pTempData.iLen==0) 
		    	return null;
		    else
		    {
		    	   checkconnection=0;
				   if(pInBuffer264!=null)
				   {
				   // Rewinds after the parser's fill so the copy starts at the first frame byte;
				   // for example, with iLen 4000 it copies bytes 0 to 3999.
				   pInBuffer264.position(0);
				   if(pInBuffer264!=null)
				   {
		    	   pTempData.iData=new byte[pTempData.iLen];
		    	   pInBuffer264.get(pTempData.iData,0,pTempData.iLen);
		    	   return pTempData;
				   }
		    }

	         }
		}
	   return null;
	}

	public   void RequForceIFrame()
	{

	}
	/**
	 * The command is forwarded with a third argument of 0. Without a parser it does nothing, and
	 * parser exceptions are printed, not thrown.
	 */
	@Override
	public void SetPtzEx(int nCmd, int nValue) {

			try {
				if (owspliveparser != null) {
					owspliveparser.SetPtzCmdEx(nCmd, nValue,0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Takes the same path as SetPtzEx, passing param as the value.
	 */
	public   void SetPtz(int nCmd, int param)
	{

			try {
				if (owspliveparser != null) {
					owspliveparser.SetPtzCmdEx(nCmd, param,0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}
	
	
	@Override
	public int setPlayBackSpeed(int iChannel, int iSpeed) {
		return 0;
	}
	
  /**
   * Allocated in Play and nulled in Stop; a non-null buffer is how the frame getters tell that a
   * session is open.
   */
  public ByteBuffer pInBuffer264=null;
  public ByteBuffer pInBufferAudio=null;

  /**
   * Created in Play and nulled in Stop. While it is non-null, GetSourceState and both frame-left
   * queries read from it.
   */
  private OwspLiveParser owspliveparser=null;
  
   public   String Address=null;
   public   String DeviceNo=null;
   public   int Port=0;
   public   String Username=null;
   public   String Password=null;

	/**
	 * Starts at 4. Stop sets 2, a rejected Address in Play sets 3, and -11 overrides the parser's
	 * status in GetSourceState.
	 */
	private int CurStatu=4;
	

	/**
	 * This source reports 0 for both the total file time and the current play position.
	 */
	public int GetFileAllTime()
	{
		return 0;
	}
	public int GetPlayTimeFile_CurPlayPos(){
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public synchronized boolean Play(TVideoFile VideoFile) 
	{
		
		// Returns true without creating a parser or buffers; only the no-argument Play starts a
		// stream.
		return true;
		
	}
	

	/**
	 * Works when no session exists, which is why Play can call it first. The parser is stopped and
	 * cleaned up before its reference is dropped. The buffers are then nulled, so frame getters
	 * return null from then on. Being synchronized keeps it from clearing a buffer while a getter
	 * is copying from it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public synchronized void Stop() 
	{
		
		try
		{
		    checkconnection=0;
		    if(owspliveparser!=null)
		    {
		    	owspliveparser.Stop();	
		    	owspliveparser.Cleanup();
		    	owspliveparser=null;
		    }
		    // With the parser gone, GetSourceState falls back to CurStatu, so callers now read 2.
		    SetSourceState(2);
		    
		    pInBuffer264=null;
		    pInBufferAudio=null;
		    checkconnection=0;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	
	@Override
	public void Pause() 
	{
	

	}

	
	@Override
	public void Resume() 
	{
		
	}

	@Override
	public  boolean PlayP2P(TVideoFile VideoFile)
	{

		return false;
		
	}
	

	
	
	@Override
	public int KlSetMonitorMode(int mode) {
		return 0;
	}
	@Override
	public int KlSetWorkState(int workstate) {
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
	public int KlPowerOn() {
		return 0;
	}
	@Override
	public int KlPowerOff() {
		return 0;
	}
	@Override
	public int KlControlDirection(int way) {
		return 0;
	}
	@Override
	public int KlSyncTime(TDateTime Time) {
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
	public int KlGetBatteryState() {
		return 0;
	}
	/**
	 * Only stores the index; the stream Play opens does not use it.
	 */
	public void SetCurChanel(int index)
	{
		CurChanelIndex=index;
	}
	
	/**
	 * Priority order: a stored -11 wins, then the live parser's status, then the stored value. For
	 * example, after Stop the parser is null and this returns 2. After a rejected Address it
	 * returns 3, because that branch sets the state.
	 */
	@Override
	  public int GetSourceState()
	  {
		// -11 is kept even while the parser is running
		if(CurStatu==-11)
		{
			return CurStatu;
		}
		if(owspliveparser!=null)
		{
		   return owspliveparser.GetStatus();
		}
		return CurStatu;
	  }
	  
	  /**
	   * While a parser exists, a stored value other than -11 is hidden by the parser's status
	   * until Stop or until the parser is dropped.
	   */
	  @Override
	  public void SetSourceState(int status)
	  {
		CurStatu=status;
	  }
	@Override
	public int GetAudioFrameLeft()
		{
		if(owspliveparser!=null)
		{
    	return owspliveparser.GetVideoFrameLeft();
		}
		return 0;
		}
	
	/**
	 * Returns true only when both PrepareEx and the parser's Play return a positive value.
	 * Exceptions are printed and give false. On a false return after PrepareEx, the buffers and
	 * parser stay allocated until the next Stop.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public synchronized boolean Play() 
	{
		try
		{
			// Releases any earlier parser so two sessions never run at once.
			Stop();
			// Fresh buffers for each session; a frame is copied out in full from one of them, so
			// they bound the frame size this source handles.
			pInBuffer264 = ByteBuffer.allocate(153600);	
			pInBufferAudio= ByteBuffer.allocate(20480);	
			
			owspliveparser=new OwspLiveParser(0);
			
			// An Address shorter than 5 characters is rejected with state 3. A null Address makes
			// length() throw, which the catch below turns into false without setting state 3.
			if(owspliveparser!=null&&Address.length()>=5)
			{
				String debug="Address is:"+Address;   
				// A result of 0 or less ends Play with false.
				int ret=owspliveparser.PrepareEx(Address,0);
				
				debug="Address is:"+Address+" ret:"+ret;
				if(ret<=0)
				{
					return false;
				}
				// The 200 ms pause holds this object's lock, so frame getters and Stop block until
				// Play returns.
				Thread.sleep(200);

				// A non-positive result falls through to the final return false.
				ret=owspliveparser.Play();
				if(ret>0)
				{
					return true;
				}
			}
			else
			{
				SetSourceState(3);
				return false;
			}

		}
		catch(Exception ex)
		{
			ex.printStackTrace();

		}
		return false;
		
	}
	@Override
	public boolean PlayDemo(){
		return true;
	}
	@Override
	public boolean PlayNextFile(TVideoFile VideoFile)
	{
		return false;
	}
	@Override
	public boolean PlayTimeFile(TRecFileInfo pInc,TDateTime startdata, TDateTime enddata)
	{

		return true;
	}
	@Override
	public  boolean PlayTimeFile(TDateTime startdata, TDateTime enddata,int streamtype){
		return false;
	}
	@Override
	public  boolean PlayTimeFile(TDateTime startdata, TDateTime enddata,int streamtype,int param1,int param2,byte[] data){
		return false;
	}
	@Override
	public  boolean PlayTimeFileByAddress(TDateTime startdata, TDateTime enddata,int streamtype){
		return false;
	}
	@Override
	public  boolean PlayTimeFileByAddress(TDateTime startdata, TDateTime enddata,int streamtype,int param1,int param2,byte[] data){
		return false;
	}
	@Override
	public  boolean PlayAddress(TVideoFile pInc)
	{
		
		return false;
	}
	@Override
	public  boolean PlayAddress()
	{
		
		return false;
	}
	@Override
	public boolean PlayP2P()
	{
		return false;
		
	}
	@Override
	public boolean PlayP2PDemo()
	{
		return false;
		
	}


	@Override
	public boolean InitParam(String Address,int Port,String Username,int AddressType,int Devicetype,String Password)
	{
		  return true;
	}
	@Override
	public boolean InitParam(String DeviceNo,int channel,PlayGlCore playglcore)
	{
		 return false;
	}

	@Override
	public boolean InitParam(String Address,PlayGlCore playglcore)
	{
		return false;
	}
	/**
	 * The only overload that stores Address, so it is the one that makes Play usable. The other
	 * overloads return a fixed value without storing their arguments.
	 */
	@Override
	public boolean InitParam(String Address,PlayerCore playercore)
	{
		  this.Address=Address;
		  this.playercore=playercore;
		  return true;
	}
	
	
	
	
	
	/**
	 * Stores DeviceNo and the core and ignores channel; Play does not read DeviceNo.
	 */
	@Override
	public boolean InitParam(String DeviceNo,int channel,PlayerCore playercore)
	{
		 this.DeviceNo=DeviceNo;
		 
		 this.playercore=playercore;
		 return true;
	}
	
	@Override
	public boolean InitParam(int  Type,String	DeviceNo,String  Username,String  Password, int  CameraChannal,int StreamType, int  Frame ,PlayerCore playercore)
	{
		    return false;
	}

	@Override
	public boolean InitParam(int  Type, String  DeviceNo, int Port,String  Username,String  Password,  int  CameraChannal,  int  StreamType, int  Frame ,PlayerCore playercore)
	{
		    return true;
	}

	@Override
	public boolean InitParam(int  Type, String  DeviceNo, int Port,String  Username,String  Password,  int  CameraChannal,  int  StreamType, int  Frame ,PlayGlCore playglcore)
	{
		    return false;
	}

	@Override
	public boolean InitParam(int  Type, String  DeviceNo, String  Username,String  Password,  int  CameraChannal,  int  StreamType, int  Frame ,PlayGlCore playglcore)
	{
		    return false;
	}

	@Override
	public int Camera_PlayControl(int Position,int Speed)
	{
		return 0;
	}


	@Override
	public int GetCameraPlayState()
	{
		return 0;
	}


	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType()
	{
		return null;
	}



	@Override
	public byte[] CallCustomFunc(int type, byte[] output) 
	{
	     return null;
	}
	
	@Override
	public boolean SeekFilePos(int Offset, int nFrom)
	{
		 return false;
	}
	
	/**
	 * Reports 0 when no parser exists, for example before Play or after Stop.
	 */
	@Override
	public int GetVideoFrameLeft()
	{
		if(owspliveparser!=null)
		{
         return owspliveparser.GetVideoFrameLeft();
		}
		return 0;
	}
	
	@Override
	public int CameraKeyboard(TKeyboardCmd pstKeyboardCmd)
	{

		return 0;
		
	}
	
	@Override
	public int CameraStartGetAlarmInfo()
	{
		return 0;
		
	}

	@Override
	public int CameraStopGetAlarmInfo()
	{
		return 0;
		
	}
	@Override
	public TAlarmFrame CameraGetAlarmInfo()
	{
		return null;
		
	}
	
	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String strDevSerial)
	{
		return 0;
		
	}
	@Override
	public int CameraSetLock(int index,TLockControl pstLockControl)
	{
		return 0;
		
	}

	@Override
	public int CameraGetCameraParam(TCameraParam pstCameraParam)
	{
		return 0;
		
	}

	@Override
	public int CameraSetCameraParam(TCameraParam tCameraParam)
	{
		return 0;
		
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor pstImageColor)
	{
		return 0;
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor pstImageColor)
	{
		return 0;
	}
	@Override
	public int CameraSetDevCodec(TDevCodec pstDevCodec)
	{
		return 0;
	}

	@Override
	public TDevCodec CameraGetDevCodec()
	{
		return null;
	}

	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect pstMotionDetect)
	{
		return 0;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect pstMotionDetect)
	{
		return 0;
	}
	@Override
	public int CameraGetAlarmProbe(TAlarmProbe pstAlarmProbe)
	{
		return 0;
	}

	@Override
	public int CameraSetAlarmProbe(TAlarmProbe pstAlarmProbe)
	{
		return 0;
	}

	@Override
	public int CameraGetAlarmMotionEx(int Chanlnum,
			TAlarmMotionDetect pstMotionDetect) {
		return 0;
	}
	
	@Override
	public int UMID_CameraGetAlarmMotionEx(int Chanlnum,
			TAlarmMotionDetect pstMotionDetect) {
		return 0;
	}
	
	@Override
	public int CameraGetAlarmProbeEx(int Chanlnum, TAlarmProbe pstAlarmProbe) {
		return 0;
	}
	@Override
	public int UMID_CameraGetAlarmProbeEx(int Chanlnum, TAlarmProbe pstAlarmProbe) {
		return 0;
	}
	
	
	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect pstMotionDetect) {
		return 0;
	}
	@Override
	public int UMID_CameraSetAlarmProbeEx(int Chanlnum, TAlarmProbe pstAlarmProbe) {
		return 0;
	}

	@Override
	public  int		CameraSetFaceDetectAlarm(TAlarmMotionDetect pstMotionDetect)
	{
		return 0;
	}
	@Override
	public  int		CameraSetFaceDetectAlarmEx(TAlarmMotionDetect pstMotionDetect)
	{
		return 0;
	}

	/**
	 * Reports the stored channel total rather than asking the parser.
	 */
	@Override
	public int GetChanelnum() {
		return ChanelToalNum;
	}
	




	@Override
	public int CameraGetCameraParamEx(int index, TCameraParam pstCameraParam)
	{
		return 0;
		
	}
	@Override
	public int CameraSrc_ComOpen(int type,int channel,int baudRate,int parentyp,int parenlen,int stoplen)
	{
		return 0;
	}


	@Override
	public int CameraSrc_ComSendData(int channel,int type,byte[] input,int inputsize)
	{
		return 0;
	}

	@Override
	public int CameraSrc_ComClose(int type,int channel)
	{
		return 0;
	}


	@Override
	public int Down_CameraRecFileQueryState(int streamtype) {
		return 0;

	}
	@Override
	public int Down_CameraRecFileGetPercent(int streamtype) {
		return 0;

	}

	@Override
	public int remoteSnapShot(TDevSnapShot pstSnapShot) {

		return 0;
	}
	@Override
	public int Down_CameraRecFileStartDown(String FileName,
										   TDateTime begindata, TDateTime enddata) {
		return 0;

	}
	@Override
	public byte[] Down_CameraRecFileGetFrame(int nChnnel,int size,
											 TMediaFrameInfo InMediaFrameInfo) {
		return null;

	}
	@Override
	public int Down_CameraRecFileStopDown(int nChannel) {

		return 0;
	}
	@Override
	public long getCamreaHandler() {
		return 0;
	}
	/**
	 * Returns 1, unlike most of the fixed-value methods here, which return 0.
	 */
	@Override
	public int SendOpenLockCmd(String password) {
		return 1;
	}
	@Override
	public TDevChannelInfo 	GetNextChannel(){
		return null;
	}
	@Override
	public TDevRecordType  	GetNextRecordType(){
		return null;
	}
	@Override
	public int ControlMp4PlaySpeed(int nSpeed){return 0;}

	@Override
	public int CtrlMediaStream(int param, int nValue){
		return 0;
	}

	@Override
	public int  SendPPTAudio(ByteBuffer pAudioBuffer,int AudioSeq,int size){
		return 0;
	}
	@Override
	public int StartPPtTalk(int Codec,int nOpenAudiochanel){
		return 0;
	}
	@Override
	public int	StopPPtTalk(){
		return 0;
	}
	@Override
	public int SetPtzEx(int nChannel, int nCommandId, int nParam, int nStep){return 0;}

	@Override
	public int setP2pPortDataCallback() {
		return 0;
	}
	@Override
	public int QueryChannleList(String deviceNo) {
		return 0;
	}

	@Override
	public int QueryRecordTypeList(String deviceNo) {
		return 0;
	}
	
	@Override
	public int CameraGetDevChNum(){
		return 0;
	}
	
	@Override
	public String GetConnectedType(){
		return null;
	}
	@Override
	public TDevNodeInfor CameraQueryChInfo(){
		return null;
	}

	@Override
	public int CameraSwitchChannel(int curchannel,int newchanell)
	{
		return  0;
	}

	@Override
	public TMp4FileInfo GetMp4FileInfo(String FileName)
	{
		return null;
	}

	// splits "host[:port][/resource]"; port defaults to 80, resource to "/"
	protected static class URLParser
	{
		boolean lock=false;
		int port;
		String res;
		String addr;

		public URLParser(String addr)
		{
			int colonIndex=addr.indexOf(':');
			int slashIndex=addr.indexOf('/');
			if(colonIndex==-1)
			{
				port=80;
				if(slashIndex==-1)
				{
					res="/";
					this.addr=addr;
				}
				else
				{
					res=addr.substring(slashIndex);
					this.addr=addr.substring(0,slashIndex);
				}
				return;
			}
			// From here on a colon exists; the host is everything before it, and the index is
			// moved past it to the first port digit.
			this.addr=addr.substring(0,colonIndex);
			colonIndex++;
			// With no slash, the whole rest of the string after the colon must parse as the port.
			if(slashIndex==-1)
			{
				port=Integer.parseInt(addr.substring(colonIndex));
				res="/";
				return;
			}
			port=Integer.parseInt(addr.substring(colonIndex,slashIndex));
			res=addr.substring(slashIndex);
		}

		public String getAddress()
		{
			return addr;
		}

		public int getPort()
		{
			return port;
		}

		public String getResource()
		{
			return res;
		}
	}

	
}
