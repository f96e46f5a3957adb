/*
 * Converts IPv4 addresses between an int and a java.net.InetAddress, with the int's lowest byte as
 * the first octet. The two methods are inverses of each other for 4-byte addresses.
 */
package com.hy.ameba.mypublic.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpAddressUtil {
    // The int holds the address in little-endian byte order
    public static InetAddress intToInetAddress(int ipAddress) {
        byte[] bytes = new byte[4];
        // Example: 0x0100A8C0 yields the bytes 192, 168, 0 and 1, which is 192.168.0.1.
        bytes[0] = (byte) (ipAddress & 255);
        bytes[1] = (byte) ((ipAddress >> 8) & 255);
        bytes[2] = (byte) ((ipAddress >> 16) & 255);
        bytes[3] = (byte) ((ipAddress >> 24) & 255);
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException unused) {
            // getByAddress throws only for arrays that are not 4 or 16 bytes long, so this branch
            // cannot be reached with the 4-byte array above.
            throw new AssertionError();
        }
    }

    public static int inetAddressToInt(InetAddress inetAddress) throws IllegalArgumentException {
        byte[] address = inetAddress.getAddress();
        // Only the first four address bytes are read, and each goes back to the bit position
        // intToInetAddress took it from.
        return (address[0] & 255) | ((address[3] & 255) << 24) | ((address[2] & 255) << 16) | ((address[1] & 255) << 8);
    }
}
