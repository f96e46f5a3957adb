/*
 * Holds one channel's extended record plan: stream, state, mode, option flags, and a weekly
 * schedule of seven day sections.
 */
package com.Player.Source;

public class TDevRecordPlanEx {

    public int iChNo;
    public int iRecStream;
    public int iRecState;
    public String sRecordMode;
    /**
     * The seven slots are null until each day section is created and stored.
     */
    public TDevRecordPlanExWeekSect[] tDevRecordPlanExWeekSects = new TDevRecordPlanExWeekSect[7];
    public boolean bOpenGeneral;
    public boolean bOpenCheckAlarm;
    public boolean bOpenInputAlarm;
    public int bOpenAudio;
    public int iPacketLength;
    public int iPreRecord;
    public boolean bRedundancy;

}
