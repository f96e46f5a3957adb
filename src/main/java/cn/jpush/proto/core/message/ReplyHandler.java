package cn.jpush.proto.core.message;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.util.Logger2;
import cn.jpush.proto.core.packet.ProtocolPacket;
import cn.jpush.proto.core.packet.ReplyPacket;

/**
 * The answer to a command: ConnectionThread has already matched it with its request; here it is
 * logged with its code.
 */
public final class ReplyHandler {
	private static final String TAG = "ReplyHandler";

	public static void handle(Context context, Handler handler, ProtocolPacket packet, byte[] raw) {
		Reply reply = ((ReplyPacket) packet).getReply();
		Logger2.debug(TAG, packet.toString() + " code=" + (reply == null ? "none" : reply.getCode()) + " (" + raw.length + " bytes)");
	}
}
