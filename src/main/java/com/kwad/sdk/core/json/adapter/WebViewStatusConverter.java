/*
 * Converts the status code and the visible and paused flags of a WebViewStatusInfo between the
 * model and a JSONObject, with the public overrides casting the JsonModel and delegating to static
 * helpers. Only non-zero and true values are written, matching the 0 and false that parsing gives
 * for absent keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStatusConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((WebViewStatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewStatusInfo) jsonModel, jSONObject);
    }

    private static void parseJson(WebViewStatusInfo webViewStatusInfo, JSONObject jSONObject) {
        // A null object leaves the status and both flags unchanged.
        if (jSONObject == null) {
            return;
        }
        webViewStatusInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
        webViewStatusInfo.visible = jSONObject.optBoolean(StringDecoder.decode("", ""));
        webViewStatusInfo.paused = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebViewStatusInfo webViewStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewStatusInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewStatusInfo.status);
        }
        // A false flag is omitted, and parsing reads the absent key back as false.
        if (webViewStatusInfo.visible) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewStatusInfo.visible);
        }
        if (webViewStatusInfo.paused) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewStatusInfo.paused);
        }
        return jSONObject;
    }
}
