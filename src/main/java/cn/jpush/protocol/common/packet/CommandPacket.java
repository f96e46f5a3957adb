package cn.jpush.protocol.common.packet;

import cn.jpush.proto.core.packet.RequestPacket;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 100: a command (id and data).
 */
public class CommandPacket extends RequestPacket {
	public static class Body {
		private final int commandId;
		private final byte[] data;

		public Body(int commandId, byte[] data) {
			this.commandId = commandId;
			this.data = data;
		}

		public int getCommandId() {
			return this.commandId;
		}
	}

	private final Body body;

	public CommandPacket(int commandId, byte[] data) {
		super(100);
		this.body = new Body(commandId, data);
	}

	public Body getBody() {
		return this.body;
	}

	@Override
	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeInt(this.body.commandId);
		out.writeInt(this.body.data.length);
		out.write(this.body.data);
	}
}
