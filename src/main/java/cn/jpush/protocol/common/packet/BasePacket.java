/*
 * Holds the header that every incoming and outgoing packet carries, fixed at construction.
 */
package cn.jpush.protocol.common.packet;

public abstract class BasePacket {
	private final PacketHeader header;

	protected BasePacket(PacketHeader header) {
		this.header = header;
	}

	public PacketHeader getHeader() {
		return this.header;
	}
}
