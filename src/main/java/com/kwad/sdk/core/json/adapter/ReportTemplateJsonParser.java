/*
 * Maps ReportConfig.AdReportExtra to and from a JSONObject for the JsonConverter interface, where
 * toJson and parseJson cast the model and hand it to buildJson or parseFields. Output omits null
 * or empty strings and zero counts, so only fields carrying a value appear. Parsing turns each
 * absent field back into an empty string or 0, matching what was omitted.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportTemplateJsonParser implements JsonConverter {
    /**
     * Reuses the given object when non-null, adding keys to whatever it already holds, and returns
     * the same instance.
     */
    private static JSONObject buildJson(ReportConfig.AdReportExtra adReportExtra, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateId = adReportExtra.templateId;
        // Both null and "" are skipped, so either one serializes identically and parses back as
        // "".
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adReportExtra.templateId);
        }
        String pageSource = adReportExtra.pageSource;
        if (pageSource != null && !pageSource.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adReportExtra.pageSource);
        }
        int showCount = adReportExtra.showCount;
        if (showCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showCount);
        }
        int clickCount = adReportExtra.clickCount;
        if (clickCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), clickCount);
        }
        int closeCount = adReportExtra.closeCount;
        if (closeCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), closeCount);
        }
        int downloadCount = adReportExtra.downloadCount;
        if (downloadCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadCount);
        }
        int landingCount = adReportExtra.landingCount;
        if (landingCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), landingCount);
            return json;
        }
        return json;
    }

    private static void parseFields(ReportConfig.AdReportExtra adReportExtra, JSONObject json) {
        // With no object, the fields keep their previous values.
        if (json == null) {
            return;
        }
        adReportExtra.templateId = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null value as the text "null", and comparing against
        // JSONObject.NULL.toString() maps that case to an empty string instead. A real string
        // whose content is "null" is treated the same way.
        if (JSONObject.NULL.toString().equals(adReportExtra.templateId)) {
            adReportExtra.templateId = "";
        }
        adReportExtra.pageSource = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportExtra.pageSource)) {
            adReportExtra.pageSource = "";
        }
        // Each count uses optInt, so a missing or non-numeric value becomes 0.
        adReportExtra.showCount = json.optInt(StringDecoder.decode("", ""));
        adReportExtra.clickCount = json.optInt(StringDecoder.decode("", ""));
        adReportExtra.closeCount = json.optInt(StringDecoder.decode("", ""));
        adReportExtra.downloadCount = json.optInt(StringDecoder.decode("", ""));
        adReportExtra.landingCount = json.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportConfig.AdReportExtra) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ReportConfig.AdReportExtra) jsonModel, json);
    }
}
