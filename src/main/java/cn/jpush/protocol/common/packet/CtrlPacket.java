package cn.jpush.protocol.common.packet;

/**
 * Command 25: a control command from the server (JSON content).
 */
public class CtrlPacket extends cn.jpush.proto.core.packet.ProtocolPacket {
	private final long msgId;
	private final String content;

	public CtrlPacket(PacketHeader header, long msgId, String content) {
		super(header);
		this.msgId = msgId;
		this.content = content;
	}

	public long getMsgId() {
		return this.msgId;
	}

	public String getContent() {
		return this.content;
	}
}
