/*
 * Runs one peer-to-peer camera session on top of the SkyNetAPI native calls. A connect thread
 * opens the link, logs in with a fixed-layout login packet, and then starts a command sender and a
 * data reader. The reader sorts each received packet by stream type. Command replies go to
 * messageHandler, video frames go to undecodedFrameQueue, and audio frames go to audioRecvQueue,
 * where the playback, audio and talk-back threads pick them up. Each worker is a Thread subclass
 * stopped through a requestStop flag. The setXxxEnabled methods start a worker only when none is
 * alive, and otherwise stop it and null the field. connectStatus, syncMode, handle and the queues
 * are shared fields that the workers read without locking; only the two send methods are
 * synchronized.
 */
package com.ixrelor.ipcam.lib.control;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrevio.util.AudioCodec;
import com.garlafen.util.AecDecoder;
import com.p2p.pppp_api.AVFrameHead;
import com.p2p.pppp_api.AVIOCtrlHead;
import com.p2p.pppp_api.AVStreamIOHead;
import com.pixmax.iot.SkyNetAPI;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class P2pCameraSession extends Base_P2P_Api {
	/**
	 * Process-wide, so SkyNetAPI.init runs once for all sessions. deInitSdk clears it, so a later
	 * initSdk calls init again.
	 */
	private static boolean sdkInitialized = false;
	/**
	 * Static, so it is shared by all sessions. DecVideoThread sets it when it sends a live video
	 * request, and the reader clears it at the next video frame; it only drives a log line.
	 */
	private static boolean videoFirstFrame;
	/**
	 * Native session handle. It stays -1 until a ConnectThread pass gets a non-negative connect
	 * result and a login answer other than -4; after that it holds the value SkyNetAPI.connect
	 * returned.
	 */
	private int handle = -1;
	/**
	 * Scratch buffer that both send methods build packets in, which is why they are synchronized
	 * on the same object. An 8-byte header plus the payload must fit in 4096 bytes, so the largest
	 * command body is 4088 bytes.
	 */
	private byte[] cmdBuffer = new byte[4 * 1024];

	private ConnectThread connectThread = null;
	private SleepConnectThread sleepConnectThread = null;

	private SendCmdThread sendCmdThread = null;
	private ReadDataThread readDataThread = null;
	private DecVideoThread decVideoThread = null;
	private ReadAudioThread readAudioThread = null;
	/**
	 * Holds received audio frames, each being the packet minus its 4-byte stream head, so it
	 * begins with the 16-byte frame head. It is capped at 100 and offer drops new frames when
	 * full. It is cleared whenever an audio-consuming thread is constructed.
	 */
	private ArrayBlockingQueue<byte[]> audioRecvQueue = new ArrayBlockingQueue<byte[]>(100);

	/**
	 * Buffers from queueAudioBuffer waiting for RecControlThread to pass them to decodeAudioFrame.
	 * It holds at most 100, and any beyond that are dropped by offer.
	 */
	private ArrayBlockingQueue<ByteBuffer> recBufferQueue = new ArrayBlockingQueue<ByteBuffer>(100);
	private SpeakListenThread speakListenThread = null;
	private SpeakThread speakThread = null;
	private WriteSpeakThread writeSpeakThread = null;
	/**
	 * Finished outgoing talk packets that SpeakThread or SpeakListenThread build and
	 * WriteSpeakThread writes. It holds only 10, so offer drops packets when the writer falls
	 * behind.
	 */
	protected ArrayBlockingQueue<byte[]> speakQueue = new ArrayBlockingQueue<byte[]>(10);

	private PlayBackThread playBackThread = null;
	private PlayBackAudioThread playBackAudioThread = null;

	private RecordThread recordThread = null;
	private RecControlThread recControlThread = null;
	/**
	 * When true, the reader sends video down the recording branch instead of the decode queue and
	 * does not sleep on empty reads, and PlayBackAudioThread stops writing decoded audio to the
	 * track.
	 */
	private boolean isRecordingPlayback = false;

	/**
	 * initSdk runs before any other SkyNetAPI call this session makes; getVer is called once more
	 * only to log the library version.
	 */
	public P2pCameraSession(String p2pid, String pwd, Handler handler) {
		super(p2pid, pwd, handler);
		initSdk();
		SkyNetAPI.getVer();
		LogManager.error("SKYNET_P2P_API1", "handle:" + handle + " did:" + p2pid + "SkyNetAPI.getVer(): " + SkyNetAPI.getVer());
	}

	/**
	 * Returns init's result on the first call and 0 afterwards. The flag is set before init runs,
	 * so an init that fails is not retried until deInitSdk clears the flag.
	 */
	public static int initSdk() {
		if (!sdkInitialized) {
			sdkInitialized = true;
			return SkyNetAPI.init();
		}
		return 0;
	}

	public static int deInitSdk() {
		if (sdkInitialized) {
			sdkInitialized = false;
			return SkyNetAPI.deInit();
		}

		return 0;
	}

	// connection states: 0 disconnected, 1 connecting, 2 connected, 3 wrong password
	@Override
	public void connect() {
		// A new ConnectThread starts only when none is alive. If one is already running and the
		// link is up (state 2), a state message of action type 1 is posted again so the caller
		// still hears that it is connected.
		LogManager.error("SKYNET_P2P_API2", "handle:" + handle + " ret:");
		if (connectThread == null || !connectThread.isAlive()) {
			connectThread = new ConnectThread(messageHandler);
			connectThread.start();
		} else {
			if (connectStatus == 2) {
				P2p_Action_Response response = new P2p_Action_Response(1, base_did, connectStatus, 0,  false, null, null);

				Log.e("gh:/4/conn","***************");
				Message msg = new Message();
				msg.what = response.action_Type;
				msg.obj = response;
				messageHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * When not connected, this posts action type 2 at once. When connected, the link is torn down
	 * by ConnectThread after its loop ends: it sends the offline command, disconnects and posts
	 * state 0.
	 */
	@Override
	public void disConnect() {
		if (connectStatus != 2) {
			P2p_Action_Response response = new P2p_Action_Response(2, base_did, 0, 0, false, null, null);
			Message msg = new Message();
			msg.what = response.action_Type;
			msg.obj = response;
			messageHandler.sendMessage(msg);
		}

		// requestStop only flags and interrupts the thread, so teardown finishes on that thread.
		// The field is nulled at once, so a later connect() starts a fresh thread even while the
		// old one is still ending.
		if (connectThread != null) {
			connectThread.requestStop();
			connectThread = null;
		}

		if (sleepConnectThread != null) {
			sleepConnectThread.requestStop();
			sleepConnectThread = null;
		}
	}

	/**
	 * Reports only whether the field is set, not whether the thread is still alive.
	 */
	public boolean isSpeakListening() {
		return (speakListenThread != null) ? true : false;
	}

	public boolean isSpeaking() {
		return (speakThread != null) ? true : false;
	}

	/**
	 * Releases the AAC decoder, the audio track and the echo canceler, and stops RecControlThread.
	 * The pending recording buffers are then dropped so a later decoder does not receive them.
	 */
	public void stopPlayBack() {
		if (aacDecoder != null) {
			aacDecoder.stop();
			aacDecoder = null;
		}

		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack = null;
		}

		if (acousticEchoCanceler != null) {
			acousticEchoCanceler.setEnabled(false);
			acousticEchoCanceler.release();
			acousticEchoCanceler=null;
		}

		if (recControlThread != null) {
			recControlThread.requestStop();
			recControlThread = null;
		}
		recBufferQueue.clear();
	}

	/**
	 * Like stopPlayBack but keeps the decoder, the track and the echo canceler; only the
	 * buffer-draining thread and its queue are reset.
	 */
	public void stopRecControl() {
		if (recControlThread != null) {
			recControlThread.requestStop();
			recControlThread = null;
		}
		recBufferQueue.clear();
	}

	/**
	 * Calls super.uninit first, then flags every worker to stop. Several requestStop methods send
	 * stop commands through sendCmd (video, audio, talk-back), so those are handed over while the
	 * threads wind down. Teardown of a connected link happens later on the ConnectThread.
	 */
	@Override
	public void uninit() {
		LogManager.error("thread", "+++ skynet uninit");
		super.uninit();
		if (connectThread != null) {
			connectThread.requestStop();
			connectThread = null;
		}

		if (sleepConnectThread != null) {
			sleepConnectThread.requestStop();
			sleepConnectThread = null;
		}

		if (sendCmdThread != null) {
			sendCmdThread.requestStop();
			sendCmdThread = null;
		}

		if (readDataThread != null) {
			readDataThread.requestStop();
			readDataThread = null;
		}

		if (decVideoThread != null) {
			decVideoThread.requestStop();
			decVideoThread = null;
		}

		if (readAudioThread != null) {
			readAudioThread.requestStop();
			readAudioThread = null;
		}

		if (speakListenThread != null) {
			speakListenThread.requestStop();
			speakListenThread = null;
		}

		if (speakThread != null) {
			speakThread.requestStop();
			speakThread = null;
		}

		if (playBackThread != null) {
			playBackThread.requestStop();
			playBackThread = null;
		}

		if (playBackAudioThread != null) {
			playBackAudioThread.requestStop();
			playBackAudioThread = null;
		}

		if (recordThread != null) {
			recordThread.requestStop();
			recordThread = null;
		}

		if (recControlThread != null) {
			recControlThread.requestStop();
			recControlThread = null;
		}
		LogManager.error("thread", "--- skynet uninit");
	}

	/**
	 * Reposts the current connectStatus together with ProductType, Version and Mask, which hold
	 * what the last successful login reply carried.
	 */
	public void notifyConnectState() {
		P2p_Action_Response response = new P2p_Action_Response(1, base_did, connectStatus, 0,  ProductType, false, null, null, Version,
				Mask);
		Message msg = new Message();
		msg.what = response.action_Type;
		msg.obj = response;
		messageHandler.sendMessage(msg);
	}

	public void clearQuery() {
		SkyNetAPI.clearquery();
	}

	/**
	 * ConnectThread treats a result of 1 as the link still being up and anything else as lost.
	 */
	public int checkState() {
		return SkyNetAPI.check(handle);
	}

	public int getHandle() {
		return handle;
	}

	/**
	 * Constructing ReadAudioThread sends the start-audio request and clears audioRecvQueue.
	 * Stopping it stops the track and sends the stop request.
	 */
	public void setReadAudioEnabled(boolean isStarted) {
		if (isStarted) {
			if (readAudioThread == null || !readAudioThread.isAlive()) {
				readAudioThread = new ReadAudioThread();
				readAudioThread.start();
			}
		} else {
			if (readAudioThread != null) {
				readAudioThread.requestStop();
				readAudioThread = null;
			}
		}
	}

	public void setSpeakEnabled(boolean isStarted) {
		if (isStarted) {
			if (speakThread == null || !speakThread.isAlive()) {
				speakThread = new SpeakThread();
				speakThread.start();
			}
		} else {
			if (speakThread != null) {
				speakThread.requestStop();
				speakThread = null;
			}
		}
	}

	public void setPlayBackAudioEnabled(boolean isStarted) {
		if (isStarted) {
			if (playBackAudioThread == null || !playBackAudioThread.isAlive()) {
				playBackAudioThread = new PlayBackAudioThread();
				playBackAudioThread.start();
			}
		} else {
			if (playBackAudioThread != null) {
				playBackAudioThread.requestStop();
				playBackAudioThread = null;
			}
		}
	}

	public int getConnectMode() {
		return SkyNetAPI.getConnectMode(handle);
	}

	public void setSpeakListenEnabled(boolean isStarted) {
		if (isStarted) {

			if (speakListenThread == null || !speakListenThread.isAlive()) {
				speakListenThread = new SpeakListenThread();
				speakListenThread.start();
			}
		} else {
			if (speakListenThread != null) {
				speakListenThread.requestStop();
				speakListenThread = null;
			}
		}
	}

	/**
	 * Any running query thread is stopped first, so true restarts polling and false just stops it.
	 * Its requestStop also resets queryStatusTime to 5000, so a restart polls 5 times per query
	 * unless the period is changed again in between.
	 */
	public void setSleepConnectEnabled(boolean isStarted) {
		LogManager.error("SKYNET_P2P_API2 SleepConnect", "handle:" + handle + " isStart:" + isStarted);
		if (sleepConnectThread != null) {
			sleepConnectThread.requestStop();
			sleepConnectThread = null;
		}

		if (isStarted) {
			// The field was nulled just above, so this branch always creates a new thread.
			if (sleepConnectThread == null || !sleepConnectThread.isAlive()) {
				sleepConnectThread = new SleepConnectThread(messageHandler);
				sleepConnectThread.start();
			}
		}
	}

	/**
	 * syncMode is assigned only after the thread is started or stopped, so a freshly started
	 * PlayBackThread can briefly run under the previous mode.
	 */
	public void setPlayBackEnabledWithChannel(boolean isStarted, Handler msgHandler, int channel) {
		LogManager.error("startReadPlayBack1", "--- m_iReadDateType: " + syncMode + " channel:" + channel);

		if (isStarted) {
			if (playBackThread == null || !playBackThread.isAlive()) {
				playBackThread = new PlayBackThread();
				playBackThread.start();
			}
		} else {
			if (playBackThread != null) {
				playBackThread.requestStop();
				playBackThread = null;
			}
		}
		syncMode = channel;
	}

	/**
	 * Logs in on a newly connected handle and returns the device's result byte, -2 on a failed or
	 * unrecognised reply, or -4 on a 4-byte reply. It uses sendCommandTo because connectStatus is
	 * still 1 here and sendCommand would refuse to write.
	 */
	private int checkAuth(int handle) {
		ByteBuffer loginBuf = ByteBuffer.allocate(76);
		loginBuf.order(ByteOrder.LITTLE_ENDIAN);
		((Buffer) loginBuf).position(1);
		// The 76-byte little-endian body is laid out as byte 0 zero, connect_mode as a 2-byte
		// value at offsets 1–2, the password from offset 4, and the int 255 at offset 68. That
		// leaves 64 bytes for the password before the int.
		loginBuf.putChar((char) connect_mode);
		((Buffer) loginBuf).position(4);
		loginBuf.put(base_pw.getBytes());
		((Buffer) loginBuf).position(68);
		loginBuf.putInt(255);

		CMD_Head head = new CMD_Head(base_did, new SkyNet_CMD(0x0010, loginBuf));
		sendCommandTo(handle, head);

		byte[] readBuf = new byte[256];

		LogManager.error("checkAuth1.1", "chek:" + ",ret:" + " connect_mode: " + connect_mode);

		// Blocking read on channel 0 for the reply. Nothing read or an error gives -2, and a
		// 4-byte reply gives -4, which ConnectThread treats as a reason to drop the handle and
		// retry.
		int nRet = SkyNetAPI.read(handle, 0, readBuf, readBuf.length);

		LogManager.error("checkAuth2", "chek:" + ",ret: ");

		if (nRet <= 0) {
			LogManager.error("checkAuth4", "chek:");
			return -2;
		}
		if (nRet == 4) {
			return -4;
		}

		if (IpCamManager.m_showLog) {
			StringBuilder log = new StringBuilder(nRet);
			log.append(String.format("skynet (%d) cmd recv row:[", handle));

			for (int i = 0; i < nRet; i++) {
				log.append(String.format("0x%s ", Integer.toHexString(readBuf[i] & 0xff)));
			}

			log.append(" ]");
			LogManager.log("SKYNET_P2P_Api", log.toString());
		}

		// The wrapped view covers only the bytes actually received, so later absolute reads past
		// nRet throw instead of reading stale data.
		loginBuf = ByteBuffer.wrap(readBuf, 0, nRet);
		loginBuf.order(ByteOrder.LITTLE_ENDIAN);

		AVStreamIOHead avStreamIOHead = new AVStreamIOHead();

		avStreamIOHead.setData(loginBuf);
		avStreamIOHead.getStreamIOType();

		AVIOCtrlHead avIoCtrlHead = new AVIOCtrlHead();
		avIoCtrlHead.setData(loginBuf);

		// Only a reply whose control type is 0x0010 is accepted; any other type falls through to
		// -2.
		int type = avIoCtrlHead.getStreamIOType();

		switch (type) {
			case 0x0010:
				((Buffer) loginBuf).position(8);
				// Offset 8 is the first byte after the 4-byte stream head and the 4-byte control
				// head. The later fields are read at the absolute positions 38, 39 and 45, so the
				// relative reads in between do not change which bytes they take.
				int res = (int)loginBuf.get();
				loginBuf.get();
				loginBuf.get();
				loginBuf.get();
				loginBuf.getInt();

				loginBuf.get();
				loginBuf.get();
				loginBuf.getShort();
				loginBuf.getShort();
				((Buffer) loginBuf).position(38);
				ProductType = loginBuf.get();
				((Buffer) loginBuf).position(39);
				Version = loginBuf.get();
				((Buffer) loginBuf).position(45);
				Mask = loginBuf.get();

				LogManager.error("checkAuth3", "chek:" + ",loginRet: " + res + ",nRet: " + nRet + ",ProductType: " + ProductType + ",Version: " + Version + "Mask: " + Mask);
				// The result is a signed byte, so 0xFF comes back as -1. ConnectThread maps 0 to
				// state 2, -1 to state 3 (wrong password), and any other value to state 2.
				return res;
		}

		LogManager.error("checkAuth4", "chek:");

		return -2;
	}

	public void setRegion(int region) {
		SkyNetAPI.setIdRegion(base_did, region);
	}

	/**
	 * Sends a command on the current handle, but only while connectStatus is 2 or 3; otherwise it
	 * returns false without writing. It is synchronized because the packet is built in the shared
	 * cmdBuffer.
	 */
	private synchronized boolean sendCommand(CMD_Head cmdHead) {
		boolean success = false;
		int ret = -1;

		// State 3 is allowed too, so commands still go out after a wrong-password login.
		if (connectStatus == 2 || connectStatus == 3) {
			SkyNet_CMD skyNetCMD = cmdHead.getSkyNet_CMD();
			skyNetCMD.getIoCtrlBuf().order(ByteOrder.LITTLE_ENDIAN);
			((Buffer) skyNetCMD.getIoCtrlBuf()).position(0);

			// The packet length comes from the buffer's capacity, not its limit. The whole backing
			// buffer is sent, read from position 0, which was set just above.
			int ioBufferLength = skyNetCMD.getIoCtrlBuf().capacity();
			int ioType = skyNetCMD.getIoType();

			if (ioType >= 0) {
				// Packets larger than cmdBuffer are refused rather than truncated.
				if (8 + 0 + ioBufferLength > cmdBuffer.length) {
					return false;
				}

				byte[] buffer = cmdBuffer;
				// Bytes 0–2 hold payload length + 4 little-endian, and byte 3 is then forced to
				// 0x03. For a 4-byte body of type 0x0001 the header is 08 00 00 03 01 00 04 00,
				// and 12 bytes are written.
				System.arraycopy(intToBytes(ioBufferLength + 4), 0, buffer, 0, 4);

				buffer[3] = 0x03;

				buffer[4] = (byte) (ioType & 0xFF);
				buffer[5] = (byte) (ioType >>> 8);

				if (ioBufferLength > 0) {
					// Addition binds tighter than & and >>>, so these are the low and high bytes
					// of ioBufferLength. Bytes 6–7 are written only when there is a payload.
					buffer[6] = (byte) (0 + ioBufferLength & 0xFF);
					buffer[7] = (byte) (0 + ioBufferLength >>> 8);
					skyNetCMD.getIoCtrlBuf().get(buffer, 8, ioBufferLength);
				}

				// Any non-negative write result counts as success.
				ret = SkyNetAPI.write(handle, 0, buffer, 8 + 0 + ioBufferLength);

				if (IpCamManager.m_showLog) {
					int commandLength = 8 + 0 + ioBufferLength;
					StringBuilder log = new StringBuilder(commandLength);
					log.append(String.format("skynet (%d) cmd send:%d [0x%s, size:%d, ", handle, ret, Integer.toHexString(ioType), commandLength));

					for (int i = 0; i < commandLength; i++) {
						log.append(String.format("0x%s ", Integer.toHexString(buffer[i] & 0xff)));
					}

					log.append(" ]");
					LogManager.log("SKYNET_P2P_Api", log.toString());
				}
			}
		}

		if (ret >= 0) {
			success = true;
		}

		return success;
	}

	/**
	 * Same start and stop as setPlayBackEnabledWithChannel, but syncMode is left unchanged.
	 */
	public void setPlayBackEnabled(boolean isStarted, Handler msgHandler) {
		LogManager.error("startReadPlayBack1", "--- m_iReadDateType: " + syncMode);

		if (isStarted) {
			if (playBackThread == null || !playBackThread.isAlive()) {
				playBackThread = new PlayBackThread();
				playBackThread.start();
			}
		} else {
			if (playBackThread != null) {
				playBackThread.requestStop();
				playBackThread = null;
			}
		}
	}

	/**
	 * Same packet layout as sendCommand, but written on an explicit handle with no connectStatus
	 * check. This lets the login go out before handle is assigned and the offline command go out
	 * during teardown.
	 */
	private synchronized boolean sendCommandTo(int handle, CMD_Head cmdHead) {
		boolean success = false;
		int ret = -1;

		SkyNet_CMD skyNetCMD = cmdHead.getSkyNet_CMD();
		skyNetCMD.getIoCtrlBuf().order(ByteOrder.LITTLE_ENDIAN);

		((Buffer) skyNetCMD.getIoCtrlBuf()).position(0);

		int ioBufferLength = skyNetCMD.getIoCtrlBuf().capacity();
		int ioType = skyNetCMD.getIoType();

		if (ioType >= 0) {
			if (8 + 0 + ioBufferLength > cmdBuffer.length) {
				return false;
			}

			byte[] buffer = cmdBuffer;
			System.arraycopy(intToBytes(ioBufferLength + 4), 0, buffer, 0, 4);
			buffer[3] = 0x03;

			buffer[4] = (byte) (ioType & 0xFF);
			buffer[5] = (byte) (ioType >>> 8);

			if (ioBufferLength > 0) {
				buffer[6] = (byte) (0 + ioBufferLength & 0xFF);
				buffer[7] = (byte) (0 + ioBufferLength >>> 8);
				skyNetCMD.getIoCtrlBuf().get(buffer, 8, ioBufferLength);
			}

			ret = SkyNetAPI.write(handle, 0, buffer, 8 + 0 + ioBufferLength);

			if (IpCamManager.m_showLog) {
				int commandLength = 8 + 0 + ioBufferLength;
				StringBuilder log = new StringBuilder(commandLength);
				log.append(String.format("skynet (%d) cmd send: %d [0x%s, size:%d, ", handle, ret, Integer.toHexString(ioType), commandLength));

				for (int i = 0; i < commandLength; i++) {
					log.append(String.format("0x%s ", Integer.toHexString(buffer[i] & 0xff)));
				}

				log.append(" ]");
				LogManager.log("SKYNET_P2P_Api", log.toString());
			}
		}

		if (ret >= 0) {
			success = true;
		}

		return success;
	}

	/**
	 * When no decoder exists yet, the first buffer goes through writeadts and then initAacDecoder.
	 * If the decoder still could not be created, the buffer is dropped. Otherwise a
	 * RecControlThread is started if needed and the buffer is queued; offer drops it once 100 are
	 * waiting.
	 */
	public void queueAudioBuffer(ByteBuffer byteBuffer) {
		if (aacDecoder == null) {
			writeadts(byteBuffer);
			initAacDecoder();
		}

		if (aacDecoder != null) {
			if (recControlThread == null || !recControlThread.isAlive()) {
				recControlThread = new RecControlThread();
				recControlThread.start();
			}
			recBufferQueue.offer(byteBuffer);
		}
	}

	/**
	 * run sends the live video request only when syncMode is 0. Stopping sends the stop request
	 * with the thread's stream type and calls stopRec.
	 */
	public void setDecVideoEnabled(boolean isStarted, Handler handler) {
		if (isStarted) {
			if (decVideoThread == null || !decVideoThread.isAlive()) {
				decVideoThread = new DecVideoThread();
				decVideoThread.start();
			}
		} else {
			if (decVideoThread != null) {
				decVideoThread.requestStop();
				decVideoThread = null;
			}
		}
	}

	/**
	 * streamType is set before start so the request built in run carries it. reserveCount records
	 * the requested stream type even when stopping.
	 */
	public void setDecVideoEnabledWithStream(boolean isStarted, Handler handler, int streamType) {
		if (isStarted) {
			if (decVideoThread == null || !decVideoThread.isAlive()) {
				decVideoThread = new DecVideoThread();
				decVideoThread.streamType = streamType;
				decVideoThread.start();
			}
		} else {
			if (decVideoThread != null) {
				decVideoThread.requestStop();
				decVideoThread = null;
			}
		}
		reserveCount = streamType;
	}

	/**
	 * Leaving mode 1 discards queued audio. All locked frames are released, and m_IsPlayBackMode
	 * is reset to -1. Modes 0 and 3 set isCache true, and mode 3 also clears m_isIframeIn so video
	 * restarts at the next key frame. Other modes set isCache false, which makes ReadAudioThread
	 * wait in mode 1.
	 */
	public void setPlayMode(Handler msgHandler, int iPlayMode) {

		if (syncMode == 1) {
			audioRecvQueue.clear();
		}

		syncMode = iPlayMode;
		m_IsPlayBackMode = -1;

		unLockAllFrame();

		if (syncMode == 0 || syncMode == 3) {
			if (syncMode == 3) {
				m_isIframeIn = false;
			}
			isCache = true;
		} else {
			isCache = false;
		}
	}

	public int getPlayMode(Handler msgHandler) {
		return syncMode;
	}

	/**
	 * The track is configured with the caller's format and a fixed last argument of 6. The AAC
	 * decoder is created only once.
	 */
	public void configAudio(int sampleRate, int nChannel, int nBit) {
		initAudioTrack(sampleRate, nChannel, nBit, 6);

		if (aacDecoder == null) {
			initAacDecoder();
		}
	}

	/**
	 * Little-endian split, so 0x01020304 becomes 04 03 02 01.
	 */
	private final byte[] intToBytes(int i) {
		byte[] bRet = new byte[4];
		bRet[0] = (byte) (i & 0xFF);
		bRet[1] = (byte) (i >>> 8);
		bRet[2] = (byte) (i >>> 16);
		bRet[3] = (byte) (i >>> 24);
		return bRet;
	}

	/**
	 * The constructor empties both frame queues, resets the buffer pool and clears the decode and
	 * video counters, so frames from an earlier stream are not decoded. run sends a single start
	 * request and returns; the thread does not loop.
	 */
	class DecVideoThread extends Thread {
		private boolean m_IsStrat = true;
		private int streamType = 1;

		public DecVideoThread() {
			setPriority(Thread.NORM_PRIORITY);
			decodedFrameQueue.clear();
			undecodedFrameQueue.clear();
			frameBufferPool.reset();
			clearnDecCount();
			cleanVideoCount();
		}

		@Override
		public void run() {
			LogManager.error("thread",
					"+++ Thread_DecVideo: " + handle + "m_StreamType" + streamType + " id:" + Thread.currentThread().getId());

			// The 4-byte request body holds the stream type in byte 0 and zeros after it.
			// requestStop builds the same body for the stop request.
			ByteBuffer reqPlayVideo = ByteBuffer.allocate(4);
			reqPlayVideo.order(ByteOrder.LITTLE_ENDIAN);
			reqPlayVideo.put((byte) streamType);
			reqPlayVideo.put((byte) 0);
			reqPlayVideo.put((byte) 0);
			reqPlayVideo.put((byte) 0);
			((Buffer) reqPlayVideo).position(0);

			// A live request is sent only in mode 0; other modes start no stream from here.
			if (syncMode == 0) {
				CMD_Head head1 = new CMD_Head(base_did, new SkyNet_CMD(0x0001, reqPlayVideo));

				Log.e("video send cmd", "******* ");
				sendCommand(head1);
				// Arms the one-time first-frame log in ReadDataThread.
				videoFirstFrame = true;
				Log.e("send cmd ok", "********* ");

				LogManager.error("thread",
						"--- Thread_DecVideo: " + handle + " id:" + Thread.currentThread().getId() + "m_iReadDateType" + syncMode);
			}
		}

		/**
		 * Sends the stop request of type 0x0002 with the same stream type through sendCmd, then
		 * calls stopRec. It is usually called on the caller's thread after run has already
		 * returned.
		 */
		public void requestStop() {
			m_IsStrat = false;

			ByteBuffer reqPlayVideo = ByteBuffer.allocate(4);
			reqPlayVideo.order(ByteOrder.LITTLE_ENDIAN);
			reqPlayVideo.put((byte) streamType);
			reqPlayVideo.put((byte) 0);
			reqPlayVideo.put((byte) 0);
			reqPlayVideo.put((byte) 0);
			((Buffer) reqPlayVideo).position(0);
			CMD_Head stop_head = new CMD_Head(base_did, new SkyNet_CMD(0x0002, reqPlayVideo));

			sendCmd(stop_head);

			LogManager.error("thread", "stop" + handle + "m_StreamType" + streamType + " id:" + Thread.currentThread().getId());

			stopRec();
		}
	}

	/**
	 * Takes frames from undecodedFrameQueue and hands them to processFrame. In mode 0, with a
	 * server configured, it also paces playback by queue depth and reports buffering to the
	 * handler with action 101: status 1 when starved, status 2 when refilled.
	 */
	class PlayBackThread extends Thread {
		private boolean m_IsStart = true;
		/**
		 * m_ChecIsk is true while enough frames are buffered. m_Cn counts consecutive empty polls,
		 * m_CacheCn counts starvation events, and m_IsFill0 stays true until the first frame
		 * arrives.
		 */
		private boolean m_ChecIsk = true;
		private boolean m_IsFill0 = true;
		private int m_Cn = 0;
		private int m_CacheCn = 0;

		public PlayBackThread() {
			setPriority(Thread.NORM_PRIORITY);
			decodedFrameQueue.clear();
			undecodedFrameQueue.clear();
			frameBufferPool.reset();

			LogManager.error("base_Queue_FrameDataNotDec Cache", "size3:" + "clear queue ");
		}

		public void requestStop() {
			this.m_IsStart = false;
			isCache = true;
			m_ChecIsk = true;
			m_Cn = 0;

			stopRec();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_ReadPlayBack: " + handle + " id:" + Thread.currentThread().getId());
			while (this.m_IsStart) {
				try {
					// When m_IsPlayBackMode is 0, the thread idles at 100 ms per pass.
					if (m_IsPlayBackMode != 0) {
						FrameData frameData = undecodedFrameQueue.poll();
						if (p2pserver_.equals("null") == false) {
							// The refill wait polls every 50 ms until at least 15 frames are
							// queued, or until the mode changes to 1 or 3. It then posts status 2.
							// Stopping the thread does not end this wait early.
							if (syncMode == 0) {
								// wait until enough frames are buffered again
								while (m_ChecIsk == false) {
									int size = undecodedFrameQueue.size();
									if (size < 15) {
										try {
											Thread.sleep(50);
											LogManager.error("base_Queue_FrameDataNotDec Cache", "size0: " + undecodedFrameQueue.size());
											if (syncMode == 1 || syncMode == 3) {
												m_ChecIsk = true;
											}
										} catch (InterruptedException e) {
											m_ChecIsk = true;
											e.printStackTrace();
										}
									} else {
										m_ChecIsk = true;
									}
									if (m_ChecIsk) {
										P2p_Action_Response response = new P2p_Action_Response(101, base_did, 2);
										Message msg = new Message();
										msg.what = response.action_Type;
										msg.obj = response;
										messageHandler.sendMessage(msg);
									}
								}

								LogManager.error("base_Queue_FrameDataNotDec Cache", "size1: " + undecodedFrameQueue.size());

								// Seeing any queued frame resets the empty-poll count.
								try {
									if (undecodedFrameQueue.size() > 0) {
										m_Cn = 0;
										m_IsFill0 = false;
									}

									// Throttling starts only after 5 starvation events, and the
									// sleep is shorter when more is buffered: 60 or more frames
									// sleep 10 ms, 40–59 sleep 20, 20–39 sleep 40, 15–19 sleep 80,
									// and 1–14 sleep 100. For example, 45 frames after 6
									// starvations gives a 20 ms pause.
									int size = undecodedFrameQueue.size();
									if (size >= 60) {
										if (m_CacheCn >= 5) {
											Thread.sleep(10);
										}
									} else if (size >= 40) {
										if (m_CacheCn >= 5) {
											Thread.sleep(20);
										}
									} else if (size >= 20) {
										if (m_CacheCn >= 5) {
											Thread.sleep(40);
										}
									} else if (size >= 15) {
										if (m_CacheCn >= 5) {
											Thread.sleep(80);
										}
									} else if (size > 0) {
										if (m_CacheCn >= 5) {
											Thread.sleep(100);
										}
									} else if (!m_IsFill0) {
										++m_Cn;

										if (m_Cn >= 100) {
											m_ChecIsk = false;
											++m_CacheCn;

											P2p_Action_Response response = new P2p_Action_Response(101, base_did, 1);
											Message msg = new Message();
											msg.what = response.action_Type;
											msg.obj = response;
											messageHandler.sendMessage(msg);
										}
									}
									LogManager.error("base_Queue_FrameDataNotDec Cache",
											"size2: " + undecodedFrameQueue.size() + "m_CacheCn: " + m_CacheCn + "m_Cn: " + m_Cn);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						// The frame was polled before the pacing and waiting above, so it is
						// processed after them. An empty poll sleeps 20 ms.
						if (frameData != null) {
							processFrame(frameData);
						} else {
							Thread.sleep(20);
						}
					} else {
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// Any exception, including one from processFrame, is swallowed and the loop
					// carries on.
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_ReadPlayBack: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * The only reader of channel 0 once the link is up, run at max priority. Each read returns one
	 * packet: a 4-byte stream head, then for media a 16-byte frame head and the payload. The frame
	 * head is parsed from its own 16-byte copy.
	 */
	class ReadDataThread extends Thread {
		private boolean m_IsStrat = true;
		int streamHeadLength = 4;
		final int avFrameHeadLength = 16;
		int streamType = 0;
		int dataSize = 0;
		byte[] readBuffer = new byte[384 * 1024];
		byte[] avFrameHeadBuffer = new byte[16];
		AVStreamIOHead avStreamIOHead = new AVStreamIOHead();
		FrameData frameData = null;

		AVFrameHead avFrameHead = new AVFrameHead();
		FrameHead frameHead = new FrameHead();

		public ReadDataThread() {
			setPriority(Thread.MAX_PRIORITY);
			undecodedFrameQueue.clear();
			frameBufferPool.reset();
		}

		public void requestStop() {
			this.m_IsStrat = false;
			undecodedFrameQueue.clear();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_ReadData: " + handle + " id:" + Thread.currentThread().getId());
			int secs = -1;

			while (this.m_IsStrat) {
				try {
					// Only state 2 reads data, so after a wrong-password login (state 3) the
					// thread just idles.
					if (connectStatus != 2) {
						Thread.sleep(100);
						continue;
					}
					dataSize = SkyNetAPI.read(handle, 0, readBuffer, readBuffer.length);
					// Empty reads back off 15 ms, except while recording playback, when the thread
					// retries at once.
					if (dataSize <= 0) {
						if (isRecordingPlayback == false) {
							Thread.sleep(15);
						}
						continue;
					}

					ByteBuffer head = ByteBuffer.wrap(readBuffer, 0, dataSize);
					head.order(ByteOrder.LITTLE_ENDIAN);
					avStreamIOHead.setData(head);
					streamType = avStreamIOHead.getStreamIOType();

					// Stream type 0 packets are skipped.
					if (streamType == 0) {
						continue;
					}
					switch (streamType) {
						// command reply
						case 3:
							// The command payload starts at offset 8. Its declared size must fit
							// in what was received; with 20 bytes read, at most 12 are accepted.
							// Anything else drops the packet.
							AVIOCtrlHead aviCtrlHead = new AVIOCtrlHead();
							int[] cmdType = new int[1];

							aviCtrlHead.setData(head);
							cmdType[0] = aviCtrlHead.getStreamIOType();
							int cmdDataSize = aviCtrlHead.getDataSize();
							if (cmdDataSize < 0 || cmdDataSize > dataSize - 8) {
								continue;
							}
							byte[] retCmdData = new byte[cmdDataSize];
							System.arraycopy(readBuffer, 8, retCmdData, 0, cmdDataSize);

							if (IpCamManager.m_showLog) {
								StringBuilder log = new StringBuilder(cmdDataSize);
								log.append(String.format("skynet cmd recv(1):[0x%s, size:%d, ", Integer.toHexString(cmdType[0]), cmdDataSize));

								for (int i = 0; i < cmdDataSize; i++) {
									log.append(String.format("0x%s ", Integer.toHexString(retCmdData[i] & 0xff)));
								}

								log.append(" ]");
								LogManager.log("SKYNET_P2P_Api", log.toString());
							}

							if (messageHandler != null) {
								// Control type 1536 is posted as message what 10 wrapped in
								// P2p_Action_ETC. Every other type is posted as action 4 carrying
								// a Ret_Cmd.
								if (cmdType[0] == 1536) {
									P2p_Action_ETC etc = new P2p_Action_ETC(base_did, "sendHTTPCmd",
											ByteBuffer.wrap(retCmdData));
									Message message = new Message();
									message.what = 10;

									message.obj = etc;
									messageHandler.sendMessage(message);
								} else {
									Ret_Cmd ret = new Ret_Cmd(cmdType, retCmdData);

									P2p_Action_Response ack = new P2p_Action_Response(4, base_did, 0, 0, false,
											ret, null);
									Message msg1 = new Message();
									msg1.what = ack.action_Type;
									msg1.obj = ack;
									messageHandler.sendMessage(msg1);
								}
							}
							break;

						// video frame
						case 1:
							// The timestamp divided by 1,000,000 is reported only when that whole
							// number changes. For example, 3,200,000 and 3,900,000 both give 3, so
							// the listener is called once.
							avFrameHead.setData(head);
							if (videoFirstFrame) {
								Log.e("gh:connct video frist fream", "*************** ");
								videoFirstFrame = false;
							}
							int p = (int) (avFrameHead.getTimeStamp() / (1000 * 1000));
							if (p != secs) {
								secs = p;
								if (frameTimerListener != null) {
									frameTimerListener.onTimeUpdate(secs);
								}
							}

							// While recording playback, each frame is copied into a new FrameData
							// and never queued for decoding. For codec ids 0x4E and 0x03,
							// m_isStartRec is cleared, which ends an active recording: isRecording
							// is set false and recordOutput is dropped.
							if (isRecordingPlayback) {
								FrameData recFrame = new FrameData(0L);
								System.arraycopy(readBuffer, streamHeadLength, avFrameHeadBuffer, 0, avFrameHeadLength);
								avFrameHead.setData(avFrameHeadBuffer);
								recFrame.head.copyFrom(avFrameHead);
								recFrame.state = 2;
								recFrame.size = (int) avFrameHead.getDataSize();
								System.arraycopy(readBuffer, streamHeadLength + avFrameHeadLength, recFrame.data, 0, recFrame.size);

								if (recFrame.head.codecId == 0x4E || recFrame.head.codecId == (int) 0x03) {
									ByteBuffer.allocateDirect(recFrame.size).put(recFrame.data, 0, recFrame.size);
									m_isStartRec = false;
									Log.e("m_isStartRec", String.format("mp4WriteData frame type:%b, Start:%b", recFrame.isKeyFrame(), m_isStartRec));
									if((recordFilePath.isEmpty() == false) && (m_isStartRec == true)){
										if(isRecording == false){
											recFrame.isKeyFrame();
										}
									}

									if((isRecording == true) &&(m_isStartRec == false)){
										isRecording = false;
										recordOutput = null;
									}
								}
								continue;
							}

							// Non-key frames are accepted only after a key frame has been queued
							// (m_isIframeIn). If the pool has no free frame, all frames are
							// unlocked and this packet takes the key-frame path below. That path
							// clears m_isIframeIn, so the stream restarts at the next key frame.
							if (m_isIframeIn) {

								frameData = getlockFrame();
								if (frameData == null) {
									unLockAllFrame();
								}

							} else{
								frameData = null;
							}

							if (frameData != null) {
								System.arraycopy(readBuffer, streamHeadLength, avFrameHeadBuffer, 0, avFrameHeadLength);
								avFrameHead.setData(avFrameHeadBuffer);
								// The high nibble of the flag tags which play mode a frame belongs
								// to. 0 means untagged and is kept in any mode. Otherwise mode 0
								// needs 1, mode 1 needs 2, mode 2 needs 3, and mode 3 needs 4. A
								// flag of 0x25 has nibble 2 and is kept only in mode 1.
								if (((avFrameHead.getFlag() >> 4) & 0x0f) != 0) {
									if (syncMode == 0) {
										if (((avFrameHead.getFlag() >> 4) & 0x0f) != 1) {
											continue;
										}
									} else if (syncMode == 1) {
										if (((avFrameHead.getFlag() >> 4) & 0x0f) != 2) {
											continue;
										}
									} else if (syncMode == 2) {
										if (((avFrameHead.getFlag() >> 4) & 0x0f) != 3) {
											continue;
										}
									} else if (syncMode == 3 && ((avFrameHead.getFlag() >> 4) & 0x0f) != 4) {
										continue;
									}
								}

								frameData.head.copyFrom(avFrameHead);
								// In mode 2 each key frame adds a 30 ms pause to the reader.
								if (frameData.head.isKeyFrame && (syncMode == 2)) {
									Thread.sleep(30);
								}

								frameData.state = 2;
								frameData.size = (int) avFrameHead.getDataSize();
								System.arraycopy(readBuffer, streamHeadLength + avFrameHeadLength, frameData.data, 0, frameData.size);

								undecodedFrameQueue.offer(frameData);
								// lastFrameTimestamp follows the newest queued frame.
								lastFrameTimestamp = frameData.head.timestamp;

								updateFpsStats(avFrameHead.getDataSize(), streamType);

								continue;
							}

							// This path runs while waiting for a key frame. Here mode 3 applies no
							// tag filter, and frames other than key frames are only counted for
							// statistics.
							System.arraycopy(readBuffer, streamHeadLength, avFrameHeadBuffer, 0, avFrameHeadLength);
							avFrameHead.setData(avFrameHeadBuffer);

							frameHead.copyFrom(avFrameHead);
							if (((avFrameHead.getFlag() >> 4) & 0x0f) != 0) {
								if (syncMode == 1) {
									if (((avFrameHead.getFlag() >> 4) & 0x0f) != 2) {
										continue;
									}
								} else if (syncMode == 0) {
									if (((avFrameHead.getFlag() >> 4) & 0x0f) != 1) {
										continue;
									}
								} else {
									if (syncMode == 2) {
										if (((avFrameHead.getFlag() >> 4) & 0x0f) != 3) {
											continue;
										}
									}
								}
							}
							m_isIframeIn = false;
							if (frameHead.isKeyFrame) {
								// A key frame is copied into a new FrameData stamped with the wall
								// clock in milliseconds and offered with a 30 ms timeout.
								// m_isIframeIn becomes true only if the queue accepted it, so a
								// full queue means waiting for the next key frame.
								FrameData keyFrame = new FrameData(Calendar.getInstance().getTimeInMillis());

								keyFrame.head.copyFrom(avFrameHead);
								keyFrame.state = 2;
								keyFrame.size = (int) avFrameHead.getDataSize();
								System.arraycopy(readBuffer, streamHeadLength + avFrameHeadLength, keyFrame.data, 0, keyFrame.size);

								m_isIframeIn = undecodedFrameQueue.offer(keyFrame, 30, TimeUnit.MILLISECONDS);
							}
							updateFpsStats(avFrameHead.getDataSize(), streamType);
							break;

						// audio frame
						case 2:
							// The audio frame keeps its 16-byte frame head. In mode 3 audio is
							// counted but not queued.
							avFrameHead.setData(head);
							byte[] avFrame = new byte[dataSize - streamHeadLength];
							System.arraycopy(readBuffer, streamHeadLength, avFrame, 0, dataSize - streamHeadLength);
							if (syncMode != 3) {
								audioRecvQueue.offer(avFrame);
							}
							updateFpsStats(dataSize - streamHeadLength, streamType);
							break;

						default:
							break;
					}
				} catch (Exception e) {

					// A bad packet, such as a frame size larger than the copy target, throws, and
					// the packet is dropped without stopping the thread.
					continue;
				}
			}
			LogManager.error("thread", "--- Thread_ReadData: " + handle);
		}
	}

	/**
	 * Drains cmdQueue, sleeping 100 ms when it is empty. A command polled while connectStatus is
	 * neither 2 nor 3 is lost, because sendCommand returns false and the command is not retried.
	 */
	class SendCmdThread extends Thread {
		private boolean m_IsStrat = true;

		public SendCmdThread() {
			setPriority(Thread.NORM_PRIORITY);
		}

		/**
		 * interrupt wakes the 100 ms sleep so the loop sees the cleared flag promptly.
		 */
		public void requestStop() {
			this.m_IsStrat = false;
			interrupt();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_SendCmd: " + handle + " id:" + Thread.currentThread().getId());
			while (this.m_IsStrat) {
				try {
					CMD_Head cmdHead = cmdQueue.poll();
					if (cmdHead != null) {
						cmdHead.getSkyNet_CMD().getIoType();
						sendCommand(cmdHead);
					} else {
						Thread.sleep(100);
					}
				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_SendCmd: " + handle);
		}
	}

	/**
	 * Plays live audio from audioRecvQueue. Each frame's body after its 16-byte head is decoded
	 * with AudioCodec using codec id 1280, written to audioTrack unless muted, and passed to
	 * encodeAudioFrame while recording.
	 */
	class ReadAudioThread extends Thread {
		final int sampleRate = 8000;

		private boolean m_IsStart = true;
		private AVFrameHead avFrameHead = null;

		public ReadAudioThread() {
			setPriority(Thread.NORM_PRIORITY);
			audioRecvQueue.clear();
			avFrameHead = new AVFrameHead();

			// The start request goes out from the constructor, on the caller's thread and before
			// run. Like any sendCommand call, it is dropped if the link is not in state 2 or 3.
			ByteBuffer reqStart = ByteBuffer.allocate(0);
			// ask the device to start sending audio
			sendCommand(new CMD_Head(base_did, new SkyNet_CMD(0x0003, reqStart)));
		}

		/**
		 * Nulls the track and clears base_InitAudio together, then sends the empty-body stop
		 * request through sendCmd.
		 */
		public void requestStop() {
			this.m_IsStart = false;
			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack = null;
				base_InitAudio = false;
			}

			ByteBuffer reqStop = ByteBuffer.allocate(0);
			// ask the device to stop sending audio
			CMD_Head stop_head = new CMD_Head(base_did, new SkyNet_CMD(0x0004, reqStop));
			// The 0x0004 stop request is passed to sendCmd rather than sendCommand.
			sendCmd(stop_head);
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_ReadAudio: " + handle + " id:" + Thread.currentThread().getId());
			byte[] audioFrameBuffer = null;

			while (this.m_IsStart) {
				try {
					audioFrameBuffer = audioRecvQueue.poll();
					if (audioFrameBuffer != null) {
						avFrameHead.setData(audioFrameBuffer);
						// In mode 1, the thread holds on to the frame until isCache is true.
						// setPlayMode sets isCache false for modes 1 and 2, so this waits until
						// PlayBackThread.requestStop or a switch to mode 0 or 3 sets it again;
						// requestStop on this thread does not end the wait.
						if (syncMode == 1) {

							while (isCache == false) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						} else {
							if (syncMode == 0) {
								// In mode 0, frames trailing liveRecTimestamp by 500 or more are
								// dropped. For example, with liveRecTimestamp 10,000, a frame
								// stamped 9,400 is 600 behind and is skipped.
								long timeDiff = liveRecTimestamp - avFrameHead.getTimeStamp();
								if (timeDiff >= 500) {
									continue;
								}
							}
						}

						this.mapSampleRate(avFrameHead.getFlag() >> 2);
						// The track is set up at the fixed 8000 sample rate on every frame. The
						// AAC encoder is created only once.
						initAudioTrack(sampleRate, 0, 1, 6);
						if (aacEncoder == null) {
							initAacEncoder();
						}

						// The decode input is the buffer after its 16-byte head, and the output
						// buffer is sized at twice that.
						if ((int) avFrameHead.getDataSize() > 16 && audioTrack != null) {

							ByteBuffer inputBuffer_Enc = ByteBuffer.allocateDirect(audioFrameBuffer.length - 16);
							ByteBuffer outputBuffer_Enc = ByteBuffer.allocateDirect((audioFrameBuffer.length - 16) * 2);

							inputBuffer_Enc.put(audioFrameBuffer, 16, audioFrameBuffer.length - 16);
							((Buffer) inputBuffer_Enc).rewind();

							int decSize = AudioCodec.decode(1280, inputBuffer_Enc, outputBuffer_Enc);
							((Buffer) outputBuffer_Enc).rewind();

							// Muting skips only playback; recording still receives the decoded
							// PCM.
							if (!audioMuted) {
								audioTrack.write(toByteArray(outputBuffer_Enc), 0, decSize);
							}

							if (isRecording) {
								byte[] outData_EncG711 = new byte[decSize];
								byte[] dec = toByteArray(outputBuffer_Enc);
								encodeAudioFrame(dec, avFrameHead.getTimeStamp());
							}

						}

					} else {
						Thread.sleep(50);
					}

				} catch (Exception e) {
					continue;
				}
			}
			LogManager.error("thread", "--- Thread_ReadAudio: " + handle + " id:" + Thread.currentThread().getId());
		}

		/**
		 * Index 0–8 selects from the table and anything else gives 8000; for example, 3 gives
		 * 16000 and 9 gives 8000.
		 */
		private int mapSampleRate(int samplingRateIndex) {
			int[] sampleRatesIdx = { 8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000 };
			if (samplingRateIndex < 9 && samplingRateIndex >= 0)
				return sampleRatesIdx[samplingRateIndex];
			else
				return 8000;
		}
	}

	/**
	 * Full-duplex talk. In the non-G711 mode each received frame is decoded and played, then one
	 * 320-byte microphone frame is echo-cancelled against it and queued for WriteSpeakThread. In
	 * the G711 mode it only captures the microphone and writes pairs of frames itself on channel
	 * 1.
	 */
	class SpeakListenThread extends Thread {
		final int sampleRate = 8000;
		final int frameSize = 320;
		final int chunkSize = frameSize;

		private boolean m_IsStrat = true;

		byte[] pcmBuffer_In;
		byte[] processedBuffer;
		byte[] processedBuffer_outpCm;
		byte[] pcmBuffer_Out1;
		byte[] sendBufferFirst;
		byte[] sendBufferSecond;
		byte[] pcmBuf_temp_play;
		byte[] buffer_lastPcmB;
		/**
		 * Starts at 640 and drops by 320 per read. The first read leaves 320 and fills the first
		 * half; the second leaves 0, fills the second half, sends both halves and resets it to
		 * 640.
		 */
		int pcm_inbuff_free_len = frameSize * 2;
		byte[] frameBuffer = new byte[2 * 1024];
		AVFrameHead avFrameHead = null;

		public SpeakListenThread() {
			setPriority(Thread.MAX_PRIORITY);
			audioRecvQueue.clear();
			avFrameHead = new AVFrameHead();
			// The recorder, echo canceller and, when p2pserver_ is "null", the gain control are
			// set up only if no recorder exists yet. requestStop frees the echo canceller
			// unconditionally and the gain control under the same "null" test.
			if (m_AudioRecord == null) {
				m_AudioRecord = AudioRecordManager.getInstance().getAudioRecord(8000, frameSize);
				if (p2pserver_.equals("null")) {
					AecDecoder.JniAecInit(160, 8000, 2, 1600, 1, 18, 0, 3, 1.0F, 1, 0);
					AecDecoder.JniAgcInit(0, 255, 3, 8000, 28, 1, 0);
				} else {
					AecDecoder.JniAecInit(160, 8000, 2, 1600, 1, 18, 0, 0, 1.0F, 0, 0);
				}
			}

			initAudioTrack(sampleRate, 0, 1, 6);

			LogManager.error("thread", "+++ Thread_Speak_Listen 1 start: ");

			// WriteSpeakThread is shared with SpeakThread, so whichever thread stops first also
			// stops the writer.
			if (writeSpeakThread == null || !writeSpeakThread.isAlive()) {
				writeSpeakThread = new WriteSpeakThread();
				writeSpeakThread.start();
			}

			LogManager.error("thread", "+++ Thread_Speak_Listen 2 start: ");

			// The empty-body commands 3 and 5 are sent from the constructor; requestStop sends 4
			// and 6 through sendCmd.
			ByteBuffer reqStart = ByteBuffer.allocate(0);
			sendCommand(new CMD_Head(base_did, new SkyNet_CMD(3, reqStart)));
			sendCommand(new CMD_Head(base_did, new SkyNet_CMD(5, reqStart)));

			LogManager.error("thread", "+++ Thread_Speak_Listen 3 start: ");
		}

		public void requestStop() {
			m_IsStrat = false;

			ByteBuffer reqStop = ByteBuffer.allocate(0);

			CMD_Head stop_head_init = new CMD_Head(base_did, new SkyNet_CMD(4, reqStop));
			sendCmd(stop_head_init);
			CMD_Head stop_head_start = new CMD_Head(base_did, new SkyNet_CMD(6, reqStop));
			sendCmd(stop_head_start);

			AudioRecordManager.getInstance().uninitAudioRecord();
			m_AudioRecord = null;

			if (writeSpeakThread != null) {
				writeSpeakThread.requestStop();
				writeSpeakThread = null;
			}

			AecDecoder.JniAecFree(0);

			if (p2pserver_.equals("null")) {
				AecDecoder.JniAgcFree(0);
			}

			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack = null;
				base_InitAudio = false;
			}
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_Speak_Listen: " + handle + " id:" + Thread.currentThread().getId());

			// Buffers are sized once from the flag at start, while the loop reads base_isG711
			// again on every pass.
			boolean isG711 = Base_P2P_Api.base_isG711;
			if (isG711 == false) {
				pcmBuffer_In = new byte[frameSize];
				processedBuffer = new byte[frameSize];
				processedBuffer_outpCm = new byte[frameSize];
			} else {
				if (isG711 == true) {
					pcmBuffer_In = new byte[frameSize];
					processedBuffer = new byte[frameSize * 2];
					pcmBuffer_Out1 = new byte[frameSize * 2];
					sendBufferFirst = new byte[chunkSize];
					sendBufferSecond = new byte[chunkSize];
					pcmBuf_temp_play = new byte[chunkSize / 2];
					buffer_lastPcmB = new byte[chunkSize / 2];
				}
			}
			while (m_IsStrat) {
				try {
					if (m_AudioRecord != null) {
						if (Base_P2P_Api.base_isG711 == false) {
							byte[] playDat = audioRecvQueue.poll();
							if (playDat != null) {

								avFrameHead.setData(playDat);
								// && binds tighter than ||. A frame is skipped when it is lagging
								// 500 or more in mode 0, when its body is 16 bytes or less, or
								// when there is no track.
								if (syncMode == 0 && liveRecTimestamp - avFrameHead.getTimeStamp() >= 500
										|| (int) avFrameHead.getDataSize() <= 16 || audioTrack == null) {
									continue;
								}

								int len = playDat.length - 16;
								ByteBuffer inputBuffer_Dec = ByteBuffer.allocateDirect(len);
								ByteBuffer outputBuffer_Dec = ByteBuffer.allocateDirect(len * 2);

								inputBuffer_Dec.put(playDat, 16, len);
								((Buffer) inputBuffer_Dec).rewind();

								int decSize = AudioCodec.decode(1280, inputBuffer_Dec, outputBuffer_Dec);
								((Buffer) outputBuffer_Dec).rewind();

								if (!audioMuted) {
									audioTrack.write(toByteArray(outputBuffer_Dec), 0, decSize);

									// A microphone frame is read only after a decoded frame is
									// played, so capture is paced by incoming audio.
									if (m_AudioRecord != null && m_AudioRecord.read(processedBuffer, 0, frameSize) == frameSize) {
										// the header is sized from the previous echo-cancelled frame
										int length = pcmBuffer_In.length;
										// Codec id 1279 is the id PlayBackAudioThread writes
										// straight to a track without decoding.
										byte[] streamHead = AVStreamIOHead.newHead(length + 16, 2);
										byte[] frameHeadBytes = AVFrameHead.newHead(1279, length, 2, (int) System.currentTimeMillis());

										System.arraycopy(streamHead, 0, frameBuffer, 0, streamHead.length);
										int baseLength = 0 + streamHead.length;

										System.arraycopy(frameHeadBytes, 0, frameBuffer, baseLength, frameHeadBytes.length);
										baseLength += frameHeadBytes.length;

										// The decoded far-end audio is handed to the echo
										// canceller before the near-end frame is processed against
										// it.
										AecDecoder.Jnispeex_aec_playback_for_async(toByteArray(outputBuffer_Dec), decSize, 1.0f);
										pcmBuffer_In = AecDecoder.JniKotiAEC_process(processedBuffer, frameSize);

										if (p2pserver_.equals("null")) {
											processedBuffer_outpCm = AecDecoder.JniKotiAgc_process(pcmBuffer_In);
											System.arraycopy(processedBuffer_outpCm, 0, frameBuffer, baseLength, processedBuffer_outpCm.length);
										} else {
											System.arraycopy(pcmBuffer_In, 0, frameBuffer, baseLength, pcmBuffer_In.length);
										}
										// The packet length advances by the echo canceller's
										// output length even when the gain-controlled copy was the
										// one written.
										baseLength += pcmBuffer_In.length;

										byte[] sendBytes = new byte[baseLength];
										System.arraycopy(frameBuffer, 0, sendBytes, 0, sendBytes.length);
										// Dropped if 10 packets are already waiting.
										speakQueue.offer(sendBytes);
									}
								}

								if (isRecording) {
									byte[] outData_EncG711 = new byte[decSize];
									byte[] dec = toByteArray(outputBuffer_Dec);

									encodeAudioFrame(dec, avFrameHead.getTimeStamp());
								}
							}
						} else {
							if (Base_P2P_Api.base_isG711 == true) {
								// A short read sleeps 50 ms; only full 320-byte frames count.
								int buf_len = m_AudioRecord.read(pcmBuffer_In, 0, frameSize);
								if (buf_len == frameSize) {
									// collect two frames, then send them as two chunks
									pcm_inbuff_free_len -= buf_len;

									// The two frames are gathered in pcmBuffer_Out1, 320 bytes per
									// half.
									if (pcm_inbuff_free_len > 0) {
										System.arraycopy(pcmBuffer_In, 0, pcmBuffer_Out1, 0, pcmBuffer_In.length);
									} else if (pcm_inbuff_free_len == 0) {
										pcm_inbuff_free_len = frameSize * 2;
										System.arraycopy(pcmBuffer_In, 0, pcmBuffer_Out1, frameSize, pcmBuffer_In.length);

										System.arraycopy(pcmBuffer_Out1, 0, sendBufferFirst, 0, chunkSize);
										System.arraycopy(pcmBuffer_Out1, frameSize, sendBufferSecond, 0, chunkSize);

										byte[] streamHead = AVStreamIOHead.newHead(sendBufferFirst.length + 16, 2);
										// chunkSize equals frameSize, so each packet carries
										// exactly one captured frame, tagged with codec id 1280.
										byte[] frameHeadBytes = AVFrameHead.newHead(1280, sendBufferFirst.length,
												2, (int) System.currentTimeMillis());

										System.arraycopy(streamHead, 0, frameBuffer, 0, streamHead.length);
										int baseLength = 0 + streamHead.length;

										System.arraycopy(frameHeadBytes, 0, frameBuffer, baseLength, frameHeadBytes.length);
										baseLength += frameHeadBytes.length;

										System.arraycopy(sendBufferFirst, 0, frameBuffer, baseLength, sendBufferFirst.length);
										baseLength += sendBufferFirst.length;

										// Written directly on channel 1 from this thread, without
										// going through speakQueue and WriteSpeakThread, which
										// write on channel 0.
										SkyNetAPI.write(handle, 1, frameBuffer, baseLength);

										streamHead = AVStreamIOHead.newHead(sendBufferSecond.length + 16, 2);
										frameHeadBytes = AVFrameHead.newHead(1280, sendBufferSecond.length,
												2, (int) System.currentTimeMillis());

										System.arraycopy(streamHead, 0, frameBuffer, 0, streamHead.length);
										baseLength = 0 + streamHead.length;

										System.arraycopy(frameHeadBytes, 0, frameBuffer, baseLength, frameHeadBytes.length);
										baseLength += frameHeadBytes.length;

										System.arraycopy(sendBufferSecond, 0, frameBuffer, baseLength, sendBufferSecond.length);
										baseLength += sendBufferSecond.length;

										SkyNetAPI.write(handle, 1, frameBuffer, baseLength);
									}
								} else {
									Thread.sleep(50);
								}
							}
						}
					} else {
						Thread.sleep(50);
					}

				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_Speak_Listen: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * One-way talk. Full 320-byte microphone frames are run through gain control when p2pserver_
	 * is "null", framed with codec id 1279 and queued for WriteSpeakThread. Frames are built only
	 * while base_isG711 is false.
	 */
	class SpeakThread extends Thread {
		final int sampleRate = 8000;
		final int frameSize = 320;

		private boolean m_IsStrat = true;

		byte[] pcmBuffer;
		byte[] processedBuffer;
		byte[] frameBuffer = new byte[2 * 1024];
		AVFrameHead avFrameHead = null;

		public SpeakThread() {
			setPriority(Thread.MAX_PRIORITY);
			audioRecvQueue.clear();
			avFrameHead = new AVFrameHead();
			if (m_AudioRecord == null) {
				m_AudioRecord = AudioRecordManager.getInstance().getAudioRecord(8000, frameSize);
			}

			initAudioTrack(sampleRate, 0, 1, 6);

			// Gain control is set up and freed only when p2pserver_ is "null".
			if (p2pserver_.equals("null")) {
				AecDecoder.JniAgcInit(0, 255, 3, 8000, 24, 1, 0);
			}

			LogManager.error("thread", "+++ Thread_Speak 1 start: ");

			if (writeSpeakThread == null || !writeSpeakThread.isAlive()) {
				writeSpeakThread = new WriteSpeakThread();
				writeSpeakThread.start();
			}

			LogManager.error("thread", "+++ Thread_Speak 2 start: ");

			// Request 5 starts talking; requestStop sends 6 through sendCmd and releases the
			// shared recorder and writer.
			ByteBuffer reqStart = ByteBuffer.allocate(0);
			CMD_Head start_head = new CMD_Head(base_did, new SkyNet_CMD(5, reqStart));
			sendCommand(start_head);
			LogManager.error("thread", "+++ Thread_Speak 3 start: ");
		}

		public void requestStop() {
			m_IsStrat = false;

			ByteBuffer reqStop = ByteBuffer.allocate(0);
			CMD_Head stop_head_init = new CMD_Head(base_did, new SkyNet_CMD(6, reqStop));
			sendCmd(stop_head_init);

			AudioRecordManager.getInstance().uninitAudioRecord();
			m_AudioRecord = null;

			if (writeSpeakThread != null) {
				writeSpeakThread.requestStop();
				writeSpeakThread = null;
			}

			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack = null;
				base_InitAudio = false;
			}
			if (p2pserver_.equals("null")) {
				AecDecoder.JniAgcFree(0);
			}
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_Speak: " + handle + " id:" + Thread.currentThread().getId());

			if (Base_P2P_Api.base_isG711 == false) {
				pcmBuffer = new byte[frameSize];
				processedBuffer = new byte[frameSize];
			}

			while (m_IsStrat) {
				try {

					if (m_AudioRecord != null) {
						// Only a read that fills the whole 320-byte frame is sent.
						if (Base_P2P_Api.base_isG711 == false && m_AudioRecord.read(pcmBuffer, 0, frameSize) == frameSize) {
							byte[] enc = pcmBuffer;

							byte[] streamHead = AVStreamIOHead.newHead(enc.length + 16, 2);
							byte[] frameHeadBytes = AVFrameHead.newHead(1279, enc.length,
									2, (int) System.currentTimeMillis());

							System.arraycopy(streamHead, 0, frameBuffer, 0, streamHead.length);
							int baseLength = 0 + streamHead.length;

							System.arraycopy(frameHeadBytes, 0, frameBuffer, baseLength, frameHeadBytes.length);
							baseLength += frameHeadBytes.length;

							if (p2pserver_.equals("null")) {
								processedBuffer = AecDecoder.JniKotiAgc_process(enc);

								System.arraycopy(processedBuffer, 0, frameBuffer, baseLength, processedBuffer.length);
								baseLength += processedBuffer.length;
							} else {

								System.arraycopy(enc, 0, frameBuffer, baseLength, enc.length);
								baseLength += enc.length;
							}

							byte[] sendBytes = new byte[baseLength];
							System.arraycopy(frameBuffer, 0, sendBytes, 0, sendBytes.length);
							speakQueue.offer(sendBytes);

						}
					} else {
						Thread.sleep(50);
					}

				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_Speak: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * Writes each packet from speakQueue on channel 0 of the current handle. take blocks, so
	 * requestStop interrupts it to let the loop see the cleared flag.
	 */
	class WriteSpeakThread extends Thread {
		private boolean m_IsStrat = true;

		public WriteSpeakThread() {
			setPriority(Thread.NORM_PRIORITY);
		}

		public void requestStop() {
			m_IsStrat = false;
			interrupt();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Write: " + handle + " id:" + Thread.currentThread().getId());

			while (m_IsStrat) {
				try {
					byte[] buffer = speakQueue.take();
					if (buffer != null) {
						int res = SkyNetAPI.write(handle, 0, buffer, buffer.length);
						if (IpCamManager.m_showLog) {
							LogManager.log("SKYNET_P2P_Api", "Write speak data:" + res);
						}
					} else {
						Thread.sleep(20);
					}

				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_SendCmd: " + handle);
		}
	}

	/**
	 * Supervises the link. On each pass it checks a live link, reconnects and logs in when
	 * disconnected, posts the current state and sleeps for getCheckConnectTime. After requestStop
	 * ends the loop, it sends the offline command, disconnects, stops the sender and reader, and
	 * posts state 0.
	 */
	class ConnectThread extends Thread {
		private boolean m_IsStrat = true;
		private Handler m_Handler = null;
		private int m_ConnectCn = 0;

		public ConnectThread(Handler handler) {
			this.m_Handler = handler;
		}

		/**
		 * disconnectsignal cancels a pending connect only when the link is not yet up; interrupt
		 * cuts the sleep short.
		 */
		public void requestStop() {
			m_IsStrat = false;

			if (connectStatus != 2) {
				SkyNetAPI.disconnectsignal(base_did);
			}

			interrupt();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_Connect: " + handle + " id:" + Thread.currentThread().getId());

			while (this.m_IsStrat) {
				try {
					int state;

					if (connectStatus == 2) {

						state = checkState();

						Log.e("gh:/0/conn", "***************" + ": " + state);

						// A check result of 1 keeps the state. Anything else stops the sender and
						// reader, disconnects and posts state 0. That same pass then falls into
						// the reconnect block below.
						if (state == 1) {
							connectStatus = 2;
						} else {
							connectStatus = 0;
							Log.e("gh:disConnect2", "***************" + ": ");

							if (sendCmdThread != null) {
								sendCmdThread.requestStop();
								sendCmdThread = null;
							}

							if (readDataThread != null) {
								readDataThread.requestStop();
								readDataThread = null;
							}

							LogManager.error("thread", "+++ disconnect K");
							SkyNetAPI.disconnect(handle);
							LogManager.error("thread", "--- disconnect K");

							if (m_Handler != null) {
								P2p_Action_Response response = new P2p_Action_Response(1, base_did,
										connectStatus,0, false, null, null);
								Log.e("gh:/3/conn", "***************");
								Message msg = new Message();
								msg.what = response.action_Type;
								msg.obj = response;
								m_Handler.sendMessage(msg);
							}
						}

						LogManager.debug("SKYNET_P2P_Api", "session check did:" + base_did + " state is " + connectStatus);
					}

					// State 1 is posted before the blocking SkyNetAPI.connect call.
					if (connectStatus == 0) {
						connectStatus = 1;
						if (m_Handler != null) {

							P2p_Action_Response response1 = new P2p_Action_Response(1, base_did,
									connectStatus,0, false, null, null);
							Message msg1 = new Message();
							msg1.what = response1.action_Type;
							msg1.obj = response1;
							m_Handler.sendMessage(msg1);

							Log.e("conn", "***************");
							Log.e("conn", "****** did:" + base_did + " IpCamManager.DEV_CONNECTING  *********");
							Log.e("conn", "***************");

						}

						Log.e("gh:connct start", "***************"+"p2pserver_:"+p2pserver_);
						state = SkyNetAPI.connect(base_did, p2pserver_);
						Log.e("gh:connct end", "*************** state: " + state);
						Log.e("conn", "***************");
						Log.e("conn", "****** did:" + base_did + "connect:" + state);
						Log.e("conn", "***************");

						// A negative result means retry on the next pass. m_ConnectCn counts
						// consecutive failures and is reported in the final state message.
						if (state < 0) {
							connectStatus = 0;
							++m_ConnectCn;
							Log.e("gh:disConnect2.1", "***************" + ": m_ConnectCn: "+m_ConnectCn);

							if (readDataThread != null) {
								readDataThread.requestStop();
								readDataThread = null;
							}
						} else {
							LogManager.debug("SKYNET_P2P_Api", "checkAuth...");

							int checkAuthRet = -1;

							m_ConnectCn = 0;
							Log.e("gh:checkAuth start", "***************");
							// The login runs on the new handle before it is stored in handle.
							checkAuthRet = checkAuth(state);
							Log.e("gh:checkAuth end", "***************" +"checkAuthRet: "+ checkAuthRet+"m_ConnectCn: "+m_ConnectCn);

							// On -4 the new handle is disconnected and never stored, and state 0
							// makes the next pass try again.
							if (checkAuthRet == -4) {
								connectStatus = 0;
								SkyNetAPI.disconnect(state);

								LogManager.debug("SKYNET_P2P_Api", "**** -4 look as DEV_DISCONNECT ****");
							} else {
								// Every other result keeps the handle. 0 gives state 2, -1 gives
								// state 3, and any other value, including -2 from a failed read,
								// also gives state 2.
								handle = state;

								if (checkAuthRet == 0) {
									connectStatus = 2;
									LogManager.debug("SKYNET_P2P_Api", "pass");
								} else {
									if (checkAuthRet == -1) {
										connectStatus = 3;
									} else {
										connectStatus = 2;
									}
									LogManager.debug("SKYNET_P2P_Api", "invalid pwd checkAuthRet: " + checkAuthRet);
								}

								// The sender and reader start in both state 2 and state 3; the
								// reader idles in state 3.
								if (sendCmdThread == null || !sendCmdThread.isAlive()) {
									sendCmdThread = new SendCmdThread();
									Log.e("gh:disConnect3", "***************" + ": " );

									sendCmdThread.start();
								}
								if (readDataThread == null || !readDataThread.isAlive()) {
									readDataThread = new ReadDataThread();
									Log.e("gh:disConnect3.1", "***************" + ": " );
									readDataThread.start();
								}
							}
						}
						LogManager.debug("SKYNET_P2P_Api", "do connect did:" + base_did + " state is " + connectStatus);
					}

					// The state with product type, version and mask is posted on every pass.
					if (m_Handler != null) {
						P2p_Action_Response response = new P2p_Action_Response(1, base_did,
								connectStatus, 0, ProductType, false,  null, null, Version, Mask);

						Log.e("gh:/7/conn", "***************"+"base_connect"+connectStatus);

						Message msg = new Message();
						msg.what = response.action_Type;
						msg.obj = response;
						m_Handler.sendMessage(msg);
					}

					Log.e("gh:/8/conn", "***************"+"getCheckConnectTime"+ipCamManager.getCheckConnectTime());
					Thread.sleep(ipCamManager.getCheckConnectTime());
				} catch (Exception e) {
					// Exceptions, including the interruption from requestStop, are printed, and
					// the loop then tests m_IsStrat again.
					e.printStackTrace();
				}
			}

			// The offline body is 76 bytes: an int 0, then the password from offset 4. It is sent
			// with type 0x0011 on the handle before disconnecting.
			if (connectStatus == 2 || connectStatus == 3) {
				ByteBuffer offLine = ByteBuffer.allocate(76);
				offLine.order(ByteOrder.LITTLE_ENDIAN);
				offLine.putInt(0);
				offLine.put(base_pw.getBytes());

				CMD_Head offline_head = new CMD_Head(base_did, new SkyNet_CMD(0x0011, offLine));
				sendCommandTo(handle, offline_head);

				LogManager.error("thread", "+++ disconnect L");
				SkyNetAPI.disconnect(handle);
				LogManager.error("thread", "--- disconnect L");

				if (sendCmdThread != null) {
					sendCmdThread.requestStop();
					sendCmdThread = null;
				}

				if (readDataThread != null) {
					readDataThread.requestStop();
					readDataThread = null;
				}
			}

			// The final message carries state 0 and the failure count. The handler is then nulled
			// so this thread posts nothing more.
			connectStatus = 0;
			Log.e("gh:disConnect4", "***************" + "m_IsStrat: " + m_IsStrat + "," + "base_did: " + base_did);

			if (m_Handler != null) {
				P2p_Action_Response response = new P2p_Action_Response(1, base_did,
						connectStatus, m_ConnectCn, false,  null, null);
				Log.e("gh:/5/conn", "***************"+"m_ConnectCn: "+m_ConnectCn);
				Message msg = new Message();
				msg.what = response.action_Type;
				msg.obj = response;
				m_Handler.sendMessage(msg);
			}

			m_Handler = null;

			LogManager.error("thread", "--- Thread_Connect: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * session must be assigned before start. The thread calls session.RecordManager every 100 ms
	 * while session.recControlRunning is true; RecControlThread uses the same flag, so stopping
	 * either one stops both loops.
	 */
	class RecordThread extends Thread {
		P2pCameraSession session;

		public void requestStop() {
			session.recControlRunning = false;
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_RecControl: " + session.handle + " id:" + Thread.currentThread().getId());
			while (session.recControlRunning) {
				Log.e("gh://Thread_RecControl", "mp4 w:");
				try {
					session.RecordManager();
					Thread.sleep(100);
				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_ReadPlayBackAudio: " + session.handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * Plays playback audio from audioRecvQueue on a track at 8000. Codec id 1279 is written as-is
	 * from offset 16, codec ids 1280 and 1281 are decoded with AudioCodec using that id, and any
	 * other codec is ignored.
	 */
	class PlayBackAudioThread extends Thread {
		private boolean m_IsStart = true;
		AVFrameHead avFrameHead = null;

		public PlayBackAudioThread() {
			setPriority(Thread.NORM_PRIORITY);
			audioRecvQueue.clear();
			avFrameHead = new AVFrameHead();
		}

		public void requestStop() {
			this.m_IsStart = false;
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_ReadPlayBackAudio: " + handle + " id:" + Thread.currentThread().getId());
			byte[] audioFrameBuffer = null;

			initAudioTrack(8000, 0, 1, 6);

			while (this.m_IsStart) {
				try {
						audioFrameBuffer = audioRecvQueue.poll();
						if ((audioTrack != null) && (audioFrameBuffer != null)) {
							avFrameHead.setData(audioFrameBuffer);

							// The decoded cases use the size from the frame head, while the 1279
							// case writes everything after the 16-byte head.
							int frameDataSize = (int) avFrameHead.getDataSize();
							if (frameDataSize > 16) {
								ByteBuffer inputBuffer_Enc = null;
								ByteBuffer outputBuffer_Enc = null;
								int len = audioFrameBuffer.length - 16;
								LogManager.error("thread", "--- Thread_ReadPlayBackAudio: " + handle +" avFrameHead.getCodecID():"+avFrameHead.getCodecID());
								switch (avFrameHead.getCodecID()) {
									case 1279:
										audioTrack.write(audioFrameBuffer, 16, len);
										break;

									case 1280:
									case 1281:
										inputBuffer_Enc = ByteBuffer.allocateDirect(frameDataSize);
										outputBuffer_Enc = ByteBuffer.allocateDirect(frameDataSize << 1);

										inputBuffer_Enc.put(audioFrameBuffer, 16, frameDataSize);
										((Buffer) inputBuffer_Enc).rewind();

										int decSize = AudioCodec.decode(avFrameHead.getCodecID(), inputBuffer_Enc, outputBuffer_Enc);
										((Buffer) outputBuffer_Enc).rewind();

										// While recording playback, decoded audio is not played.
										if (isRecordingPlayback == false) {
											audioTrack.write(toByteArray(outputBuffer_Enc), 0, decSize);
										} else {
											if ((isRecording) && (m_isStartRec)) {
												((Buffer) outputBuffer_Enc).rewind();
											}
										}
										break;

									default:
										break;
								}
							}
						} else {
							Thread.sleep(80);
						}
				} catch (Exception e) {
					continue;
				}
			}
			LogManager.error("thread", "--- Thread_ReadPlayBackAudio: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * Started by queueAudioBuffer. The constructor empties the queue and sets both flags true, and
	 * run passes each buffer to decodeAudioFrame, sleeping 80 ms when the queue is empty.
	 */
	class RecControlThread extends Thread {
		public RecControlThread() {
			recBufferQueue.clear();
			setPriority(Thread.NORM_PRIORITY);
			recControlRunning = true;
			recControlActive = true;
		}

		public void requestStop() {
			recControlRunning = false;
			recControlActive = false;
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_RecControl: " + handle + " id:" + Thread.currentThread().getId());

			while (recControlRunning) {
				try {
					ByteBuffer buffer = recBufferQueue.poll();
					if (buffer != null) {
						decodeAudioFrame(buffer);
					} else {
						Thread.sleep(80);
					}
				} catch (Exception e) {
					continue;
				}
			}

			LogManager.error("thread", "--- Thread_ReadPlayBackAudio: " + handle + " id:" + Thread.currentThread().getId());
		}
	}

	/**
	 * Polls the device's status without a session. Each outer pass opens a query, checks it once a
	 * second, posts changes as action 100 and always releases the query in finally. A change ends
	 * the pass early so a fresh query starts.
	 */
	class SleepConnectThread extends Thread {
		private boolean m_IsStrat = true;
		private int m_CheckState = 0;
		private int checkCount = 0;
		private Handler m_Handler = null;

		public SleepConnectThread(Handler handler) {
			this.m_Handler = handler;
		}

		public void requestStop() {
			// The next SleepConnectThread starts with a 5000 ms period unless queryStatusTime is
			// set again first.
			queryStatusTime = 5000;
			m_IsStrat = false;
			interrupt();
		}

		@Override
		public void run() {
			LogManager.error("thread", "+++ Thread_SleepConnect: " + handle + " id:" + Thread.currentThread().getId() + ","
					+ "QueryStatusTime: " + queryStatusTime);

			while (this.m_IsStrat) {
				int handle_status = SkyNetAPI.querystatus(base_did, p2pserver_);
				try {
					// Integer division by 1000 gives the number of checks: 5500 gives 5. A value
					// under 1000 gives 0 checks, so each query is opened and released at once.
					int checkCn = (int) queryStatusTime;
					checkCn = checkCn / 1000;
					checkCount = 0;

					while (checkCount < checkCn) {
						Thread.sleep(1 * 1000);
						int check_status_Tcp = SkyNetAPI.checkquerystatus(handle_status);
						// 0 means no result yet. With p2pserver_ "null", a result of 1 or 2 maps
						// to 2 and any other non-zero result to 0. With a server set, the raw
						// result replaces the mapped value.
						if (check_status_Tcp != 0) {
							if (check_status_Tcp == 1 || check_status_Tcp == 2) {
								queryState = 2;
							} else
								queryState = 0;

							if (p2pserver_.equals("null") == false) {
								queryState = check_status_Tcp;
							}

							LogManager.error("thread", "--- Thread_SleepConnect check_connectnew: " + queryState + " m_CheckState:" + m_CheckState
									+ "," + "base_did: " + base_did + "ret: " + check_status_Tcp);

							// Only changes are posted. m_CheckState starts at 0, so a first result
							// of 0 posts nothing.
							if (queryState != m_CheckState) {
								P2p_Action_Response response1 = new P2p_Action_Response(100, base_did, queryState, 0, false,  null,
										null);

								if (m_Handler != null) {

									LogManager.error("thread", "--- Thread_SleepConnect check_connect send: " + queryState + "," + "base_did: " + base_did
											+ "ret: " + check_status_Tcp);
									Message msg1 = new Message();
									msg1.what = response1.action_Type;
									msg1.obj = response1;
									m_Handler.sendMessage(msg1);

								}
								m_CheckState = queryState;
								break;
							}
							m_CheckState = queryState;
						}
						checkCount++;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Releases the query handle even when requestStop interrupts the sleep.
					SkyNetAPI.disquerystatus(handle_status);
				}
			}
			m_Handler = null;

			LogManager.error("thread", "--- Thread_SleepConnect: " + handle + " id:" + Thread.currentThread().getId());
		}
	}
}
