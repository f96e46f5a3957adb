package cn.jpush.protocol.common.packet;

/**
 * The server's acknowledgement (in a message) of an earlier request with that message id.
 */
public class AckResult extends IncomingPacket {

	public AckResult(long msgId, int cmd, int code, String message, int extra) {
		super(new PacketHeader(msgId, cmd));
	}
}
