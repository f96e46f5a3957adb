/*
 * Pairs an alarm type index with its display name.
 */
package com.Player.Source;

public class TDevAlarmEvent {

    //alarm type index
    public int index;
    public String alarmName;

    /**
     * Returns a new object with the same index and name reference; a null src throws
     * NullPointerException.
     */
    public static TDevAlarmEvent copy(TDevAlarmEvent src){
        TDevAlarmEvent dev = new TDevAlarmEvent();
        dev.index = src.index;
        dev.alarmName = src.alarmName;
        return dev;
    }
}
