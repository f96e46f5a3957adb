/*
 * An incoming packet that reads its command from the header and carries a public error code and
 * message.
 */
package cn.jpush.protocol.common.packet;

public class ProtocolPacket extends IncomingPacket {
	public int errorCode;
	public String errorMessage;

	public ProtocolPacket(PacketHeader header) {
		super(header);
	}

	public int getCommand() {
		return getHeader().getCmd();
	}

	@Override
	public String toString() {
		// The error part appears only when errorCode is nonzero, e.g. " error=5 busy".
		return getClass().getSimpleName() + " cmd=" + getCommand() + " rid=" + getHeader().getRid()
				+ (this.errorCode != 0 ? " error=" + this.errorCode + " " + this.errorMessage : "");
	}
}
