/*
 * Converts a WebViewFlagModel's boolean enabled and int level to and from a JSONObject. Reading
 * defaults them to false and 0, and writing leaves out those same values, so a written object
 * parses back unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.handler.flag.WebViewFlagModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewFlagJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((WebViewFlagModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((WebViewFlagModel) jsonModel, json);
    }

    private static void readFields(WebViewFlagModel webViewFlagModel, JSONObject json) {
        // A null json returns before either field is touched.
        if (json == null) {
            return;
        }
        webViewFlagModel.enabled = json.optBoolean(StringDecoder.decode("", ""));
        webViewFlagModel.level = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(WebViewFlagModel webViewFlagModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // enabled is written only when true and level only when non-zero, so false with 0 produces
        // no keys at all.
        if (webViewFlagModel.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewFlagModel.enabled);
        }
        if (webViewFlagModel.level != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewFlagModel.level);
        }
        return json;
    }
}
