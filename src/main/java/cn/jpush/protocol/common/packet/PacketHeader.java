package cn.jpush.protocol.common.packet;

/**
 * Command and rid of a packet. The rid is the message id that matches an answer to its request;
 * it is kept as one Long so that handler messages carrying it can be removed by it.
 */
public class PacketHeader {
	private final Long messageId;
	private final int cmd;

	public PacketHeader(long rid, int cmd) {
		this.messageId = Long.valueOf(rid);
		this.cmd = cmd;
	}

	public Long getMessageId() {
		return this.messageId;
	}

	public long getRid() {
		return this.messageId.longValue();
	}

	public int getCmd() {
		return this.cmd;
	}
}
