/*
 * Base for requests to the server: each instance takes the next value of a process-wide counter as
 * its rid. toBytes writes a fixed 24-byte big-endian record: int type, long rid, int heartbeat
 * interval and long time tick, the last two being 0 unless set.
 */
package cn.jpush.protocol.common.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A request to the server: type (2 heartbeat, 10 tag/alias, 100 command) and a new rid. As bytes:
 * type, rid, heartbeat interval and time tick.
 */
public abstract class OutgoingPacket extends BasePacket {
	/**
	 * Starts at the current time in milliseconds; getAndIncrement gives each packet a distinct
	 * value, even across threads.
	 */
	private static final AtomicLong nextRid = new AtomicLong(System.currentTimeMillis());
	private final int type;
	private int heartbeatInterval;
	private long timeTick;

	protected OutgoingPacket(int type) {
		super(new PacketHeader(nextRid.getAndIncrement(), type));
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setHeartbeatInterval(int heartbeatInterval) {
		this.heartbeatInterval = heartbeatInterval;
	}

	public void setTimeTick(long timeTick) {
		this.timeTick = timeTick;
	}

	public byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(this.type);
			out.writeLong(getHeader().getRid());
			out.writeInt(this.heartbeatInterval);
			out.writeLong(this.timeTick);
		} catch (IOException e) {
			// ByteArrayOutputStream never fails, so this only satisfies DataOutputStream's checked
			// signature.
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " type=" + this.type + " rid=" + getHeader().getRid();
	}
}
