/*
 * Serializes and parses ReportEvent.ReportCounts through JsonConverter, with toJson and parseJson
 * casting the model and delegating to buildJson and parseFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportCountJsonParser implements JsonConverter {
    private static JSONObject buildJson(ReportEvent.ReportCounts reportCounts, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts are left out of the output; since optInt yields 0 for an absent key, a count
        // of 0 survives a round trip unchanged.
        int showCount = reportCounts.showCount;
        if (showCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showCount);
        }
        int clickCount = reportCounts.clickCount;
        if (clickCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), clickCount);
            return json;
        }
        return json;
    }

    private static void parseFields(ReportEvent.ReportCounts reportCounts, JSONObject json) {
        // A null object leaves both counts as they were instead of resetting them.
        if (json == null) {
            return;
        }
        reportCounts.showCount = json.optInt(StringDecoder.decode("", ""));
        reportCounts.clickCount = json.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportEvent.ReportCounts) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ReportEvent.ReportCounts) jsonModel, json);
    }
}
