/*
 * Converts the single boolean flag of a WebViewBoolModel to and from a JSONObject, treating a
 * missing key the same as false.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewBoolModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewBoolJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((WebViewBoolModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((WebViewBoolModel) jsonModel, json);
    }

    private static void readFields(WebViewBoolModel webViewBoolModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false for a missing key and also accepts the strings "true" and
        // "false" in any letter case.
        webViewBoolModel.flag = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(WebViewBoolModel webViewBoolModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written, since false reads back the same from a missing key.
        if (webViewBoolModel.flag) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewBoolModel.flag);
        }
        return json;
    }
}
