/*
 * Converts CreativeReport records to and from JSONObjects as a JsonConverter, with the public
 * methods casting the generic model and calling private static helpers. Writing omits zero numbers
 * and a null or empty source, and reading resets every field to its optX default when the key is
 * absent, so omitted values come back as 0 or an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.CreativeReport;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CreativeReportJsonParser
implements JsonConverter {
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return CreativeReportJsonParser.toJson((CreativeReport) jsonModel, jSONObject);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        CreativeReportJsonParser.parseJson((CreativeReport) jsonModel, jSONObject);
    }

    /**
     * Writes llsid and creativeId as longs and score and scoreType as ints, each only when
     * non-zero; a null target is replaced by a new object, which is then returned.
     */
    private static JSONObject toJson(CreativeReport creativeReport, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (creativeReport.llsid != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), creativeReport.llsid);
        }
        if (creativeReport.creativeId != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), creativeReport.creativeId);
        }
        if (creativeReport.score != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), creativeReport.score);
        }
        if (creativeReport.scoreType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), creativeReport.scoreType);
        }
        if (creativeReport.source != null && !creativeReport.source.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), creativeReport.source);
        }
        return jSONObject;
    }

    /**
     * Leaves the model unchanged for null JSON; otherwise every field is overwritten, with absent
     * keys giving 0 or an empty string.
     */
    private static void parseJson(CreativeReport creativeReport, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        creativeReport.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
        creativeReport.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        creativeReport.score = jSONObject.optInt(StringDecoder.decode("", ""));
        creativeReport.scoreType = jSONObject.optInt(StringDecoder.decode("", ""));
        creativeReport.source = jSONObject.optString(StringDecoder.decode("", ""));
        // Maps the text "null", which optString can return for a JSON null value, to an empty
        // string, so source is never null after a read of non-null JSON.
        if (JSONObject.NULL.toString().equals(creativeReport.source)) {
            creativeReport.source = "";
        }
    }
}
