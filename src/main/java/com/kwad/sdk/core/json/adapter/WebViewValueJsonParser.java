/*
 * Converts the single int value of a WebViewValueModel to and from a JSONObject, with 0 standing
 * for a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewValueModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewValueJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((WebViewValueModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((WebViewValueModel) jsonModel, json);
    }

    private static void readFields(WebViewValueModel webViewValueModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value can't be read as a number; a string
        // such as "12" parses to 12.
        webViewValueModel.value = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(WebViewValueModel webViewValueModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Skipping 0 loses nothing, because readFields turns a missing key back into 0.
        if (webViewValueModel.value != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewValueModel.value);
        }
        return json;
    }
}
