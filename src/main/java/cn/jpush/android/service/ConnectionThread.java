/*
 * Runs one push connection on its own thread: it opens a native connection, fetches server info,
 * connects, registers if needed, logs in, and then receives packets until it is stopped or the
 * receive fails. Progress and received packets go to the Handler as coded messages, with the
 * connection id attached. The codes are 7301 closed, 7302 packet, 7303 the return-code-2 case,
 * 7304 logged in and 7306 login refused. The id and the closing flag are static, so other classes
 * such as ServiceHandler share them. stop() may be called from another thread, and run() checks
 * its flag between steps.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.DeviceInfoHelper;
import cn.jpush.android.helpers.MessageHelper2;
import cn.jpush.android.util.Logger2;
import cn.jpush.proto.core.message.Reply;
import cn.jpush.proto.core.message.ReplyHandler;
import cn.jpush.proto.core.packet.PacketParser;
import cn.jpush.proto.core.packet.ProtocolPacket;
import cn.jpush.proto.core.packet.ReplyPacket;
import cn.jpush.proto.core.packet.ReturnPacket;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionThread implements Runnable {
	/**
	 * Log tags and messages filled once by the static block; entry 1 is the tag for every tagged
	 * log call here.
	 */
	private static final String[] strings;
	/**
	 * Volatile because stop() writes it from a different thread than the one running run().
	 */
	private volatile boolean stopped = false;
	/**
	 * Shared id of the current native connection; 0 means none is open, and ServiceHandler reads
	 * it when it sends packets.
	 */
	public static AtomicLong connectionId = new AtomicLong(0L);
	/**
	 * True while PushProtocol.Close runs; ServiceHandler also clears it when it gets message 7307.
	 */
	public static AtomicBoolean closing = new AtomicBoolean(false);
	private Context context;
	private Handler handler;
	/**
	 * Passed to ConnectingHelper.register when the device is not yet registered.
	 */
	private boolean registerFlag;

	static {
		// Twenty entries: stage -1 fills slot 0, each later stage fills the next slot, and stage
		// 18 fills slot 19 and publishes the array.
		String[] values = new String[20];
		String text = "";
		int stage = -1;
		int slot = 0;
		decode: while (true) {
			char[] chars = text.toCharArray();
			int length;
			int count = length = chars.length;
			int pos = 0;
			int scrambled;
			if (count <= 1) {
				scrambled = 1;
			} else {
				scrambled = 0;
			}
			while (true) {
				if (scrambled != 0) {
					int index = pos;
					while (true) {
						char c = chars[pos];
						int keyIndex = index % 5;
						chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 71 : 64 : 96 : 87 : 26));
						index++;
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = index;
					scrambled = 0;
					continue;
				}
				if (length <= pos) {
					String decoded = new String(chars).intern();
					switch (stage) {
					case 0:
						values[slot] = decoded;
						text = "";
						stage = 1;
						slot = 2;
						continue decode;
					case 1:
						values[slot] = decoded;
						text = "";
						stage = 2;
						slot = 3;
						continue decode;
					case 2:
						values[slot] = decoded;
						text = "";
						stage = 3;
						slot = 4;
						continue decode;
					case 3:
						values[slot] = decoded;
						text = "";
						stage = 4;
						slot = 5;
						continue decode;
					case 4:
						values[slot] = decoded;
						text = "";
						stage = 5;
						slot = 6;
						continue decode;
					case 5:
						values[slot] = decoded;
						text = "";
						stage = 6;
						slot = 7;
						continue decode;
					case 6:
						values[slot] = decoded;
						text = "";
						stage = 7;
						slot = 8;
						continue decode;
					case 7:
						values[slot] = decoded;
						text = "";
						stage = 8;
						slot = 9;
						continue decode;
					case 8:
						values[slot] = decoded;
						text = "";
						stage = 9;
						slot = 10;
						continue decode;
					case 9:
						values[slot] = decoded;
						text = "";
						stage = 10;
						slot = 11;
						continue decode;
					case 10:
						values[slot] = decoded;
						text = "";
						stage = 11;
						slot = 12;
						continue decode;
					case 11:
						values[slot] = decoded;
						text = "";
						stage = 12;
						slot = 13;
						continue decode;
					case 12:
						values[slot] = decoded;
						text = "";
						stage = 13;
						slot = 14;
						continue decode;
					case 13:
						values[slot] = decoded;
						text = "";
						stage = 14;
						slot = 15;
						continue decode;
					case 14:
						values[slot] = decoded;
						text = "";
						stage = 15;
						slot = 16;
						continue decode;
					case 15:
						values[slot] = decoded;
						text = "";
						stage = 16;
						slot = 17;
						continue decode;
					case 16:
						values[slot] = decoded;
						text = "";
						stage = 17;
						slot = 18;
						continue decode;
					case 17:
						values[slot] = decoded;
						slot = 19;
						text = "";
						stage = 18;
						continue decode;
					case 18:
						values[slot] = decoded;
						strings = values;
						break decode;
					default:
						values[slot] = decoded;
						text = "";
						stage = 0;
						slot = 1;
						continue decode;
					}
				}
				scrambled = 1;
			}
		}
	}

	public ConnectionThread(Context context, Handler handler, boolean reg) {
		this.context = context;
		this.handler = handler;
		this.registerFlag = reg;
	}

	/**
	 * Only acts on a non-zero id. The value that Close returns replaces the shared id, so the 7301
	 * message carries that returned id and not the old one.
	 */
	private void closeConnection() {
		Logger2.debug(strings[1], new StringBuilder(strings[0]).append(connectionId.get()).toString());

		if (0L != connectionId.get()) {
			try {
				closing.set(true);
				connectionId.set(PushProtocol.Close(connectionId.get()));
				Logger2.debug(strings[1], new StringBuilder(strings[2])
						.append(connectionId.get()).toString());

				closing.set(false);
			} catch (Exception e) {
				Logger2.exception();
			}

			// Sits after the try, so the handler hears of the close even when Close threw; in that
			// case the id is unchanged.
			ConnectingHelper.sendConnectionToHandler(Message.obtain(this.handler, 7301), connectionId.get());
		} else
			Logger2.debug();
	}

	public final void stop() {
		Logger2.debug(strings[1], new StringBuilder(strings[19]).append(connectionId.get()).toString());
		// The flag is set before Stop, so when RecvPush returns the loop sees it and leaves
		// without treating the result as an error.
		this.stopped = true;
		PushProtocol.Stop(connectionId.get());
	}

	public final boolean isStopped() {
		return this.stopped;
	}

	public final void run() {
		Logger2.info(strings[1], new StringBuilder(strings[7]).append(Thread.currentThread().getId()).toString());

		// Every later protocol call reads the id again from connectionId, because closeConnection
		// or another thread may replace it.
		connectionId.set(PushProtocol.InitConn());
		new StringBuilder(strings[16]).append(connectionId.get());
		Logger2.debug();

		// May be null; openConnection is then called with a null info object.
		SisInfo localSisInfo = ConnectingHelper.sendSis(this.context);
		if (localSisInfo != null) {
			localSisInfo.configure();
		}
		// Stop is checked here and then only at the top of the receive loop, so a stop during
		// open, register or login is seen only after those steps finish.
		if (this.stopped) {
			Logger2.warn();
			closeConnection();
			return;
		}

		if (!ConnectingHelper.openConnection(this, this.context, connectionId.get(),
				localSisInfo)){
			closeConnection();
			return;
		}
		// Registration runs only when not yet registered. If it fails with code 86400, message
		// 1001 is posted 100 ms later, and ServiceHandler answers it by stopping the service.
		if ((!PushConfig.isRegistered()) &&
				(!ConnectingHelper.register(this.context, connectionId.get(), this.registerFlag))) {
			int code = PushConfig.getRegisterErrorCode();
			Logger2.verbose();
			if (86400 == code) {
				this.handler.sendEmptyMessageDelayed(1001, 100L);
			}

			closeConnection();
			return;
		}

		// Negative means failure and closes. Positive means the server refused, which is reported
		// as 7306 before closing. Zero continues to the receive loop.
		int loginCode = ConnectingHelper.login(this.context, connectionId.get());
		if (loginCode < 0) {
			closeConnection();
			return;
		}
		if (loginCode > 0) {
			// Captured before closeConnection, because that call replaces the shared id, so 7306
			// carries the id that was refused.
			long tmpConnId = connectionId.get();
			new StringBuilder(strings[17]).append(loginCode);
			Logger2.verbose();

			ConnectingHelper.sendConnectionToHandler(
					Message.obtain(this.handler, 7306), tmpConnId);

			closeConnection();
			return;
		}

		// A zero id here ends the thread with only a warning and no closeConnection.
		if (0L != connectionId.get()) {
			long conId = connectionId.get();
			Logger2.verbose(strings[1], new StringBuilder(strings[13]).append(conId).toString());
			ConnectingHelper.sendConnectionToHandler(
					Message.obtain(this.handler, 7304), conId);

			// One 8192-byte buffer is reused for every read. Each packet is copied into an array
			// of exactly recvBytes, so a read of 120 bytes gives the parser a 120-byte array.
			byte[] pushBuf = new byte[8192];
			int recvBytes = 0;
			while (true) {
				if (this.stopped) {
					break;
				}
				Logger2.debug(strings[1], strings[11]);

				// Returns the byte count. -994 is logged and the loop reads again; any other value
				// of zero or less leaves the loop and closes the connection.
				recvBytes = PushProtocol.RecvPush(connectionId.get(), pushBuf, 86400);
				Logger2.debug(strings[1], new StringBuilder(strings[8]).append(recvBytes)
						.append(strings[12]).append(connectionId.get()).append(strings[4])
						.append(DeviceConstants.flag).toString());

				// The id went to zero while blocked in RecvPush, so the thread returns without
				// calling closeConnection again.
				if (0L == connectionId.get()) {
					Logger2.warn(strings[1], strings[10]);
					return;
				}
				if (recvBytes <= 0){
					if (recvBytes != -994) {
						Logger2.debug(strings[1], new StringBuilder(strings[5]).append(recvBytes).toString());
						break;
					}

					Logger2.debug();
				} else {
					byte[] dataBuf = new byte[recvBytes];
					System.arraycopy(pushBuf, 0, dataBuf, 0, recvBytes);

					ProtocolPacket pb = PacketParser.parse(dataBuf);
					// An unparsable packet is dropped; nothing is forwarded or dispatched.
					if (null == pb) {
						Logger2.error();
					}
					else {
						Logger2.debug(strings[1], new StringBuilder(strings[3]).append(pb.getCommand()).toString());

						Logger2.verbose(strings[1], pb.toString());

						// When true, the packet is not forwarded as 7302. Command 3 is never
						// forwarded. Command 100 is kept back when its reply code is special, and
						// command 19 when its code is 10 or 2.
						boolean messagePassed = false;
						if (pb.getCommand() == 3) {
							messagePassed = true;
						}

						switch (pb.getCommand()) {
						default:
							break;
						case 100:
							Reply ack = ((ReplyPacket)pb).getReply();
							if (ack == null) {
								Logger2.error();
							} else {
								// A null reply leaves the flag false, so the packet is still
								// forwarded.
								messagePassed = DeviceInfoHelper.isSpecialErrorCode(ack.getCode());
							}
							break;
						case 19:
							ReturnPacket ack1 = (ReturnPacket)pb;
							if(ack1.getCode() == 10 || ack1.getCode() == 2){
								messagePassed = true;
							}
						}

						if(!messagePassed){
							// ServiceHandler takes the packet from obj and the id from the message
							// bundle and passes both to the worker's sendDelayed.
							ConnectingHelper.sendConnectionToHandler(
									Message.obtain(this.handler, 7302,	pb), connectionId.get());
						}

						// A packet with a non-zero errorCode is only logged; it was still
						// forwarded above if it was not kept back.
						if (0 != pb.errorCode) {
							Logger2.warn(strings[1], new StringBuilder(strings[6]).append(
									pb.errorCode).append(strings[18]).append(pb.errorMessage)
									.toString());
						} else {
							switch (pb.getCommand()) {
							case 3:
								MessageHelper2.dispatchMessage(this.context, this.handler, connectionId.get(), pb);
								break;
							case 25:
								MessageHelper2.handleCtrlResponse(this.context, this.handler, connectionId.get(), pb);
								break;
							case 100:
								ReplyHandler.handle(this.context, this.handler, pb, dataBuf);
								break;
							case 10:
								Logger2.warn();
								break;
							case 19:
								// Code 10 is only logged. Code 2 posts 7303, which ServiceHandler
								// routes to onReconnectRequested. Any other code is logged as a
								// warning.
								long tmpConnId = connectionId.get();
								int code = ((ReturnPacket)pb).getCode();
								if (10 == code) {
									Logger2.debug();
								} else if (2 == code) {
									Logger2.debug();
									ConnectingHelper.sendConnectionToHandler(
											Message.obtain(this.handler,
											7303), tmpConnId);
								} else {
									new StringBuilder(strings[15]).append(code);
									Logger2.warn();
								}
								break;
							// These listed commands fall through to default and, like any unknown
							// command, are only logged.
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 20:
							case 21:
							case 22:
							case 23:
							case 24:
							default:
								new StringBuilder(strings[9]).append(pb.getCommand());
								Logger2.warn();
							}
						}
					}
				}
			}
			// Reached after stop or after a fatal receive result; both paths then close the
			// connection.
			if (this.stopped) {
				Logger2.debug(strings[1], new StringBuilder(strings[14]).append(
						connectionId.get()).toString());
			}
			closeConnection();
		} else {
			Logger2.warn();
		}
	}
}
