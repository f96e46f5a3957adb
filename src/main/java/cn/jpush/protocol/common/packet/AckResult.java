package cn.jpush.protocol.common.packet;

/**
 * The server's acknowledgement (in a message) of an earlier request with that message id.
 */
public class AckResult extends IncomingPacket {
	public final int code;
	public final String message;
	public final int extra;

	public AckResult(long msgId, int cmd, int code, String message, int extra) {
		super(new PacketHeader(msgId, cmd));
		this.code = code;
		this.message = message;
		this.extra = extra;
	}

	@Override
	public String toString() {
		return "AckResult rid=" + getHeader().getRid() + " code=" + this.code;
	}
}
