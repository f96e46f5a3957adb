/*
 * Pairs a channel index with its device name.
 */
package com.Player.Source;

public class TDevChannelInfo {
    public int index;
    public String sDevName;

    /**
     * Copies both fields into a new object; a null src throws NullPointerException.
     */
    public static TDevChannelInfo copy(TDevChannelInfo src) {
        TDevChannelInfo dev = new TDevChannelInfo();
        dev.index = src.index;
        dev.sDevName = src.sDevName;
        return dev;
    }
}
