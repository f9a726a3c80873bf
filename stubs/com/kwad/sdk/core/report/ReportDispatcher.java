// Stand-in for the ad SDK's event reporter: with no report server the event goes to the log.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.log.LogDispatcher;

public final class ReportDispatcher {
    public static void report(ReportEvent event) {
        LogDispatcher.d("ReportDispatcher", event.toJson().toString());
    }
}
