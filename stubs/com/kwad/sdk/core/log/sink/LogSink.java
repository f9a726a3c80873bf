// Stand-in for the ad SDK's log sink: where LogDispatcher hands each log line.
package com.kwad.sdk.core.log.sink;

public interface LogSink {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void v(String tag, String msg, boolean remote);

    void w(String tag, String msg);

    void w(String tag, String msg, boolean remote);

    void printStackTraceOnly(Throwable throwable);
}
