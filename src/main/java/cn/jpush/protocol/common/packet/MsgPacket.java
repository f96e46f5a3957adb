package cn.jpush.protocol.common.packet;

/**
 * Command 3: a message (content: app package, sender tag and JSON body, one per line).
 */
public class MsgPacket extends cn.jpush.proto.core.packet.ProtocolPacket {
	private final int msgType;
	private final long msgId;
	private final String content;

	public MsgPacket(PacketHeader header, int msgType, long msgId, String content) {
		super(header);
		this.msgType = msgType;
		this.msgId = msgId;
		this.content = content;
	}

	public PacketHeader getHead() {
		return getHeader();
	}

	public int getMsgType() {
		return this.msgType;
	}

	public long getMsgId() {
		return this.msgId;
	}

	public String getContent() {
		return this.content;
	}
}
