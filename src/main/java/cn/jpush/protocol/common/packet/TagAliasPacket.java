package cn.jpush.protocol.common.packet;

import cn.jpush.proto.core.packet.RequestPacket;

/**
 * Type 10: sets the device's tags and alias (payload as the app gives it).
 */
public class TagAliasPacket extends RequestPacket {
	private final String payload;

	public TagAliasPacket(String payload) {
		super(10);
		this.payload = payload;
	}

	public String getPayload() {
		return this.payload;
	}
}
