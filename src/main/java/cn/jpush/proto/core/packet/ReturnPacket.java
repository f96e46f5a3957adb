package cn.jpush.proto.core.packet;

import cn.jpush.protocol.common.packet.PacketHeader;

/**
 * Command 19: the server tells the client what to do (2: connect again).
 */
public class ReturnPacket extends ProtocolPacket {
	private final int code;

	public ReturnPacket(PacketHeader header, int code) {
		super(header);
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
