/*
 * Converts between dp and px using the display density of the context stored by setAppContext.
 * setAppContext must run before either conversion, or the conversions throw NullPointerException.
 */
package com.hy.ameba.mypublic.utils;

import android.content.Context;

public class DensityUtil {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static int pxToDp(float f) {
        // Adding 0.5 before truncating rounds non-negative results to the nearest integer; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((f / appContext.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int dpToPx(float f) {
        return (int) ((f * appContext.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
