/*
 * Runs a dedicated looper thread that sends outgoing push-protocol packets and tracks each one
 * until a matching reply arrives or its time budget runs out. Callers post work through enqueue,
 * sendDelayed and activate. MessageHandler executes that work on this thread and calls back into
 * sendPacket, dispatch, enqueueDirect and removePending. A packet stays in pendingMessages from
 * enqueue until it is answered or abandoned. It sits in sendQueue while no connection is up, and
 * in waitingQueue between a send and its reply. activate flushes the queued packets once connected
 * is set, and disconnect moves unanswered packets back to the front of the send queue.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.PushConstants;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.DeviceInfoHelper;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PushUtil;
import cn.jpush.protocol.common.packet.BasePacket;
import cn.jpush.protocol.common.packet.CommandPacket;
import cn.jpush.protocol.common.packet.OutgoingPacket;
import cn.jpush.protocol.common.packet.TagAliasPacket;

import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public final class ConnectionThread2 extends HandlerThread {
    /**
     * Filled once by the static initializer. MessageHandler also reads several entries from it for
     * its log lines, so entries and indexes are shared by both classes.
     */
    static final String[] strings;
    /**
     * Handler on this thread's looper, created in the constructor. Every work code from 7401 to
     * 7405 is posted here, so handler-side queue changes run in order on this thread.
     */
    Handler	workHandler;
    /**
     * Receives code 1005 from dispatch once a packet has been sent at least twice and times out
     * again.
     */
    Handler replyHandler;
    /**
     * Holds each tracked outgoing packet, keyed by message id, from enqueue until its reply, its
     * expiry (7403) or its abandonment. Commands whose id is a special error code are never
     * entered.
     */
    Map<Long, PendingMessage> pendingMessages = new ConcurrentHashMap();
    /**
     * Packets waiting for a connection. activate drains it from the front. disconnect and offline
     * retries push to the front, so older packets go out first.
     */
    Deque<PendingMessage> sendQueue = new LinkedBlockingDeque();

    /**
     * Packets that were sent and still await a reply, with at most one entry per message id
     * because enqueueWaiting skips duplicates. Each entry has a 7404 reply timeout armed while it
     * is here.
     */
    private Deque<PendingMessage> waitingQueue = new LinkedBlockingDeque();
    private Context context;
    /**
     * Gates immediate sending in the 7401 case and in dispatch. It is set by activate and cleared
     * by disconnect.
     */
    boolean connected = false;
    /**
     * Copied from PushConfig on activate and written into each outgoing packet at send time. It is
     * zero while disconnected.
     */
    private int heartbeatInterval = 0;

    // Decodes the string table.
    static {
        String[] decoded = new String[32];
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
                        // Each character is XORed with one of five key values, chosen by its
                        // position modulo 5.
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 74 : 124 : 76 : 67 : 51));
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
                    // Each pass of the outer loop fills one slot in order. The default branch
                    // (state -1) fills slot 0, and state 30 fills slot 31, publishes the array to
                    // strings and ends the loop.
                    switch (state) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            continue outer;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            continue outer;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            continue outer;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            continue outer;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            continue outer;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            continue outer;
                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            continue outer;
                        case 8:
                            decoded[slot] = value;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            continue outer;
                        case 9:
                            decoded[slot] = value;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            continue outer;
                        case 10:
                            decoded[slot] = value;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            continue outer;
                        case 11:
                            decoded[slot] = value;
                            encoded = "";
                            state = 12;
                            slot = 13;
                            continue outer;
                        case 12:
                            decoded[slot] = value;
                            encoded = "";
                            state = 13;
                            slot = 14;
                            continue outer;
                        case 13:
                            decoded[slot] = value;
                            encoded = "";
                            state = 14;
                            slot = 15;
                            continue outer;
                        case 14:
                            decoded[slot] = value;
                            encoded = "";
                            state = 15;
                            slot = 16;
                            continue outer;
                        case 15:
                            decoded[slot] = value;
                            encoded = "";
                            state = 16;
                            slot = 17;
                            continue outer;
                        case 16:
                            decoded[slot] = value;
                            encoded = "";
                            state = 17;
                            slot = 18;
                            continue outer;
                        case 17:
                            decoded[slot] = value;
                            encoded = "";
                            state = 18;
                            slot = 19;
                            continue outer;
                        case 18:
                            decoded[slot] = value;
                            encoded = "";
                            state = 19;
                            slot = 20;
                            continue outer;
                        case 19:
                            decoded[slot] = value;
                            encoded = "";
                            state = 20;
                            slot = 21;
                            continue outer;
                        case 20:
                            decoded[slot] = value;
                            slot = 22;
                            encoded = "";
                            state = 21;
                            continue outer;
                        case 21:
                            decoded[slot] = value;
                            slot = 23;
                            encoded = "";
                            state = 22;
                            continue outer;
                        case 22:
                            decoded[slot] = value;
                            slot = 24;
                            encoded = "";
                            state = 23;
                            continue outer;
                        case 23:
                            decoded[slot] = value;
                            slot = 25;
                            encoded = "";
                            state = 24;
                            continue outer;
                        case 24:
                            decoded[slot] = value;
                            slot = 26;
                            encoded = "";
                            state = 25;
                            continue outer;
                        case 25:
                            decoded[slot] = value;
                            slot = 27;
                            encoded = "";
                            state = 26;
                            continue outer;
                        case 26:
                            decoded[slot] = value;
                            slot = 28;
                            encoded = "";
                            state = 27;
                            continue outer;
                        case 27:
                            decoded[slot] = value;
                            slot = 29;
                            encoded = "";
                            state = 28;
                            continue outer;
                        case 28:
                            decoded[slot] = value;
                            slot = 30;
                            encoded = "";
                            state = 29;
                            continue outer;
                        case 29:
                            decoded[slot] = value;
                            slot = 31;
                            encoded = "";
                            state = 30;
                            continue outer;
                        case 30:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                decodeNow = 1;
            }
        }
    }

    /**
     * start() must run before getLooper(), which blocks until the new thread has prepared its
     * looper. Only after that can MessageHandler be bound to that looper.
     */
    public ConnectionThread2(Context paramContext, Handler paramHandler) {
        super(strings[5]);
        this.context = paramContext;
        this.replyHandler = paramHandler;
        start();
        this.workHandler = new MessageHandler(getLooper(), this);
    }

    /**
     * connected is set before 7405 is posted, so 7401 messages handled after this call send
     * directly instead of being queued. The 7405 handler then flushes sendQueue in order.
     */
    public final void activate() {
        Logger2.debug(strings[5], strings[12]);
        this.connected = true;
        this.heartbeatInterval = PushConfig.getHeartbeatInterval();
        this.workHandler.sendEmptyMessage(7405);
    }

    /**
     * Hands a received packet to the work thread as code 7402, passing connectionId to
     * ConnectingHelper as well. The 7402 case compares the id it reads from the message data with
     * the current connection id, then matches the packet to its waiting request.
     */
    public final void sendDelayed(long connectionId, Object packet) {
        Message msg = Message.obtain(this.workHandler, 7402, packet);
        ConnectingHelper.sendConnectionToHandler(msg, connectionId);

    }

    /**
     * Posts a new outgoing packet as code 7401, with its time budget in milliseconds in arg1.
     * Tracking and the first send attempt happen later on the work thread, not here.
     */
    public final void enqueue(OutgoingPacket packet, int remainingTime) {
        Message.obtain(this.workHandler, 7401, remainingTime, 0, packet)
                .sendToTarget();
    }

    /**
     * Stops sending and readies every unanswered packet to be resent after the next activate.
     */
    public final void disconnect() {
        Logger2.verbose(strings[5], strings[9]);
        ConnectionThread.closing.set(false);
        this.heartbeatInterval = 0;
        this.connected = false;
        PendingMessage pm;
        int lastIndex = this.waitingQueue.size();
        new StringBuilder()
                .append(strings[10])
                .append(lastIndex);
        Logger2.debug();
        // Cancels all reply timeouts so that dispatch does not retry while offline. The 7403
        // expiry timers stay scheduled, so a queued packet can still be abandoned.
        this.workHandler.removeMessages(7404);

        // Move everything still awaiting feedback back to the front of the send queue.
        do {
            // Taking from the back and pushing onto the front keeps the order. For example,
            // waiting [A, B, C] with sendQueue [D] becomes sendQueue [A, B, C, D].
            pm = this.waitingQueue.pollLast();
            if (pm != null) {
                this.sendQueue.offerFirst(pm);
            }
        } while (pm != null);


        logQueue();
        logPending();
    }

    /**
     * Makes one verbose log call for the size, then one per queued packet with its position, the
     * queue size and its toString. It reads the deque and changes nothing.
     */
    final void logQueue() {
        int size = 0;
        if (this.sendQueue != null) {
            size = this.sendQueue.size();
        }
        new StringBuilder().append(strings[1]).append(size);
        Logger2.verbose();

        int index = 0;
        for (PendingMessage pm : this.sendQueue) {
            index++;
            new StringBuilder().append(index).append("").append(size)
                    .append(strings[0]).append(pm.toString());
            Logger2.verbose();
        }
    }

    /**
     * Same walk over pendingMessages. Entries follow the map's iteration order, not the order they
     * were sent.
     */
    final void logPending() {
        int size = 0;
        if (this.pendingMessages != null) {
            size = this.pendingMessages.size();
        }
        new StringBuilder().append(strings[16]).append(size);
        Logger2.verbose();
        int index = 0;
        for (PendingMessage pm : this.pendingMessages.values()) {
            index++;
            new StringBuilder().append(index).append("").append(size)
                    .append(strings[0]).append(pm.toString());
            Logger2.verbose();
        }
    }

    /**
     * Ends map tracking of a packet. It drops the map entry, warning if the entry was already
     * gone, removes the packet from sendQueue if it is still queued, and cancels its 7403 expiry
     * timer. waitingQueue and any 7404 timer are left alone; the 7402 case clears those through
     * takeWaiting first.
     */
    final void removePending(PendingMessage pm) {
        Logger2.verbose();
        Long packetId = pm.message.getHeader().getMessageId();
        if ((PendingMessage) this.pendingMessages.remove(packetId) == null) {
            Logger2.warn();
        }
        this.sendQueue.remove(pm);
        this.workHandler.removeMessages(7403, packetId);
    }

    // Called when no feedback arrived in time: resend while time remains, otherwise give up.
    void dispatch(PendingMessage pm) {
        new StringBuilder().append(strings[18]).append(pm.toString());
        Logger2.verbose();

        // Removes the timed-out entry from waitingQueue so that sendPacket can add it again.
        // Otherwise enqueueWaiting would skip it as a duplicate.
        takeWaiting(Long.valueOf(pm.message.getHeader().getMessageId()));
        // Each attempt costs 10000 ms of budget. With 25000 at enqueue, the first send leaves
        // 15000, this retry 5000, the next -5000, and the timeout after that reaches
        // enqueueDirect, unless the 7403 expiry fires first.
        if (pm.remainingTime > 0) {
            if (this.connected) {
                new StringBuilder()
                        .append(strings[19])
                        .append(pm.toString());
                Logger2.verbose();
                pm.markAttempt();
                sendPacket(pm);
            } else {
                Logger2.verbose();
                // When offline, the packet goes to the front of sendQueue without spending budget,
                // to be sent first by the next 7405 flush.
                this.sendQueue.offerFirst(pm);
            }
            // The first send sets retryCount to 1, so the first timed-out packet that is resent
            // here reaches 2. 1005 is posted on that timeout and on every later one.
            if (pm.retryCount >= 2) {
                this.replyHandler.sendEmptyMessageDelayed(
                        1005, 2000L);
            }
        } else {
            enqueueDirect(pm);
        }
    }

    /**
     * Abandons a packet whose budget or expiry ran out and reports the failure according to the
     * packet type.
     */
    void enqueueDirect(PendingMessage pm) {
        new StringBuilder().append(strings[27]).append(pm.toString());
        Logger2.debug();

        int type = pm.message.getType();
        Long packetId = Long.valueOf(pm.message.getHeader().getMessageId());
        // Tracking is dropped before the report. A later 7402 or 7404 for this id then finds no
        // map entry and only logs a warning.
        removePending(pm);
        switch (type) {
            // For commands, id 1 also calls DeviceInfoHelper.restartServiceIfEnabled. Every
            // command failure is broadcast as a bundle carrying a true flag, the message id and
            // the command id.
            case 100:
                CommandPacket commandPacket = (CommandPacket) pm.message;
                int commandId = commandPacket.getBody().getCommandId();
                new StringBuilder().append(strings[26])
                        .append(commandId);
                Logger2.debug();
                if (commandId == 1) {
                    DeviceInfoHelper.restartServiceIfEnabled(cn.jpush.android.PushGlobals.appContext);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean(strings[30], true);
                bundle.putLong(strings[25], packetId.longValue());
                bundle.putInt(strings[29], commandId);
                PushUtil.sendBundleBroadcast(this.context, strings[23], bundle);
                break;
            // For tag/alias packets, the failure is broadcast as an intent with the app package
            // name as its category, carrying the tagAliasCallback constant and the message id.
            case 10:
                BasePacket tagAliasPacket = pm.message;
                Logger2.debug();
                Intent intent = new Intent();
                intent.addCategory(DeviceConstants.packageName);
                intent.setAction(strings[28]);
                intent.putExtra(strings[31], PushConstants.tagAliasCallback);
                intent.putExtra(strings[24], tagAliasPacket.getHeader().getMessageId().longValue());
                this.context.sendBroadcast(intent);
                break;
            // Heartbeats are abandoned without any report.
            case 2:
                break;
            default:
                Logger2.debug();
        }
    }

    /**
     * Writes one packet to the connection whose id is held in ConnectionThread.connectionId, then
     * arms reply tracking. The caller has already charged the attempt through markAttempt, and
     * this method touches no queue other than waitingQueue.
     */
    final void sendPacket(PendingMessage pm) {
        Logger2.debug(strings[5], strings[6]);
        Logger2.verbose(strings[5], pm.toString());
        OutgoingPacket transMessage = pm.message;
        boolean specialError = false;
        Long mid = transMessage.getHeader().getMessageId();
        int packetType = transMessage.getType();
        // The time tick and heartbeat interval are read at send time, so a resend carries current
        // values rather than those from its first attempt.
        long tm = PushConfig.getTimeTick();
        Logger2.debug(strings[5], strings[4] + packetType + strings[7] + this.heartbeatInterval + strings[3] + tm);


        switch (packetType) {
            // The command id decides whether a reply is expected: a special error code skips
            // tracking below.
            case 100:
                transMessage.setHeartbeatInterval(this.heartbeatInterval);
                transMessage.setTimeTick(tm);
                byte[] b = transMessage.toBytes();
                PushProtocol.IMProtocol(ConnectionThread.connectionId.get(), b, 0);
                specialError = DeviceInfoHelper.isSpecialErrorCode(((CommandPacket) transMessage).getBody().getCommandId());
                break;
            case 10:
                TagAliasPacket packet10 = (TagAliasPacket) transMessage;
                PushProtocol.TagAlias(ConnectionThread.connectionId.get(), mid, this.heartbeatInterval, tm, DeviceConstants.appKey, packet10.getPayload());
                break;
            case 2:
                // Heartbeats carry the login flag from ConnectingHelper along with the message id,
                // interval and tick.
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                new StringBuilder().append(strings[8]).append(imLoginFlag);
                Logger2.debug();
                PushProtocol.HbJPush(ConnectionThread.connectionId.get(), mid, this.heartbeatInterval, tm, imLoginFlag);
                break;
            // Unknown types are only logged. The tracking step below still runs for them.
            default:
                Logger2.warn();
        }
        // Packets other than special-error commands get a waiting entry and a 7404 reply timeout
        // of 9800 ms. That is just under the 10000 ms each attempt is charged in markAttempt.
        if (!specialError) {
            enqueueWaiting(pm);
            Logger2.debug();
            Message msg = Message.obtain(this.workHandler, 7404, mid);
            this.workHandler.sendMessageDelayed(msg, 9800L);
        }
        else {
            Logger2.verbose();
        }
    }

    /**
     * Removes every waiting entry with this message id and returns the last one removed, or null
     * if none matched. Ids are compared through longValue, so different boxed instances still
     * match. It shares this object's lock with enqueueWaiting.
     */
    synchronized PendingMessage takeWaiting(Long packetId) {
        PendingMessage hit = null;
        Logger2.debug();
        Iterator iterator = this.waitingQueue.iterator();
        while (iterator.hasNext()) {
            PendingMessage pm = (PendingMessage) iterator.next();
            long messageId = pm.message.getHeader().getMessageId();
            if (packetId.longValue() == messageId) {
                iterator.remove();
                hit = pm;
            }
        }
        return hit;
    }

    /**
     * Appends the packet to waitingQueue unless an entry with the same message id is already
     * there. In that case nothing is added, which keeps one waiting entry per id across resends.
     */
    private synchronized void enqueueWaiting(PendingMessage pm) {
        Logger2.debug();
        long messageId = pm.message.getHeader().getMessageId();
        boolean dup = false;
        Iterator iterator = this.waitingQueue.iterator();

        while (iterator.hasNext()) {
            PendingMessage message = (PendingMessage) iterator.next();
            if (message.message.getHeader().getMessageId().longValue() == messageId) {
                dup = true;
                break;
            }
        }
        if (dup) {
            return;
        } else {
            this.waitingQueue.offerLast(pm);
            if (this.waitingQueue != null) {
                String tips = strings[17] + this.waitingQueue.size();
                Logger2.verbose();
            }

            return;
        }
    }

    /**
     * Logs the thread id, then runs the looper until the thread quits. All MessageHandler work
     * happens inside super.run().
     */
    @Override
    public final void run() {
        new StringBuilder().append(strings[11])
                .append(Thread.currentThread().getId());
        Logger2.debug();
        super.run();
    }


}
