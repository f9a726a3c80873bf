// Stand-in for the ad SDK's commercial log reporter: with no log server each message goes to the log.
package com.kwad.sdk.commercial;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.response.base.BaseAdResponse;

public final class KCLogReporter {
    public static void report(String category, BaseAdResponse msg) {
        LogDispatcher.d("KCLogReporter", category + " " + msg.toJson());
    }

    public static void reportLoadState(String category, HybridLoadMsg msg) {
        report(category, msg);
    }
}
