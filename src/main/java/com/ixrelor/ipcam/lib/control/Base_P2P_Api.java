/*
 * Holds the per-camera media state that the connection code shares: commands wait in cmdQueue, and
 * received video frames taken from a fixed-size FrameBufferPool pass through undecodedFrameQueue
 * to processFrame. processFrame writes H.264 frames into an MP4 through Mp4v2 while a recording is
 * active, then decodes them to YUV for decodedFrameQueue or for a separate custom YUV queue. Audio
 * is either written into the same MP4 or AAC-decoded and played on an AudioTrack. Recording runs
 * on flags: the start methods only set recFileName and recStarted, the file opens on the next
 * I-frame, and stopRec hands the name to CloseMp4File, which closes the file, renames it with its
 * duration and posts a message to the handler. Several static fields, such as the sync mode, the
 * track ids and the cache flag, are shared by all instances.
 */
package com.ixrelor.ipcam.lib.control;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrevio.util.H264Decoder;
import com.syrevio.util.JpegPic;
import com.garlafen.util.Mp4v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;

public class Base_P2P_Api {
    /**
     * Sizes the frame pool and both frame queues in the constructor, so at most 80 frames can wait
     * in each queue.
     */
    protected final int frameQueueCapacity = 80;
    private final int retryCount = 10;
    /**
     * Track id passed with every video write to Mp4v2; it starts at 0, and audio writes use
     * mp4AudioTrackId (1).
     */
    protected static int mp4VideoTrackId;
    protected static int mp4AudioTrackId = 1;
    /**
     * Pacing mode read by processFrame: 1 sleeps between frames to follow their timestamps, and 0
     * only copies each decoded frame's timestamp into liveRecTimestamp.
     */
    protected static int syncMode;
    protected IpCamManager ipCamManager = null;
    protected Handler messageHandler = null;
    protected volatile FrameBufferPool frameBufferPool;
    protected volatile ArrayBlockingQueue<FrameData> undecodedFrameQueue;
    protected volatile ArrayBlockingQueue<FrameData> decodedFrameQueue;
    protected volatile ArrayBlockingQueue<YUVData> customYuvQueue = null;
    protected ArrayBlockingQueue<CMD_Head> cmdQueue;
    protected final int cmdQueueCapacity = 20;
    protected volatile long queryStatusTime = 5000;
    protected AudioTrack audioTrack = null;
    private H264Decoder h264Decoder = new H264Decoder(0);
    private MediaExtractor mediaExtractor;
    protected MediaCodec aacDecoder = null;
    public AcousticEchoCanceler acousticEchoCanceler;
    public AudioRecord m_AudioRecord = null;

    /**
     * True between a successful JniMp4FileOpen (return 0) and the next close; audio and video
     * writes are skipped while it is false.
     */
    protected boolean mp4FileOpened = false;
    protected boolean recStarted = false;
    /**
     * Empty whenever no recording is active, because processFrame writes only when this is
     * non-empty and recStarted is true.
     */
    protected String recFileName = "";
    /**
     * Name of the last stopped recording; CloseMp4File renames this file, and a cut-download
     * segment change builds the next name from it.
     */
    protected String lastRecFileName = "";
    protected String recDir = "";
    protected Calendar recStartCalendar = null;
    /**
     * Set true by CloseMp4File after a file is closed and cleared by stopRec; RecordManager starts
     * a new recording when it sees true.
     */
    protected boolean recStopped = false;
    protected static int reserveCount;


    private static Calendar recordStartTime;
    /**
     * Changed only through setRecDelay, which ignores values of 100 or less; static, so all
     * instances share it.
     */
    private static volatile int recordDelayMs = 5000;
    /**
     * Length of one live recording segment in ms (180000 ms is three minutes), measured by
     * RecordManager from recordStartTime.
     */
    private static volatile int recordSplitMs = 180000;
    /**
     * While false in sync mode 1, processFrame holds decoding until 40 frames are queued;
     * ClearCache and stopDownloadNow set it true to end that wait.
     */
    public static boolean isCache;

    /**
     * Frame counter and window start for updateFpsStats; the window restarts each time more than
     * 1000 ms pass.
     */
    private int m_nFrameCount = 0;
    private long m_nStartFrameTicks = 0;
    private long m_nLastFrameTicks = 0;
    private long m_nFrameTicks = 0;
    public float base_fps = 0;
    private volatile long decCount = 0;
    public static int cunnum;
    private volatile long readVideoByte = 0;
    public int base_FrameWidth = 0;
    public int base_FrameHeight = 0;
    public static boolean base_isG711;
    public boolean base_InitAudio = false;

    protected boolean recEnabled = true;
    protected boolean isDownloadRec = false;
    protected boolean isCutDownload = false;
    protected boolean isFirstCut = true;
    protected int lastCutId = -1;
    protected boolean audioEnabled = true;
    public int connect_mode = 0;
    public int m_IsPlayBackMode = -1;
    protected long playBackTimestamp = 0;
    public int m_ispeakorlisten = 0;
    public String base_did = "";
    public String p2pserver_ = "null";
    public String base_pw = "";
    public int ProductType = -1;
    public int Version = -1;
    public int Mask = 1;
    /**
     * getConnectStatus reports this value only when it equals 2, and otherwise reports
     * connectFailStatus.
     */
    protected volatile int connectStatus = 0;
    protected volatile int connectFailStatus = -1;//connect faild
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int unusedCount = 0;
    private ByteBuffer nalBuffer;
    private ByteBuffer nalInfo = null;
    private YUVData yuvData = null;

    /**
     * Frame timestamp of the first frame in the current MP4 file; CloseMp4File and
     * GetDownLoadTimestamp treat the difference to liveRecTimestamp as milliseconds.
     */
    private long startRecTimestamp = 0;
    protected volatile long liveRecTimestamp = 0;
    protected volatile long unusedTimestamp = 0;
    protected volatile long lastSyncTimestamp = 0;
    protected volatile long unusedTimestamp2 = 0;

    /**
     * Cut-download times in ms, built from each frame's packed dateTime: start and live track the
     * whole download, and cutEndTimestamp marks where the current file began.
     */
    private long startCutTimestamp = 0;
    private long liveCutTimestamp = 0;
    private long cutEndTimestamp = 0;
    private boolean unusedFlag = false;

    int defaultWidth = 640;
    int defaultHeight = 480;

