/*
 * Executes the connection thread's work codes on its looper. 7401 starts tracking and sending a
 * new packet, 7405 flushes the send queue after activation, and 7402 matches a reply to its
 * request. 7404 retries after a reply timeout, and 7403 abandons a packet whose budget expired.
 * The handler reaches ConnectionThread2 only through a weak reference and drops messages once that
 * object is gone. Every change goes through that object's queues, map, timers and helper methods.
 */
package cn.jpush.android.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.helpers.DeviceInfoHelper;
import cn.jpush.android.util.Logger2;
import cn.jpush.protocol.common.packet.CommandPacket;
import cn.jpush.protocol.common.packet.IncomingPacket;
import cn.jpush.protocol.common.packet.OutgoingPacket;

import java.lang.ref.WeakReference;

final  class MessageHandler extends Handler {
    private static final String[] strings;
 
    /**
     * Weak, so messages still queued on this handler do not keep the connection thread object
     * reachable.
     */
    private WeakReference<ConnectionThread2> serviceRef;

    // Decodes the string table.
    static {
        String[] decoded = new String[5];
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
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 70 : 67 : 71 : 1 : 41));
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
                    // Slots fill in order from 0 to 4, one per outer pass. The state 3 branch
                    // stores slot 4 and publishes the array.
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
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
                                slot = 4;
                                encoded = "";
                                state = 3;
                            }
                        } else {
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                        }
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

    public MessageHandler(Looper paramLooper, ConnectionThread2 paramService) {
        super(paramLooper);
        this.serviceRef = new WeakReference(paramService);
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        new StringBuilder().append(strings[3]).append(Thread.currentThread().getId());
        Logger2.verbose();
        // This is null once the ConnectionThread2 has been collected; every code is then ignored
        // after a debug log.
        ConnectionThread2 connectionThread = (ConnectionThread2) this.serviceRef.get();

        if (connectionThread == null) {
            Logger2.debug();
            return;
        }

        switch (paramMessage.what) {
            case 7405: {
                new StringBuilder().append(ConnectionThread2.strings[2]).append(connectionThread.sendQueue.size());
                Logger2.debug();

                connectionThread.logQueue();
                connectionThread.logPending();

                PendingMessage pm;

                // Flush the send queue; stale heartbeats are dropped instead of sent.
                do {
                    // pollFirst removes the head, so the loop ends once the queue is empty.
                    // sendPacket never puts a packet back into sendQueue.
                    pm = connectionThread.sendQueue.pollFirst();
                    if (pm != null) {
                        int messageType = pm.message.getType();
                        // Heartbeats are discarded here and removed from pendingMessages instead
                        // of being sent late. Their 7403 timer, if one was set, later finds no
                        // entry and only warns.
                        if (messageType == 2) {
                            connectionThread.sendQueue.remove(pm);
                            connectionThread.pendingMessages.remove(pm.message.getHeader().getMessageId());
                            continue;
                        }

                        // Flushed packets are charged an attempt the same way as first sends.
                        pm.markAttempt();
                        connectionThread.sendPacket(pm);
                    }
                } while (pm != null);
                break;
            }
            case 7401: {
                Object obj = paramMessage.obj;
                if (obj != null) {
                    OutgoingPacket transMessage = (OutgoingPacket) obj;
                    int remainTime = paramMessage.arg1;
                    String tips = ConnectionThread2.strings[13] + ConnectionThread.connectionId.get() + ConnectionThread2.strings[15] + remainTime + ConnectionThread2.strings[14] + Thread.currentThread().getId();
                    Logger2.debug(ConnectionThread2.strings[5], tips);
                    transMessage.toString();
                    Logger2.verbose();


                    Long packetId = transMessage.getHeader().getMessageId();
                    boolean specialError = false;
                    // A command with a special error code is never put into pendingMessages. The
                    // reply, timeout and expiry paths then find no entry for it.
                    if ((transMessage.getType() == 100) && (DeviceInfoHelper.isSpecialErrorCode(((CommandPacket) transMessage).getBody().getCommandId()))) {
                        specialError = true;
                    }

                    PendingMessage pm = new PendingMessage(transMessage, remainTime);

                    if (!specialError) {
                        connectionThread.pendingMessages.put(packetId, pm);
                    }
                    // A budget over 10000 ms gets an expiry timer for the full budget, read before
                    // markAttempt reduces it, so 25000 gives a 7403 at 25000 ms. A budget of 10000
                    // or less gets no timer: 10000 drops to 0 on the first send, and the first
                    // reply timeout abandons it.
                    if (remainTime > 10000) {
                        Logger2.verbose();
                        packetId = pm.message.getHeader().getMessageId();
                        Message msg = Message.obtain(connectionThread.workHandler, 7403, packetId);
                        connectionThread.workHandler.sendMessageDelayed(msg, pm.remainingTime);
                    }

                    // Sends now only when connected is true and ConnectionThread.closing is false.
                    // Otherwise the packet waits, uncharged, at the back of sendQueue for the next
                    // 7405 flush.
                    if ((!ConnectionThread.closing.get()) && (connectionThread.connected)) {

                        pm.markAttempt();
                        connectionThread.sendPacket(pm);                        
                    } else {
                        Logger2.info();
                        connectionThread.sendQueue.offerLast(pm);
                    }
                } else {
                    Logger2.warn(strings[1], strings[4]);
                }
                break;
            }
            case 7402: {
                Bundle bundle = paramMessage.getData();
                // The sender's connection id travels in the message data. A mismatch with the
                // current id is only logged, and the reply is still processed.
                long connectionId = bundle.getLong(strings[2]);

                Object obj = paramMessage.obj;
                IncomingPacket payload = (IncomingPacket) obj;
                new StringBuilder().append(ConnectionThread2.strings[21])
                        .append(connectionId).append(ConnectionThread2.strings[22])
                        .append(payload.toString());
                Logger2.debug();

                if (connectionId != ConnectionThread.connectionId.get()) {
                    Logger2.warn();
                }

                Long packetId = payload.getHeader().getMessageId();
                // Removes the request from waitingQueue. When it is found, its 7404 reply timeout
                // is cancelled so dispatch will not resend it.
                PendingMessage pm = connectionThread.takeWaiting(packetId);
                
                if (pm == null){
                    Logger2.warn();
                }
                else{
                    packetId = pm.message.getHeader().getMessageId();
                    new StringBuilder().append(ConnectionThread2.strings[20]).append(packetId);
                    Logger2.debug();
                    connectionThread.workHandler.removeMessages(7404, packetId);
                }


                // When nothing was waiting, packetId is still the incoming id, so a reply to a
                // queued packet still clears its tracking. removePending also cancels the 7403
                // expiry.
                pm = (PendingMessage) connectionThread.pendingMessages.get(packetId);

                if (pm != null) {
                    connectionThread.removePending(pm);
                } else {
                    Logger2.warn();
                }
                break;
            }
            case 7403: {
                // 7403 is the expiry timer set in case 7401. A packet already answered or
                // abandoned is gone from the map and is only logged.
                Long timeKey = (Long) paramMessage.obj;
                PendingMessage pm = (PendingMessage) connectionThread.pendingMessages.get(timeKey);
                if (pm == null) {
                    Logger2.warn();
                } else {
                    connectionThread.enqueueDirect(pm);
                }
                break;
            }

            case 7404: {
                // 7404 is the 9800 ms reply timeout armed by sendPacket. dispatch either resends
                // the packet or abandons it.
                Object obj = paramMessage.obj;
                Long packetId = (Long) obj;
                PendingMessage pm = (PendingMessage) connectionThread.pendingMessages.get(packetId);
                if (pm == null) {
                    Logger2.warn();
                } else {
                    connectionThread.dispatch(pm);
                }
                break;
            }
            default:
                new StringBuilder().append(strings[0]).append(paramMessage.what);
                Logger2.warn();
        }
    }
}
