package cn.jpush.android.data;

/**
 * A message kept for the app's message list; it reaches the app like a custom message.
 */
public class MessageItem extends CustomMessage {
}
