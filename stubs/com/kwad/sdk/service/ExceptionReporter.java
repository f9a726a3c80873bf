// Stand-in for the ad SDK's crash reporter: with no report server the exception goes to the log.
package com.kwad.sdk.service;

import com.kwad.sdk.core.log.LogDispatcher;

public final class ExceptionReporter {
    public static void gatherException(Throwable throwable) {
        LogDispatcher.printStackTraceOnly(throwable);
    }
}
