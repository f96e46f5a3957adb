package cn.jpush.protocol.common.packet;

/**
 * A packet from the server; its rid answers the request of the same rid.
 */
public abstract class IncomingPacket extends BasePacket {

	protected IncomingPacket(PacketHeader header) {
		super(header);
	}
}
