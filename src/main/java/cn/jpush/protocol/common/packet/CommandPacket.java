/*
 * Builds an outgoing type-100 request whose only payload is a command id, kept in an immutable
 * nested Body; the rid comes from OutgoingPacket's shared counter.
 */
package cn.jpush.protocol.common.packet;

import cn.jpush.proto.core.packet.RequestPacket;

/**
 * Type 100: a command, by its id.
 */
public class CommandPacket extends RequestPacket {
	public static class Body {
		private final int commandId;

		public Body(int commandId) {
			this.commandId = commandId;
		}

		public int getCommandId() {
			return this.commandId;
		}
	}

	private final Body body;

	public CommandPacket(int commandId) {
		super(100);
		this.body = new Body(commandId);
	}

	public Body getBody() {
		return this.body;
	}
}
