/*
 * Groups alarm-event, channel and record-type lists; each list is null until a caller assigns it.
 */
package com.Player.Source;

import java.util.List;

public class TCustomData {
    public List<TDevAlarmEvent> tDevAlarmEvent;
    public List<TDevChannelInfo> tDevChannelInfo;
    public List<TDevRecordType> tDevRecordType;
}
