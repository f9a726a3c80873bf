/*
 * Reads and writes the single height value of WebViewElement as JSON for JsonConverter; the
 * overrides cast the model and call static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewElement;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewElementJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((WebViewElement) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((WebViewElement) model, json);
    }

    private static void parseFields(WebViewElement webViewElement, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric key gives 0, and a fractional number is truncated; for example,
        // 12.7 becomes 12.
        webViewElement.height = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(WebViewElement webViewElement, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // 0 is omitted because parsing reads a missing key back as 0. The object is returned
        // whether or not anything was added.
        if (webViewElement.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewElement.height);
        }
        return json;
    }
}
