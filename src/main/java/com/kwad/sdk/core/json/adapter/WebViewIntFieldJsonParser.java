/*
 * Reads and writes the single int value of WebViewIntField. parseJson and toJson cast the model
 * and delegate to parseFields and writeFields, which use one shared key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewIntFieldJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((com.kwad.components.core.webview.bridge.model.WebViewIntField) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.bridge.model.WebViewIntField) jsonModel, json);
    }

    private static void parseFields(com.kwad.components.core.webview.bridge.model.WebViewIntField model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 if the key is missing or its value is not numeric.
        model.value = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.bridge.model.WebViewIntField model, JSONObject json) {
        if (json == null) {
            // Without a target, a fresh object is created; otherwise the given one is filled and
            // returned.
            json = new JSONObject();
        }
        int value = model.value;
        // A value of 0 is left out, since reading a missing key gives 0 anyway.
        if (value != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), value);
        }
        return json;
    }
}
