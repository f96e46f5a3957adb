package cn.jpush.proto.core.packet;

import cn.jpush.protocol.common.packet.OutgoingPacket;

/**
 * A request the service sends; type 2 alone is the heartbeat.
 */
public class RequestPacket extends OutgoingPacket {

	public RequestPacket(int type) {
		super(type);
	}
}