    private int outputByteSize = 0;
    public boolean m_isIframeIn = false;
    private boolean unusedFlag2 = false;
    private boolean unusedFlag3 = false;
    private MediaCodec unusedCodec = null;
    private MediaCodec unusedCodec2 = null;
    private MediaCodec unusedCodec3 = null;
    private ByteBuffer[] unusedBuffers = null;
    private ByteBuffer[] unusedBuffers2 = null;
    private ByteBuffer[] unusedBuffers3 = null;
    private ByteBuffer[] unusedBuffers4 = null;
    public InputStream is3;

    public Base_P2P_Api(String did, String pw, Handler h) {
        // The queues and pool are built here, before any frame can arrive, because processFrame
        // and SetCustomDecVideoData use them without null checks.
        cmdQueue = new ArrayBlockingQueue<>(cmdQueueCapacity);
        frameBufferPool = new  FrameBufferPool(frameQueueCapacity);
        undecodedFrameQueue = new ArrayBlockingQueue<>(frameQueueCapacity);
        decodedFrameQueue = new ArrayBlockingQueue<>(frameQueueCapacity);
        this.base_did = did;
        this.base_pw = pw;
        messageHandler = h;
        ipCamManager = IpCamManager.getInstance();
    }

    public synchronized void connect() {
    }

    /**
     * Statistics of the number of this video frame
     */
    private synchronized void incrementDecCount() {
        decCount++;
    }

    /**
     * generateRecordFileName
     */
    private String generateRecordFileName() {
        // Builds a 25-character name "Local_" + year, month and day + "_" + hour, minute and
        // second + "_" + milliseconds; CloseMp4File later depends on this fixed length when it
        // inserts the duration.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//get(int field):get year,month and day
        // Calendar months count from 0, so 1 is added to get a 1 to 12 month in the name.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);
        // Side effect: RecordManager measures the recording segment length from this time, so each
        // new name restarts the split timer.
        recordStartTime = calendar;
        return String.format("Local_%4d%02d%02d_%02d%02d%02d_%03d", year, month, day, hour, minute, second, millisecond);
    }

    public void ClearCache() {
        // Ending the pre-buffer wait in processFrame's sync mode 1 loop lets decoding resume at
        // once, without waiting for 40 queued frames.
        isCache = true;
        Log.e("gh://ClearCache","isCache: "+isCache);
    }

   /**
    * Acts only when a file is open and recStarted is already false, which is why stopRec clears
    * recStarted before calling this. In download mode the file just gains ".mp4"; otherwise the
    * recorded minutes and seconds are put into the name.
    */
   public void CloseMp4File() {
        if(mp4FileOpened&&!recStarted)
        {
            mp4FileOpened = false;
            int ret=  Mp4v2.JniMp4FileClose();
            String m_RecMvFile=lastRecFileName+".mp4";
            Log.e("mp4close","ret: "+ret+",m_IsDownloadRec: "+isDownloadRec+",m_RecMvFile: "+m_RecMvFile);
            recStartCalendar = null;
            // Setting recStopped lets the next RecordManager call start the following segment in
            // recDir.
            recStopped = true;
            if (isDownloadRec) {
                new File(lastRecFileName).renameTo(new File(m_RecMvFile));
            } else {
                int m = 0, s = 0;
                if(isCutDownload)
                {
                    // Cut files measure from cutEndTimestamp, the time this file opened, so each
                    // segment shows its own length; for example 125000 ms gives m = 2 and s = 5.
                    m = (int) ((liveCutTimestamp - cutEndTimestamp) / 1000 / 60);
                    s = (int) ((liveCutTimestamp - cutEndTimestamp - m * 60 * 1000) / 1000);
                }else
                {
                    m = (int) ((liveRecTimestamp - startRecTimestamp) / 1000 / 60);
                    s = (int) ((liveRecTimestamp - startRecTimestamp - m * 60 * 1000) / 1000);
                }
                // Pads each part to two digits, so m = 2 and s = 5 give "0205"; a value above 99
                // minutes gives more digits.
                String tmp = (m > 9 ? m : "0" + m) + "" + (s > 9 ? s : "0" + s);
                if(isCutDownload)
                {
                    // For a 24-character cut name "YYYYMMDD_0000_HHMMSS.mp4", cutting 16
                    // characters drops "_0000_HHMMSS.mp4", and the last 11 put back "_HHMMSS.mp4",
                    // so the duration replaces the "0000" slot.
                    m_RecMvFile = lastRecFileName.substring(0, lastRecFileName.length() - 16) + "_" + tmp + lastRecFileName.substring(lastRecFileName.length() - 11, lastRecFileName.length());
                }else
                {
                    // For a startRec name the last 15 characters are "_HHMMSS_mmm.mp4", so a 2 min
                    // 5 s recording becomes "…Local_YYYYMMDD_0205_HHMMSS_mmm.mp4".
                    m_RecMvFile = lastRecFileName.substring(0, lastRecFileName.length() - 15) + "_" + tmp + lastRecFileName.substring(lastRecFileName.length() - 15, lastRecFileName.length());
                }


                new File(lastRecFileName).renameTo(new File(m_RecMvFile));
                Log.e("mp4close","ret: "+ret+"m_RecStopFile.length(): "+lastRecFileName.length()+"m_RecStopFile: "+lastRecFileName+"m_RecMvFile: "+m_RecMvFile);
            }
            Message m = new Message();
            // Tells the handler, with action type 5, the final name the recording was renamed to.
            P2p_Action_Response response = new P2p_Action_Response(5, base_did,
                    m_RecMvFile, 0);
            m.what = response.action_Type;
            m.obj = response;
            messageHandler.sendMessage(m);
        }
    }

    /**
     * Returns the elapsed seconds of the running cut download or recording, and 0 before its first
     * frame has arrived. For example, live 90500 and start 30500 give 60.
     */
    public long GetDownLoadTimestamp()
    {
        if (isCutDownload){
            if(startCutTimestamp > 0)
            {
                Log.e("mp4WriteInit","startcuttimestamp:"+startCutTimestamp+" livecuttimestamp: "+liveCutTimestamp);
                return (liveCutTimestamp - startCutTimestamp) / 1000;
            }
            return 0;
        }
        else
        {
            if(liveRecTimestamp > 0)
            {
                Log.e("mp4WriteInit","liverectimestamp:"+liveRecTimestamp+" startrectimestamp:"+startRecTimestamp);
                return (liveRecTimestamp - startRecTimestamp) / 1000;
            }
            return 0;
        }
    }

