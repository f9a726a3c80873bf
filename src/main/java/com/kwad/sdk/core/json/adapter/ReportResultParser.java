/*
 * Converts a ReportResult, which holds an int code and a text message, to and from a JSONObject.
 * Each public method casts the model and calls its private helper, and each key comes from
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.model.ReportResult;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportResultParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readReportResult((ReportResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeReportResult((ReportResult) model, json);
    }

    private static void readReportResult(ReportResult reportResult, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric code reads as 0 and a missing msg as "", the same values the
        // writer leaves out.
        reportResult.code = json.optInt(StringDecoder.decode("", ""));
        reportResult.msg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(reportResult.msg)) {
            reportResult.msg = "";
        }
    }

    private static JSONObject writeReportResult(ReportResult reportResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Code 0 and a null or empty msg are omitted. Example: code 0 with msg "ok" writes only
        // the msg key, and reading it back restores code 0 and msg "ok".
        if (reportResult.code != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), reportResult.code);
        }
        if (reportResult.msg != null && !reportResult.msg.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), reportResult.msg);
        }
        return json;
    }
}
