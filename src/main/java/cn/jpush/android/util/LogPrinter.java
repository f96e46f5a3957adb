/*
 * Implements LogOutput by passing each tag and message straight to the matching android.util.Log
 * level, and the Throwable overloads of w and e also pass the exception so its stack trace is
 * logged. The class and its methods are final, so subclassing cannot change this mapping.
 */
package cn.jpush.android.util;

import android.util.Log;

public final class LogPrinter implements LogOutput {

    @Override
    public final void d(String tag, String msg) {

        Log.d(tag, msg);
    }

    @Override
    public final void v(String tag, String msg) {

        Log.v(tag, msg);
    }

    @Override
    public final void i(String tag, String msg) {

        Log.i(tag, msg);
    }

    @Override
    public final void w(String tag, String msg) {

        Log.w(tag, msg);
    }

    @Override
    public final void w(String tag, String msg, Throwable throwable) {

        Log.w(tag, msg, throwable);
    }

    @Override
    public final void e(String tag, String msg) {

        Log.e(tag, msg);
    }

    @Override
    public final void e(String tag, String msg, Throwable throwable) {

        Log.e(tag, msg, throwable);
    }
}