    /**
     * Splits live recordings: once recordSplitMs have passed since generateRecordFileName last
     * ran, stopRec closes the file. A later call then sees recStopped and starts a fresh file with
     * a new name in recDir.
     */
    public void RecordManager() {
        if (recStarted){
            Calendar c = Calendar.getInstance();
            // recordStartTime is set only by generateRecordFileName, so the split check assumes
            // the recording was started through startRec.
            if(c.getTimeInMillis()-recordStartTime.getTimeInMillis()>=recordSplitMs)
            {
                LogManager.error("ghtime","+++ gh_write: "+(c.getTimeInMillis()-recordStartTime.getTimeInMillis()));
                stopRec();
            }
        }else {
            LogManager.error("ghtime","m_isStopRec: "+recStopped);
            if(recStopped)
            {
                startRec(recDir);
            }
        }
    }

    //Feeds externally supplied H.264 data into the undecoded frame queue
    public void SetCustomDecVideoData(byte[] inData,int len, int timestamp) {
        // At least 5 bytes are needed because byte index 4 decides whether the data is a key
        // frame.
        if (inData == null || inData.length <= 4 || len < 0 || len > inData.length) {
            return;
        }
        if (undecodedFrameQueue != null) {
            FrameData frameData = null;
            if (m_isIframeIn) {
                frameData = getlockFrame();
                if (frameData == null) {
                    // unLockAllFrame also clears m_isIframeIn, so this call's data is dropped and
                    // later data waits for a key frame.
                    unLockAllFrame();
                }
            }
            if (frameData != null) {
                // A pool buffer too small for the data is returned to the pool, and this frame is
                // discarded.
                if (frameData.data == null || len > frameData.data.length) {
                    unLockFrame(frameData);
                    return;
                }
                frameData.length = len;
                frameData.frameHead.codecId = 78;
                frameData.frameHead.dateTime = timestamp;
                frameData.frameHead.timestamp = timestamp;
                frameData.frameHead.flags = 64;
                if (inData[(4)] == (byte) 0x27) {
                    frameData.frameHead.isKeyFrame = true;
                }
                System.arraycopy(inData, 0, frameData.data, 0, frameData.length);
                undecodedFrameQueue.offer(frameData);
            } else {
                m_isIframeIn = false;
                if (inData[(4)] == (byte) 0x27) {
                    // The first key frame goes in a newly allocated FrameData instead of a pool
                    // frame, so it is queued even when the pool is full.
                    FrameData tmpDecFrameData = new FrameData(Calendar.getInstance().getTimeInMillis());
                    if (tmpDecFrameData.data == null || len > tmpDecFrameData.data.length) {
                        return;
                    }
                    tmpDecFrameData.length = len;
                    tmpDecFrameData.frameHead.codecId = 78;
                    tmpDecFrameData.frameHead.dateTime = timestamp;
                    tmpDecFrameData.frameHead.timestamp = timestamp;
                    tmpDecFrameData.frameHead.flags = 64;
                    tmpDecFrameData.frameHead.isKeyFrame = true;
                    System.arraycopy(inData, 0, tmpDecFrameData.data, 0, len);
                    // The key-frame gate opens only if the queue accepted the frame; when the
                    // queue is full the next key frame is tried again.
                    m_isIframeIn = undecodedFrameQueue.offer(tmpDecFrameData);
                }
            }
        }
    }

    public void SetSpeakOrListen(int m_speak) {
        m_ispeakorlisten = m_speak;
    }

    /**
     * cut picture
     */
    public int SnapJpegPic(ByteBuffer data, int width, int height, int quality, String fileName) {
        // Passes the result of the native JpegPic encoder through unchanged.
        int ret = JpegPic.SnapJpegPic(data, width, height, quality, fileName);
        return ret;
    }

    /**
     * Use timer to calculate the number of video frames per second
     * @param len
     * @param frameType
     */
    protected synchronized void updateFpsStats(long len, int frameType) {
        // Bytes are counted on every call, but only frameType 1 counts as a frame. The rate is the
        // count over a window just over one second, not divided by its length: 25 frames gives
        // 25.0, and 31 is capped at 29.9.
        readVideoByte += len;
        if (frameType == 1) {
            m_nFrameCount++;
            long now = System.currentTimeMillis();
            m_nLastFrameTicks = now;
            m_nFrameTicks = now - m_nStartFrameTicks;
            // m_nStartFrameTicks starts at 0, so the first counted frame closes a window at once
            // and gives an fps of 1.
            if (m_nFrameTicks > 1000) {
                m_nStartFrameTicks = now;
                base_fps = m_nFrameCount / 1.0f;
                if(base_fps >= 30) {
                    base_fps = (float) 29.9;
                }
                m_nFrameCount = 0;
            }
        }
    }

