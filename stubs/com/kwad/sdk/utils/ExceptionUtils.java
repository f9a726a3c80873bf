// Stand-in for the ad SDK's exception text helpers.
package com.kwad.sdk.utils;

import android.util.Log;

public final class ExceptionUtils {
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String describe(Throwable throwable) {
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
