/*
 * Resolves one host name on its own thread so a caller can cap the wait with join; getIps stays
 * null until resolution succeeds, and the synchronized accessors make the result visible to the
 * waiting thread.
 */
package com.Player.web.websocket;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DNSLookupThread extends Thread {

    private String host;
    private InetAddress[] ips;

    public DNSLookupThread(String h) {
        host = h;
    }

    private synchronized void setIps(InetAddress[] i) {
        ips = i;
    }

    public synchronized InetAddress[] getIps() {
        return ips;
    }

    @Override
    public void run() {
        try {
            setIps(InetAddress.getAllByName(host));
        } catch (UnknownHostException e) {

        }
    }

}
