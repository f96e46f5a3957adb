package cn.jpush.proto.core.packet;

import cn.jpush.proto.core.message.Reply;
import cn.jpush.protocol.common.packet.CtrlPacket;
import cn.jpush.protocol.common.packet.MsgPacket;
import cn.jpush.protocol.common.packet.PacketHeader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads one packet: command, rid, error code (and message when not 0), then the command's body:
 * 3 message type, id and content; 25 id and content; 100 and 19 a code.
 */
public final class PacketParser {

	// null when the bytes are no whole packet
	public static ProtocolPacket parse(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			int command = in.readInt();
			PacketHeader header = new PacketHeader(in.readLong(), command);
			int errorCode = in.readInt();
			String errorMessage = errorCode != 0 ? in.readUTF() : null;
			ProtocolPacket packet;
			switch (command) {
			case 3:
				packet = new MsgPacket(header, in.readByte(), in.readLong(), in.readUTF());
				break;
			case 25:
				packet = new CtrlPacket(header, in.readLong(), in.readUTF());
				break;
			case 100:
				packet = new ReplyPacket(header, new Reply(in.readInt()));
				break;
			case 19:
				packet = new ReturnPacket(header, in.readInt());
				break;
			default:
				packet = new ProtocolPacket(header);
			}
			packet.errorCode = errorCode;
			packet.errorMessage = errorMessage;
			return packet;
		} catch (IOException e) {
			return null;
		}
	}
}
