/*
 * Dispatches PushService messages by their what code on the handler's thread. It holds the service
 * through a weak reference, so queued messages do not keep it reachable. Every message is dropped
 * when the service is gone or its worker is missing or not alive. The 73xx messages from
 * ConnectionThread carry the connection id in their bundle under entry 0 of the strings table.
 * 1006 and 1007 put off reconnect and connect by rescheduling 1011 and 1010.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.helpers.CacheUploader;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.util.Logger2;
import cn.jpush.proto.core.packet.RequestPacket;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {

	private final WeakReference<PushService> serviceRef;

	public ServiceHandler(PushService service) {
		this.serviceRef = new WeakReference<PushService>(service);
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		new StringBuilder(strings[1]).append(paramMessage.toString());
		Logger2.verbose();

		PushService service = this.serviceRef.get();
		// Nothing is queued for later; a message that reaches a dead or missing worker is lost.
		if ((service == null) || (service.worker == null)) {
			Logger2.warn();
			return;
		}
		
		if(!service.worker.isAlive()){
			Logger2.warn();
			return;
		}

		Context context = service.getApplicationContext();

		Bundle data = null;
		switch (paramMessage.what) {
		case 1022:
			service.handleCheck();
			break;
		case 1003:
			service.stopSelf();
			break;
		case 1001:
			Logger2.debug();

			service.stopSelf();

			ConnectingHelper.sendConnectionChanged(context, ServiceState.disconnected);
			break;
		case 1009:
			// Uses the id that is current now, whereas 7302 uses the id bundled when the packet
			// was received.
			service.worker.sendDelayed(ConnectionThread.connectionId.get(),
					paramMessage.obj);

			break;
		case 7501:
			// 7501 and 7502 are handled the same way, with the same second argument 0.
			service.worker.enqueue((RequestPacket)paramMessage.obj, 0);

			break;
		case 7502:
			service.worker.enqueue((RequestPacket)paramMessage.obj, 0);

			break;
		case 7307:
			ConnectionThread.closing.set(false);
			break;
		case 7302:
			data = paramMessage.getData();
			service.worker.sendDelayed(data.getLong(strings[0]), paramMessage.obj);

			break;
		case 1010:
			service.connect(service.connectState);
			break;
		case 1002:
			CacheUploader.runTask(context, true, PushService.uploadFlag, PushService.uploadDelay,
					PushService.uploadCount);

			break;
		case 7304:
			data = paramMessage.getData();
			// Gets the id of the connection that just passed login in ConnectionThread.
			service.onLoggedIn(data.getLong(strings[0]));

			break;
		case 7306:
			data = paramMessage.getData();
			// The bundled id and arg2 go straight to the service.
			service.onLoginRejected(data.getLong(strings[0]), paramMessage.arg2);
			break;
		case 7303:
			data = paramMessage.getData();
			service.onReconnectRequested(data.getLong(strings[0]));
			break;
		case 7301:
			data = paramMessage.getData();
			service.onConnectionClosed(data.getLong(strings[0]));
			break;
		case 1006:
		{
			// Pending 1011 and 1010 are removed first, so 1006 messages arriving at 0, 1 and 2
			// seconds collapse into one reconnect at 5 seconds.
			removeMessages(1011);
			removeMessages(1010);
			sendEmptyMessageDelayed(1011, 3000L);
			break;
		}
		case 1007:
		{
			// Nothing is removed first, so two 1007 messages give two connect calls 200 ms after
			// each.
			sendEmptyMessageDelayed(1010, 200L);
			break;
		}
		case 1011:
			service.reconnect();
			break;
		case 1005:
			service.toggleConnection(false);
			break;
		case 1004:
			service.toggleConnection(true);
			break;
		default:
			new StringBuilder(strings[2]).append(paramMessage.what);
			Logger2.verbose();
			break;
		}

	}

	/**
	 * Three entries: the bundle key for the connection id, and two log prefixes.
	 */
	private static final String[] strings;

	static {
		// Stage -1 fills slot 0, stage 0 fills slot 1, and stage 1 fills slot 2 and publishes the
		// array.
		String[] values = new String[3];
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
						chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 105 : 49 : 51 : 102 : 92));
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
					if (stage != 0) {
						if (stage == 1) {
							values[slot] = decoded;
							strings = values;
							break decode;
						}
						values[slot] = decoded;
						text = "";
						stage = 0;
						slot = 1;
					} else {
						values[slot] = decoded;
						text = "";
						stage = 1;
						slot = 2;
					}
					break;
				}
				scrambled = 1;
			}
		}
	}

}
