/*
 * Reads and writes the templateId string of TemplateData through the JsonConverter interface,
 * casting the generic model and delegating to static helpers keyed by StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.TemplateData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateJsonParser implements JsonConverter {
    @Override
    public final void applyJson(JsonModel model, JSONObject json) {
        applyJson((TemplateData) model, json);
    }

    @Override
    public final JSONObject buildJson(JsonModel model, JSONObject json) {
        return buildJson((TemplateData) model, json);
    }

    private static void applyJson(TemplateData template, JSONObject json) {
        if (json != null) {
            template.templateId = json.optString(StringDecoder.decode("", ""));
            // When optString returns the text "null", it is reset to "" so that it matches a
            // missing key.
            if (JSONObject.NULL.toString().equals(template.templateId)) {
                template.templateId = "";
            }
        }
    }

    private static JSONObject buildJson(TemplateData template, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty or null templateId writes nothing, and parsing that output yields "" again.
        if (!(template.templateId == null || template.templateId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), template.templateId);
        }
        return json;
    }
}
