/*
 * Each LogSink call goes to the android.util.Log method of the same level, with the tag and
 * message unchanged.
 */
package com.kwad.sdk.core.log;

import android.util.Log;

import com.kwad.sdk.core.log.sink.LogSink;

/**
 * Writes the dispatched log lines to logcat.
 */
public final class DefaultLogSink implements LogSink {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void v(String tag, String msg, boolean remote) {
        // The remote flag is ignored, so this logs exactly like the two-argument form.
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, boolean remote) {
        Log.w(tag, msg);
    }

    @Override
    public void printStackTraceOnly(Throwable throwable) {
        // Logs at warn level with an empty tag; Log.w prints the throwable's stack trace.
        Log.w("", throwable);
    }
}
