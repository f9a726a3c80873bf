/*
 * Reads and writes the single boolean visible of WebViewStateParams, with parseJson and toJson
 * casting the model and delegating to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewStateParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BoolStateJsonParser implements JsonConverter {
    private static void readFields(WebViewStateParams webViewStateParams, JSONObject jSONObject) {
        // A null object leaves visible unchanged.
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false for a missing key and also accepts the strings "true" and
        // "false", ignoring case.
        webViewStateParams.visible = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(WebViewStateParams webViewStateParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, so false and an absent key both read back as false.
        if (webViewStateParams.visible) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewStateParams.visible);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((WebViewStateParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((WebViewStateParams) jsonModel, jSONObject);
    }
}
