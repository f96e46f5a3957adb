/*
 * Listener that receives a filter flag and a calendar string when the date switches.
 */
package com.Player.Core;

public interface SwitchCallBackDateListener {

    void switchCallBackDate(boolean isFilter,String calendar);
}
