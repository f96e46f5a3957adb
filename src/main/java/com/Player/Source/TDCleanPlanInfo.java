/*
 * Holds one cleaning-plan time slot as a week flag plus start and end hour, minute and second.
 */
package com.Player.Source;

public class TDCleanPlanInfo {
    /**
     * Leaves every field at false or 0.
     */
    public TDCleanPlanInfo() {
    }
    public boolean  week = false;
    public int sHour, sMinute, sSecond, eHour, eMinute, eSecond;
    /**
     * Sets only hours and minutes, so sSecond and eSecond stay 0; for example, (true, 8, 30, 9, 0)
     * gives 08:30:00 to 09:00:00.
     */
    public TDCleanPlanInfo(boolean week, int sHour, int sMinute, int eHour, int eMinute){
        this.week = week;
        this.sHour = sHour;
        this.sMinute = sMinute;
        this.eHour = eHour;
        this.eMinute = eMinute;
    }

    @Override
    public String toString() {
        return "TDCleanPlanInfo [week=" + week + ", sHour=" + sHour +  ", sMinute=" + sMinute + ", sSecond="
                + sSecond + ", eHour=" + eHour + ", eMinute=" + eMinute +  ", eSecond=" + eSecond + "]";
    }
}
