/*
 * Maps the single report URL of a ReportInfo to and from a JSONObject, casting the model in
 * parseJson and toJson and passing it to a private static helper.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readReportInfo((ReportInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeReportInfo((ReportInfo) model, json);
    }

    private static void readReportInfo(ReportInfo reportInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        reportInfo.reportUrl = json.optString(StringDecoder.decode("", ""));
        // optString returns "null" for a JSON null; that text, and a real "null" string, is stored
        // as "".
        if (JSONObject.NULL.toString().equals(reportInfo.reportUrl)) {
            reportInfo.reportUrl = "";
        }
    }

    private static JSONObject writeReportInfo(ReportInfo reportInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty URL writes no key, and reading it back gives "", matching the reader's
        // default.
        if (reportInfo.reportUrl != null && !reportInfo.reportUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), reportInfo.reportUrl);
        }
        return json;
    }
}