    /**
     * Takes the decoder format from the DCIM "adts" file that writeadts produces. A missing file
     * throws and leaves no decoder, and an empty one falls back to 8000 Hz mono with a fixed
     * two-byte csd-0.
     */
    protected synchronized void initAacDecoder() {
        MediaFormat format;
        try {
            mediaExtractor = new MediaExtractor();//此类可分离视频文件的音轨和视频轨道
            String filePath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/adts";
            mediaExtractor.setDataSource(filePath); //媒体文件的位置
            if (mediaExtractor.getTrackCount() > 0){
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {     //遍历媒体轨道
                format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                    LogManager.error("ghtime","+++ format: "+format.toString());
                // Any non-audio track returns at once, leaving a decoder that may be configured
                // but never started; the finally block still releases the extractor.
                if (mime.startsWith("audio")) {
                    aacDecoder = MediaCodec.createDecoderByType(mime);
                    LogManager.error("ghtime","+++ bitrate:5 ");
                    aacDecoder.configure(format, null, null, 0);

                } else {
                    LogManager.error("ghtime","+++ audio null ");
                    return;
                }
            }
        }else{
            format = MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1);
                ByteBuffer csd=ByteBuffer.wrap(new byte[]{(byte)0x15,(byte)0x88});
                format.setByteBuffer("csd-0",csd);
            try {
                aacDecoder = MediaCodec.createDecoderByType("audio/mp4a-latm");
            } catch (IOException e) {
                LogManager.error("ghtime","+++ bitrate:9 ");
                e.printStackTrace();
            }
            aacDecoder.configure(format, null, null, 0);

        }
        } catch (IOException e) {
            LogManager.error("ghtime","+++ bitrate:7 ");
            e.printStackTrace();
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
                mediaExtractor = null;
            }
        }
        // start() is reached only after the fallback path or a file made up entirely of audio
        // tracks.
        if (aacDecoder == null) {
            LogManager.error("ghtime","+++ bitrate:8 ");
            return;
        }
        aacDecoder.start();
    }

    /**
     * Clear the amount of video traffic received per second
     */
    public void cleanVideoCount() {
        // Resets the byte total that updateFpsStats adds to, so a caller can read and clear it
        // once per interval.
        readVideoByte = 0;
    }

    /**
     * Clear the number of this video frame
     */
    public synchronized void clearnDecCount() {
        decCount = 0;
    }

    public void disConnect() {
        // With connectStatus 0, getConnectStatus reports connectFailStatus.
        connectStatus= 0;
        Log.e("gh:disConnect1", "***************: ");
    }

    /**
     * Unlike stopRec, this closes the file directly: no rename, no recStopped and no message to
     * the handler.
     */
    public void forceStopRec() {
        lastRecFileName = recFileName;
        recFileName = "";
        // The flags are cleared before the 100 ms sleep, so frames processed from here on no
        // longer reach the MP4 writer.
        recStarted = false;
        recStartCalendar = null;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mp4FileOpened) {
            Mp4v2.JniMp4FileClose();
        }
        mp4FileOpened = false;
    }
    public int getConnectStatus() {
        if(connectStatus == 2){
            return connectStatus;
        }else {
            return connectFailStatus;
        }}

    /**
     * The custom queue exists only after processFrame has decoded a frame in decode-interface
     * mode, so null comes back before that and when the queue is empty.
     */
    public YUVData getCustomYuvData() {
        try {
            if (customYuvQueue != null) {
                return customYuvQueue.poll();
            }
        }catch(Exception e){
        }
        return null;
    }

    /**
     * Get the number of this video frame
     */
    public synchronized long getDecCount() {
        return decCount;
    }

    /**
     * Get the current playing fps
     */
    public float getFPS() {
        return this.base_fps;
    }
    /**
     * get frame data after decoding
     */
    public FrameData getFrameDataDec() {
        // Non-blocking: returns null when no decoded frame is waiting. processFrame leaves these
        // frames locked, and they go back through unLockFrame or unLockAllFrame.
        FrameData m_FrameData = null;
        try {
            m_FrameData = decodedFrameQueue.poll();
        }catch(Exception e){
        }
        return m_FrameData;
    }

    /**
     * get frame data before decoding
     */
    public FrameData getFrameDataNotDec() {
        Log.e("getFrameDataNotDec","mp4 w:");
        FrameData m_FrameData = null;
        try {
            // Non-blocking poll of the frames still waiting to be decoded; null when the queue is
            // empty.
            m_FrameData =  undecodedFrameQueue.poll();
        }catch(Exception e1){
        }
        return m_FrameData;
    }

    public long getReadVideoByte() {
        return this.readVideoByte;
    }

    public Calendar getRecStartTime() {
        return recStartCalendar;
    }

    /**
     * SetCustomDecVideoData treats a null result as an exhausted pool.
     */
    public synchronized FrameData getlockFrame(){
        return  frameBufferPool.lockFrame();
    }
    /**
     * Static dump streams shared by all instances: adtsFOs for writeadts, adtsFOs2 for
     * gh_writespeak, adtsFOs3 for gh_write and agcFOs for gh_writeagc.
     */
    static FileOutputStream adtsFOs;
    static FileOutputStream adtsFOs2;
    static FileOutputStream adtsFOs3;
    static FileOutputStream agcFOs;
    /**
     * Byte totals: write_len for gh_write, write_len2 for gh_writeagc, write_len3 for
     * gh_writespeak.
     */
    static int write_len;
    static int write_len2;
    static int write_len3;

    /**
     * Appends raw bytes to DCIM/ghmic.pcm, opening the stream on first use, and returns len on
     * success. Once the total passes 524288 bytes the stream is flushed and closed; later writes
     * throw, and the caught exception makes the method return 0.
     */
    public synchronized int gh_write(byte[] inData,int len) {
        if(adtsFOs3 == null)
        {
            String sdCardPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
            String filePath = sdCardPath + "/ghmic.pcm";
            try {
                adtsFOs3 = new FileOutputStream(filePath);
                LogManager.error("gh_write1 ghmic","+++ gh_write:"+filePath +"len:"+len);
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        LogManager.error("gh_write1 ghmic","+++ write_len:"+write_len+"len:"+len);
        if(adtsFOs3 != null)
        {
            try{
                adtsFOs3.write(inData, 0, len);
                write_len+=len;
                if(write_len>512*1024)
                {
                    adtsFOs3.flush();
                    adtsFOs3.close();
                }
                return len;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same pattern as gh_write, but it writes to DCIM/ghagc.pcm and counts in write_len2.
     */
    public synchronized int gh_writeagc(byte[] inData,int len) {
        if(agcFOs == null)
        {
            String sdCardPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
            String filePath = sdCardPath + "/ghagc.pcm";
            try {
                agcFOs = new FileOutputStream(filePath);
                LogManager.error("gh_write1 ghspeak","+++ gh_write:"+filePath +"len:"+len);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
        if(agcFOs != null)
        {
            try{
                LogManager.error("gh_write1 ghspeak","+++ gh_write len:"+len);
                agcFOs.write(inData, 0, len);
                write_len2+=len;
                if(write_len2>512*1024)
                {
                    agcFOs.flush();
                    agcFOs.close();
                }
                return len;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

     /**
      * Same pattern as gh_write, but it writes to DCIM/ghaec.pcm and counts in write_len3.
      */
     public synchronized int gh_writespeak(byte[] inData,int len) {
        if(adtsFOs2 == null)
        {
            String sdCardPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
            String filePath = sdCardPath + "/ghaec.pcm";
            try {
                adtsFOs2 = new FileOutputStream(filePath);
                LogManager.error("gh_write1 ghspeak","+++ gh_write:"+filePath +"len:"+len);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
        if(adtsFOs2 != null)
        {
            try{
                LogManager.error("gh_write1 ghspeak","+++ gh_write len:"+len);
                adtsFOs2.write(inData, 0, len);
                write_len3+=len;
                if(write_len3>512*1024)
                {
                    adtsFOs2.flush();
                    adtsFOs2.close();
                }
                return len;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean isStartRec() {
        return recStarted;
    }
    public boolean isStopRec() {
        return recStopped;
    }
    //Set the query status interval
    public synchronized void setQueryStatusTime(long queryTime) {
        if (queryStatusTime != queryTime) {
            queryStatusTime = queryTime;
        }
    }
    /**
     * Queue a command for sending
     */
    public boolean sendCmd(CMD_Head c) {
        // The field is read once into a local variable so the null check and the offer use the
        // same queue. offer does not block and returns false when all 20 slots are taken.
        ArrayBlockingQueue<CMD_Head> queue = cmdQueue;
        if (queue == null) {
            return false;
        }
        return queue.offer(c);
    }
    /**
     * Returns its argument. While the flag is true, processFrame does not decode frames and
     * CloseMp4File only appends ".mp4" to the name.
     */
    public boolean setDownloadRec(boolean isDownload)
    {
        isDownloadRec = isDownload;
        return isDownload;
    }
    public void setG711(boolean isG711) {
        // Static, so the flag applies to every instance.
        base_isG711 = isG711;
    }
    public void setRecDelay(int delay) {
        if (delay > 100) {
            recordDelayMs = delay;
        }
    }
    /**
     * Handles one frame of codec 'N' (78) or 3: it updates cut-download segments, writes the frame
     * to the open MP4, then decodes it unless downloading. Every path that does not queue the
     * frame or copy its YUV returns it to the pool.
     */
    protected void processFrame(FrameData frameData) {
        if (frameData != null){
            lastFrameType = frameData.frameHead.codecId;
            if ((frameData.frameHead.codecId == 'N') || (frameData.frameHead.codecId == 3)) {
                /** Frames of codec 78 or 3 are recorded and decoded; the rest go back to the pool.*/
				nalBuffer = ByteBuffer.allocateDirect(frameData.length);
                if (isCutDownload) {
                    // lastCutId starts at -1, so the first frame never ends a segment; only a
                    // change of segmentId between frames does.
                    if (lastCutId != frameData.frameHead.segmentId && lastCutId >= 0) {
                        stopCutDownloadNow();
                        // With isFirstCut false, later files no longer reset the download start,
                        // so GetDownLoadTimestamp keeps counting from the first segment.
                        isFirstCut = false;
                        // dateTime is packed: bits 26 to 31 hold the year minus 2000, 22 to 25 the
                        // month, 17 to 21 the day, 12 to 16 the hour, 6 to 11 the minute and 0 to
                        // 5 the second. Hour 13, minute 7 and second 9 give "_0000_130709.mp4".
                        String tmp_s= String.format("%4d%02d%02d_%02d%02d_%02d%02d%02d.mp4", (frameData.frameHead.dateTime >> 26 & 0x3F) + 2000, frameData.frameHead.dateTime >> 22 & 0xF, frameData.frameHead.dateTime >> 17 & 0x1F, 0, 0, frameData.frameHead.dateTime >> 12 & 0x1F, frameData.frameHead.dateTime >> 6 & 0x3F, frameData.frameHead.dateTime & 0x3F);
                        Log.e("startDownloadNow","tmp_s: "+tmp_s+"frameData.frameHead.month: "+(frameData.frameHead.dateTime >> 22 & 0xF));
                        // Keeps everything but the last 24 characters of the previous name, which
                        // is its directory part when that name has the same 24-character form.
                        recFileName = lastRecFileName.substring(0, lastRecFileName.length() - 24) +tmp_s;
                        startCutDownloadNow(recFileName);
                    }
                    lastCutId = frameData.frameHead.segmentId;
                }
                if(!recFileName.isEmpty() && recStarted)
                {
                    // The file opens only on an I-frame, so every MP4 starts with a decodable
                    // frame and earlier frames are left out of it.
                    if (!mp4FileOpened&&frameData.isIFrame()) {
                        Log.e("mp4WriteInit","mp4 w:"+h264Decoder
                                .getWidth(h264Decoder.handle)+" h:"+h264Decoder
                                .getHeight(h264Decoder.handle)+"m_RecFile"+recFileName);
                        int ret = Mp4v2.JniMp4FileOpen(recFileName);
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR,(frameData.frameHead.dateTime >> 26 & 0x3F) + 2000);
                        // The packed month runs from 1 to 12, and Calendar needs 0 to 11.
                        c.set(Calendar.MONTH,(frameData.frameHead.dateTime >> 22 & 0xF) - 1);
                        c.set(Calendar.DAY_OF_MONTH,frameData.frameHead.dateTime >> 17 & 0x1F);
                        c.set(Calendar.HOUR_OF_DAY,frameData.frameHead.dateTime >> 12 & 0x1F);
                        c.set(Calendar.MINUTE,frameData.frameHead.dateTime >> 6 & 0x3F);
                        c.set(Calendar.SECOND,frameData.frameHead.dateTime & 0x3F);

                        // Only the first file of a download sets the overall start, while
                        // cutEndTimestamp is reset at every open and marks this file's own start
                        // for CloseMp4File.
                        if(isFirstCut)
                        {
                            liveCutTimestamp = c.getTimeInMillis();
                            startCutTimestamp = c.getTimeInMillis();
                        }
                        cutEndTimestamp = c.getTimeInMillis();
                        liveRecTimestamp = frameData.frameHead.timestamp;
                        startRecTimestamp = frameData.frameHead.timestamp;
                        // Mp4v2 returns 0 on success; on failure the flags stay closed and the
                        // next I-frame tries to open the file again.
                        if (ret == 0){
                            mp4FileOpened = true;
                            recStartCalendar = Calendar.getInstance();
                        }
                    }

                    if (mp4FileOpened) {
                        if (isCutDownload) {
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.YEAR, (frameData.frameHead.dateTime >> 26 & 0x3F) + 2000);
                            c.set(Calendar.MONTH, (frameData.frameHead.dateTime >> 22 & 0xF) - 1);
                            c.set(Calendar.DAY_OF_MONTH, frameData.frameHead.dateTime >> 17 & 0x1F);
                            c.set(Calendar.HOUR_OF_DAY, frameData.frameHead.dateTime >> 12 & 0x1F);
                            c.set(Calendar.MINUTE, frameData.frameHead.dateTime >> 6 & 0x3F);
                            c.set(Calendar.SECOND, frameData.frameHead.dateTime & 0x3F);
                            liveCutTimestamp = c.getTimeInMillis();
                        }
                        liveRecTimestamp = frameData.frameHead.timestamp;
                        Log.e("mp4write1","vedio liverectimestamp: "+liveRecTimestamp+"nTimeStamp: "+frameData.frameHead.timestamp+"getFPS: "+(int) getFPS());
                        // Width and height come from the decoder state of the previous frame,
                        // because this frame is decoded only afterwards.
                        Mp4v2.JniMp4WriteData(frameData.data, frameData.length, mp4VideoTrackId, liveRecTimestamp, (int) getFPS(),h264Decoder.getWidth(h264Decoder.handle),h264Decoder.getHeight(h264Decoder.handle));
                    }
                }
                // Updated even when not in cut mode, so that entering cut mode later compares
                // against the latest segment.
                lastCutId = frameData.frameHead.segmentId;
                if (!isDownloadRec){
                    Calendar calendar = Calendar.getInstance();
                    // The frame bytes are copied into the direct buffer from position 0 and passed
                    // to the native decoder with their exact length.
                    nalBuffer.rewind();
                    nalBuffer.put(frameData.data, 0, frameData.length);
                    h264Decoder.consumeNalUnitsFromDirectBuffer(h264Decoder.handle,  nalBuffer, frameData.length, 0);
                    frameWidth = h264Decoder.getWidth(h264Decoder.handle);
                    frameHeight = h264Decoder.getHeight(h264Decoder.handle);
                    base_FrameWidth = frameWidth;
                    base_FrameHeight = frameHeight;
                    // Dimensions stay 0 until the decoder has parsed the stream headers; until
                    // then frames go straight back to the pool.
                    if (base_FrameWidth > 0 && base_FrameHeight > 0) {
                        int outSize = h264Decoder.getOutputByteSize(h264Decoder.handle);
                        if (outSize != 0 && h264Decoder.isFrameReady(h264Decoder.handle)) {
                            try {
                                // A pool frame keeps its YUV buffer between uses and gets a new
                                // one only when the output size changes, for example after a
                                // resolution change.
                                if(frameData.yuvData == null){
                                    Log.e("frameData.yuvData","vedio 1 rowdatasize: "+frameData.length+"nTimeStamp: "+frameData.frameHead.timestamp+",frameData.isIFrame(): "+frameData.isIFrame());
                                    frameData.yuvData = new YUVData(frameWidth, frameHeight, ByteBuffer.allocateDirect(outSize));
                                }
                                else if (frameData.yuvData.yuvbuffer.capacity() != outSize) {
                                    Log.e("frameData.yuvData","vedio 2 rowdatasize: "+frameData.length+"outSize: "+outSize+",capacity(): "+frameData.yuvData.yuvbuffer.capacity());
                                    frameData.yuvData.yuvbuffer = ByteBuffer.allocateDirect(outSize);
                                }
                            }catch (OutOfMemoryError e)  {
                                Log.e("frameData.yuvData","vedio 3 OutOfMemoryError: "+frameData.length+"outSize: "+outSize+",capacity(): "+frameData.yuvData.yuvbuffer.capacity());
                                System.gc();
                            }

                            outputByteSize = outSize;
                            frameData.yuvData.width = frameWidth;
                            frameData.yuvData.height = frameHeight;
                            frameData.yuvData.yuvbuffer.clear();
                            h264Decoder.decodeFrameToDirectBuffer(h264Decoder.handle, frameData.yuvData.yuvbuffer);
                            // m_IsDecInterface selects the output: off queues the pool frame
                            // itself, and on copies the YUV into the custom queue.
                            if(!IpCamManager.m_IsDecInterface){
                                decodedFrameQueue.offer(frameData);
                            }
                            else if(IpCamManager.m_IsDecInterface) {
                                if (customYuvQueue == null) {
                                    // The queue is created once, with capacity min(10,
                                    // m_CustomQueueSize): 4 gives 4 and 20 gives 10. Later changes
                                    // to the setting do not resize it.
                                    int queueSize = 10;
                                    if (IpCamManager.m_CustomQueueSize < queueSize) {
                                        queueSize = IpCamManager.m_CustomQueueSize;
                                    }
                                    customYuvQueue = new ArrayBlockingQueue<YUVData>(queueSize);
                                }
                                try{
                                    // Copying into a heap buffer lets the pool frame be unlocked
                                    // at once; rewinding the source before and after leaves its
                                    // position at 0.
                                    ByteBuffer _tmp1 = ByteBuffer.allocate(frameData.yuvData.yuvbuffer.capacity());
                                    frameData.yuvData.yuvbuffer.rewind();
                                    _tmp1.put(frameData.yuvData.yuvbuffer);
                                    frameData.yuvData.yuvbuffer.rewind();
                                    _tmp1.flip();

                                    YUVData yuvData = new YUVData(frameData.yuvData.width, frameData.yuvData.height, _tmp1);
                                    // offer drops the copy when the custom queue is full.
                                    customYuvQueue.offer(yuvData);
                                    incrementDecCount();
                                    unLockFrame(frameData);
                                    Message m1 = new Message();
                                    P2p_Action_Response response1 = new P2p_Action_Response(5, base_did, 0, 0, false, null, null);
                                    m1.what = response1.action_Type;
                                    m1.obj = response1;
                                    messageHandler.sendMessage(m1);
                                }catch (OutOfMemoryError e)
                                {
                                    Log.e("OOM","exceptions"+e);
                                    System.gc();
                                }
                                // Returning here skips sync pacing, so decode-interface mode is
                                // never throttled.
                                return;
                            }
                            if (syncMode == 1) {

                                // timetick1 is the wall time spent on this frame since the
                                // calendar taken before decoding; timetick2 is the gap to the
                                // previous paced frame's timestamp.
                                long tick1 = Calendar.getInstance().getTimeInMillis();
                                long timetick1 = tick1 - calendar.getTimeInMillis();
                                long timetick2 = frameData.frameHead.timestamp - lastSyncTimestamp;

                                // While isCache is false and fewer than 40 frames are queued, this
                                // loops in 50 ms sleeps. It stops when 40 are queued, when the
                                // mode changes to 0 or 3, on interrupt, or when another thread
                                // sets isCache.
                                while(!isCache)
                                {
                                    if(undecodedFrameQueue.size() < 40){
                                        try {
                                            Thread.sleep(50);

                                            if(!(syncMode == 0||syncMode == 3))
                                            {
                                                continue;
                                            }
                                        } catch (InterruptedException e) {
                                            isCache = true;
                                            e.printStackTrace();
                                        }
                                    }
                                    isCache = true;
                                }
                                // Sleeps out the rest of the timestamp gap only for gaps between 1
                                // and 199. For example, frames 40 ms apart decoded in 15 ms sleep
                                // 25 ms, while the first frame (lastSyncTimestamp 0) and backward
                                // jumps do not sleep.
                                if (timetick2 > 0 && timetick2 < 200) {

                                    if (timetick1 < timetick2) {
                                        try {
                                             Thread.sleep(timetick2 - timetick1);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // An empty backlog clears isCache, so the next frame waits for 40
                                // queued frames again.
                                if (undecodedFrameQueue.size() <= 0) {
                                    isCache = false;
                                }
                                lastSyncTimestamp = frameData.frameHead.timestamp;
                            } else if (syncMode == 0) {
                                liveRecTimestamp = frameData.frameHead.timestamp;
                            }
                            incrementDecCount();
                        }
                        else
                        {
                            unLockFrame(frameData);
                        }
                    }
                    else
                    {
                        unLockFrame(frameData);
                    }
                }
                else {
                    unLockFrame(frameData);
                }
            }
            else {
                unLockFrame(frameData);
            }
        }
    }

    public void setFrameTimerListener(com.ixrelor.ipcam.lib.view.CameraOpenGLView.FrameTimerListener l)
    {
        frameTimerListener = l;
    }
    protected com.ixrelor.ipcam.lib.view.CameraOpenGLView.FrameTimerListener frameTimerListener;

    public boolean startCutDownloadNow(String fileName) {
        // Only sets flags; the file opens on the next I-frame, and isCutDownload stays on until
        // stopCutDownloadNow.
        isCutDownload = true;
        recFileName = fileName;
        recStarted = true;
        Log.e("startDownloadNow","m_RecFile: "+recFileName);
        return true;
    }

    public boolean startDownloadNow(String fileName) {
        // Uses the given name exactly; whether the download path is used at close depends on
        // setDownloadRec.
        recFileName = fileName;
        recStarted = true;
        Log.e("startDownloadNow","m_RecFile: "+recFileName);
        return true;
    }

    public boolean startRec(String dir) {
        // The name is built by generateRecordFileName, which also restarts RecordManager's split
        // timer; recDir is not changed here.
        recFileName = dir + "/" + generateRecordFileName();
        recFileName = recFileName + ".mp4";
        recStarted = true;
        Log.e("startRec","m_RecFile: "+recFileName);
        return true;
    }

    public boolean startRecNow(String dir) {
        // Saving the directory lets RecordManager start each following segment in the same place.
        recDir = dir;
        return startRec(dir);
    }

    public void stopCutDownloadNow() {
        recEnabled = false;
        // stopRec runs while isCutDownload is still true, so CloseMp4File uses the cut naming and
        // duration; the flag is cleared only afterwards.
        stopRec();
        isCutDownload = false;
        Log.e("gh://stopCutDownloadNow","mp4 w:");
    }

    public void stopDownloadNow() {
        recEnabled = false;
        // Zeroing the timestamps makes GetDownLoadTimestamp return 0, and isCache true stops
        // processFrame waiting to fill its backlog.
        liveRecTimestamp = 0;
        startRecTimestamp = 0;
        isCache = true;
        stopRec();
        Log.e("gh://stopDownloadNow","isCache: "+isCache);
    }

    public boolean stopRec() {
        // recStarted must be false before CloseMp4File, which does nothing otherwise. If no
        // I-frame ever opened a file, recStopped stays false and RecordManager does not start a
        // new segment.
        lastRecFileName = recFileName;
        recFileName = "";
        recStarted = false;
        recStopped = false;
        CloseMp4File();
        return true;
    }

    public void stopRecNow() {
        recEnabled = false;
        stopRec();
        Log.e("gh://stopRecNow","mp4 w:");
    }

    public synchronized void unLockAllFrame(){
        // Clearing both queues and releasing every pool frame also resets the key-frame gate used
        // by SetCustomDecVideoData.
        undecodedFrameQueue.clear();
        decodedFrameQueue.clear();
        frameBufferPool.unlockAll();
        m_isIframeIn = false;
        LogManager.error("base_Queue_FrameDataNotDec Cache","size4:clear queue ");
    }

    public synchronized void unLockFrame(FrameData frame){
        frameBufferPool.unlockFrame(frame);
    }


    /**
     * Writes the backing array from offset 4, past the leading 4-byte timestamp that
     * decodeAudioFrame reads, to DCIM/adts and closes it; initAacDecoder reads that file. It
     * returns the byte count, or 0 on failure.
     */
    public synchronized int writeadts(ByteBuffer buffer) {
         int l = 0;
         if(adtsFOs == null)
         {
             String sdCardPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
             String filePath = sdCardPath + "/adts";
             try {
                 adtsFOs = new FileOutputStream(filePath);//new是ADTS.aac文件
                 LogManager.error("gh_write1","+++ gh_write:"+filePath);
             }catch(Exception e){
                 e.printStackTrace();
             }

         }

         if(adtsFOs != null)
         {
             try{
                 // The whole backing array is written regardless of the buffer's position and
                 // limit.
                 adtsFOs.write(buffer.array(), 4, buffer.array().length-4);
                 adtsFOs.flush();
                 adtsFOs.close();
                 l = buffer.array().length-4;

             }catch(Exception e){
                 e.printStackTrace();
                 l =0;
             }
         }
         return l;
    }






    public void uninit() {
        disConnect();
    }
    private int lastFrameType;


    /**
     * Needs initAacEncoder first for the cached buffer arrays. When no input buffer is free at
     * once (timeout 0) the raw data is dropped; every output ready is then drained, and written to
     * the audio track only while a file is open.
     */
    protected synchronized void encodeAudioFrame(byte[] mRawData, long nTimeStamp) {
        int inputIndex = aacEncoder.dequeueInputBuffer(0);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = encoderInputBuffers[inputIndex];
            inputBuffer.clear();
            inputBuffer.limit(mRawData.length);
            inputBuffer.put(mRawData);
            aacEncoder.queueInputBuffer(inputIndex, 0, mRawData.length, 0, 0);
        }

        int outputIndex = aacEncoder.dequeueOutputBuffer(encoderBufferInfo, 0);
        while (outputIndex >= 0) {
            int outBitsSize = encoderBufferInfo.size;
            ByteBuffer outputBuffer = encoderOutputBuffers[outputIndex];
            outputBuffer.position(encoderBufferInfo.offset);
            outputBuffer.limit(encoderBufferInfo.offset + outBitsSize);
            byte[] chunkAudio = new byte[outBitsSize];
            outputBuffer.get(chunkAudio, 0, outBitsSize);
            outputBuffer.position(encoderBufferInfo.offset);
            aacEncoder.releaseOutputBuffer(outputIndex, false);
            outputIndex = aacEncoder.dequeueOutputBuffer(encoderBufferInfo, 0);
            if(mp4FileOpened){
                // Every chunk taken from this call gets the same nTimeStamp, even when the encoder
                // releases several at once.
                Mp4v2.JniMp4WriteData(chunkAudio, chunkAudio.length, mp4AudioTrackId, nTimeStamp, (int) getFPS(), h264Decoder.getWidth(h264Decoder.handle), h264Decoder.getHeight(h264Decoder.handle));
            }
        }
    }

     /**
      * Expects a 4-byte timestamp, read with the buffer's byte order, followed by a payload whose
      * first 7 bytes are dropped. A 411-byte array gives len 407 and 400 data bytes.
      */
     protected void decodeAudioFrame(ByteBuffer toByteArray) {
        byte [] frameData = new byte[toByteArray.array().length-4];
        int len = toByteArray.array().length - 4;
        System.arraycopy(toByteArray.array(), 4, frameData, 0, len);
        int nTimeStamp = toByteArray.getInt(0);

        // While recording, audio goes only into the MP4 and is not played.
        if (mp4FileOpened){
            byte []  tmpData = new byte[frameData.length - 7];
            System.arraycopy(frameData, 7, tmpData, 0, tmpData.length);
             Mp4v2.JniMp4WriteData(tmpData, tmpData.length, mp4AudioTrackId, nTimeStamp, (int) getFPS(), h264Decoder.getWidth(h264Decoder.handle), h264Decoder.getHeight(h264Decoder.handle));
        }
        else{
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Waits up to 10 ms (10000 µs) for an input buffer; if none comes, this frame is not
            // decoded.
            int input_index = aacDecoder.dequeueInputBuffer(10000);
            if (input_index >= 0) {
                ByteBuffer inputBuffer = aacDecoder.getInputBuffer(input_index);
                inputBuffer.clear();
                inputBuffer.limit(len-7);
                inputBuffer.put(frameData,7,len-7);
                if (len-7 > 0) {
                    aacDecoder.queueInputBuffer(input_index, 0, len-7, 0, 0);
                }
            }
            int output_index = aacDecoder.dequeueOutputBuffer(bufferInfo, 10000);
            // Drains each PCM output to audioTrack, which initAudioTrack must have created; with
            // audioEnabled false the outputs are left in the decoder.
            while(output_index >= 0 && audioEnabled) {
                ByteBuffer outputBuffer = aacDecoder.getOutputBuffer(output_index);
                byte[] outData = new byte[bufferInfo.size];
                outputBuffer.get(outData);
                outputBuffer.clear();
                audioTrack.write(outData, 0, bufferInfo.size);
                aacDecoder.releaseOutputBuffer(output_index, false);
                output_index = aacDecoder.dequeueOutputBuffer(bufferInfo, 10000);
            }
        }
    }

    protected MediaCodec aacEncoder = null;


    /**
     * Copies everything from index 0 to the limit and leaves the position at 0; a null buffer
     * gives null.
     */
    protected byte[] toByteArray(ByteBuffer buffer) {
        byte [] bytes;
        if(buffer!= null)
        {
            buffer.rewind();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            buffer.rewind();
        }else {
            bytes = null;
        }
        return bytes;
    }

    protected synchronized boolean initAudioTrack(int sampleRateInHz, int numChannels,int audioCodec,int samplePerFrame) {
        // Runs once per instance: after the first success, base_InitAudio makes every later call
        // return false.
        if (!base_InitAudio) {
            try {
                int channelConfig = (numChannels == 1) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
                int audioFormat = (audioCodec == 1) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
                //Minimum buffer size for this sample rate, channel layout and encoding
                int mMinBufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
                if (mMinBufSize == AudioTrack.ERROR_BAD_VALUE || mMinBufSize == AudioTrack.ERROR) {
                    return false; // Indicates incorrect parameters
                }
                /**
                 * int streamType, the audio streaming type
                 * int sampleRateInHz, sampling rate
                 * int channelConfig, channel layout
                 * int audioFormat, data format (data size: 16 bits (2 bytes) 8 bits (1 byte))
                 * int bufferSizeInBytes,Buffer size
                 * int mode data mode*/
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT, mMinBufSize, AudioTrack.MODE_STREAM);

                LogManager.error("initAudioDev", "sampleRateInHz"+sampleRateInHz+" channelConfig:"+channelConfig+"audioFormat"+audioFormat+"mMinBufSize"+mMinBufSize);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
            audioTrack.setVolume(1);
            audioTrack.play();
            base_InitAudio = true;
            return true;
        }
        return false;
    }

    private MediaCodec.BufferInfo encoderBufferInfo;
    /**
     * Sets up an 8000 Hz mono AAC-LC encoder at 128000 bps, with input buffers of 320 bytes (20 ms
     * if the input is 16-bit mono PCM). It caches the buffer arrays that encodeAudioFrame indexes.
     */
    protected synchronized void initAacEncoder() {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 320);
        try {
            aacEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aacEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (aacEncoder == null) {
            return;
        }
        aacEncoder.start();
        encoderInputBuffers = aacEncoder.getInputBuffers();
        encoderOutputBuffers = aacEncoder.getOutputBuffers();
        encoderBufferInfo = new MediaCodec.BufferInfo();
    }

    private ByteBuffer[] encoderInputBuffers;
    private ByteBuffer[] encoderOutputBuffers;

}
