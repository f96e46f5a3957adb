package cn.jpush.proto.core.packet;

import cn.jpush.protocol.common.packet.PacketHeader;

/**
 * A packet as PacketParser reads it off the connection.
 */
public class ProtocolPacket extends cn.jpush.protocol.common.packet.ProtocolPacket {

	public ProtocolPacket(PacketHeader header) {
		super(header);
	}
}
