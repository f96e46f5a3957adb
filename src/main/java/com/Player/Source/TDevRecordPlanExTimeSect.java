/*
 * Gives one time section's begin and end time, and which record kinds are on inside it.
 */
package com.Player.Source;

public class TDevRecordPlanExTimeSect {
    public boolean bOpenGeneral;
    public boolean bOpenCheckAlarm;
    public boolean bOpenInputAlarm;

    public TDateTime tBeginTime;
    public TDateTime tEndTime;
}
