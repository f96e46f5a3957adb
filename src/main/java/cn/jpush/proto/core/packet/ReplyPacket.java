/*
 * Pairs a packet header with a Reply; both are set once in the constructor, and getReply returns
 * that same reference.
 */
package cn.jpush.proto.core.packet;

import cn.jpush.proto.core.message.Reply;
import cn.jpush.protocol.common.packet.PacketHeader;

/**
 * Command 100: the answer to a command.
 */
public class ReplyPacket extends ProtocolPacket {
	private final Reply reply;

	public ReplyPacket(PacketHeader header, Reply reply) {
		super(header);
		this.reply = reply;
	}

	public Reply getReply() {
		return this.reply;
	}
}
