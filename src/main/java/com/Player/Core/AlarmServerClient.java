/*
 * Keeps one alarm-server session of UmProtocol behind a shared instance created on first request.
 * startAlarmServer stops any earlier session, starts a new one and keeps the native handle it
 * returns. getAlarmServerMsg and queryAlarmServerState read through that handle. stopAlarmServer
 * ends the session and drops the protocol object, and the next start rebuilds it.
 */
package com.Player.Core;

import com.Player.Source.TAlarmPushInfor;
import com.stream.UmProtocol;

public class AlarmServerClient {

    public static AlarmServerClient alarmServerClient;
    UmProtocol protocol = new UmProtocol();
    public long handle;

    public static AlarmServerClient getInstanse() {
        if (alarmServerClient == null) {
            alarmServerClient = new AlarmServerClient();
        }
        return alarmServerClient;
    }


    /**
     * A handle of 0 means no session is open, so this returns null without calling the protocol.
     */
    public synchronized TAlarmPushInfor getAlarmServerMsg() {
        if (handle == 0) {
            return null;
        }
        if (protocol == null) {
            return null;
        }
        return protocol.getAlarmServerMsg(handle);
    }


    /**
     * Returns -1 when no session is open, otherwise the protocol's state for the handle.
     */
    public synchronized int queryAlarmServerState() {
        if (handle == 0) {
            return -1;
        }
        if (protocol == null) {
            return -1;
        }
        return protocol.queryAlarmServerState(handle);
    }

    public synchronized boolean startAlarmServer(String another_jsonProt, int socketOutTime, String json, int sleepTime,
                                                 String s, String username_target, String password_target, String ip) {
        // Stopping first always sets protocol to null, so the check below always builds a fresh
        // UmProtocol.
        stopAlarmServer();
        if (protocol == null) {
            protocol = new UmProtocol();
        }
        // A zero handle from the protocol means the start failed, and the client stays stopped.
        handle = protocol.startAlarmServer(another_jsonProt, socketOutTime, json, sleepTime, s, username_target, password_target, ip);
        if (handle == 0) {
            return false;
        } else {
            return true;
        }
    }


    public synchronized void stopAlarmServer() {
        if (handle != 0) {
            if (protocol != null) {
                protocol.stopAlarmServer(handle);
            }
        }
        // Dropping the protocol even without a handle makes the next start begin from a new
        // object.
        protocol = null;
        handle = 0;
    }
}
