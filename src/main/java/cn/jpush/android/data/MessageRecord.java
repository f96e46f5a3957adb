package cn.jpush.android.data;

/**
 * What tells a received message from another: its id and the app it is for.
 */
public class MessageRecord {
	private final String messageId;
	private final String appPackage;

	public MessageRecord(ParsedMessage message, ParsedMessage target) {
		this.messageId = message.messageId;
		this.appPackage = target.group;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MessageRecord)) {
			return false;
		}
		MessageRecord other = (MessageRecord) o;
		return String.valueOf(this.messageId).equals(String.valueOf(other.messageId))
				&& String.valueOf(this.appPackage).equals(String.valueOf(other.appPackage));
	}

	@Override
	public int hashCode() {
		return String.valueOf(this.messageId).hashCode() * 31 + String.valueOf(this.appPackage).hashCode();
	}
}
