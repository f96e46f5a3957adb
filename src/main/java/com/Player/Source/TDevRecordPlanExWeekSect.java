/*
 * Holds one day's time sections for a record plan.
 */
package com.Player.Source;

public class TDevRecordPlanExWeekSect {
    public TDevRecordPlanExTimeSect[]tTimeSect;
    /**
     * Creates six slots, each null until filled.
     */
    public TDevRecordPlanExWeekSect(){
        this.tTimeSect = new TDevRecordPlanExTimeSect[6];
    }
}
