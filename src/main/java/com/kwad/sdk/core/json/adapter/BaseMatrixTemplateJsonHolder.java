/*
 * Converts an AdMatrixInfo.BaseMatrixTemplate to and from a JSONObject through the JsonConverter
 * interface. The two public overrides cast the generic model and hand off to private static
 * helpers that hold the field logic. Reading fills templateId and renderType from keys produced by
 * StringDecoder. Writing adds only fields that differ from their defaults, so parsing the written
 * object restores the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BaseMatrixTemplateJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.BaseMatrixTemplate) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.BaseMatrixTemplate) model, json);
    }

    /**
     * A null json leaves the model untouched. Otherwise both fields are overwritten, so missing
     * keys reset templateId to "" and renderType to 0.
     */
    private static void parseFields(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate, JSONObject json) {
        if (json == null) {
            return;
        }
        baseMatrixTemplate.templateId = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(baseMatrixTemplate.templateId)) {
            baseMatrixTemplate.templateId = "";
        }
        baseMatrixTemplate.renderType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(baseMatrixTemplate.templateId == null || baseMatrixTemplate.templateId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseMatrixTemplate.templateId);
        }
        if (baseMatrixTemplate.renderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseMatrixTemplate.renderType);
        }
        return json;
    }
}
