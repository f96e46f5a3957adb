package cn.jpush.proto.core.message;

public class Reply {
	private final int code;

	public Reply(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
