// Stand-in for the ad SDK's deep link result reporter: with no report server the result goes to the log.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class ReportHelper {
    public static void reportSuccess(AdTemplate adTemplate, String url, int type, JSONObject extra) {
        LogDispatcher.d("ReportHelper", "success " + type + " " + url);
    }

    public static void reportFailure(AdTemplate adTemplate, String url, int type, JSONObject extra) {
        LogDispatcher.d("ReportHelper", "failure " + type + " " + url);
    }
}
