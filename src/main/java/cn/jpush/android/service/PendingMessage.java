/*
 * Holds one outgoing packet together with its remaining time budget in milliseconds and its count
 * of send attempts. ConnectionThread2 and MessageHandler charge each send through markAttempt.
 * They test remainingTime against zero to choose between resending and abandoning, and retryCount
 * against 2 to post code 1005.
 */
package cn.jpush.android.service;

import cn.jpush.protocol.common.packet.OutgoingPacket;

final class PendingMessage {
    private static final String[] strings;
    /**
     * Number of sends so far, the first one included. dispatch reads it.
     */
    int retryCount = 0;
    OutgoingPacket message;
    /**
     * Milliseconds of budget left. It can go negative, because dispatch only tests whether it is
     * above zero.
     */
    int remainingTime;

    // Decodes the string table.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length;
            int count = length = chars.length;
            int pos = 0;
            int decodeNow;
            if (count <= 1) {
                decodeNow = 1;
            } else {
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = keyPos % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 108 : 97 : 5 : 92 : 96));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    decodeNow = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Slots fill in order from 0 to 2. The state 1 branch stores slot 2 and
                    // publishes the array.
                    if (state != 0) {
                        if (state == 1) {
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        state = 1;
                        slot = 2;
                    }
                    break;
                }
                decodeNow = 1;
            }
        }
    }

    public PendingMessage(OutgoingPacket msg, int time) {
        this.message = msg;
        this.remainingTime = time;
    }

    /**
     * Charges a fixed 10000 ms per attempt, whatever time has really passed. A budget of 25000
     * becomes 15000, then 5000, then -5000 over three sends.
     */
    public final void markAttempt() {
        this.remainingTime -= 10000;
        this.retryCount += 1;
    }

    @Override
    public final String toString() {
        // Log text made of the remaining budget, the attempt count and the packet's own text.
        return strings[1] + this.remainingTime + strings[2] + this.retryCount + strings[0] + this.message.toString();
    }
}
