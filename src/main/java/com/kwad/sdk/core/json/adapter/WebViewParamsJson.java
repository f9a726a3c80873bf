/*
 * Reads and writes the single params string of a WebViewParams. readJson and writeJson cast the
 * model and pass it to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.hybrid.model.WebViewParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewParamsJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        readFields((WebViewParams) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((WebViewParams) model, json);
    }

    private static void readFields(WebViewParams webViewParams, JSONObject json) {
        // A null json returns early and leaves params unchanged.
        if (json == null) {
            return;
        }
        // An absent key gives "", and a JSON null gives "null", which the next check maps to "".
        webViewParams.params = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewParams.params)) {
            webViewParams.params = "";
        }
    }

    private static JSONObject writeFields(WebViewParams webViewParams, JSONObject json) {
        // The given object is filled and returned when present, otherwise a new one is.
        JSONObject result = json == null ? new JSONObject() : json;
        String str = webViewParams.params;
        // Null or empty params add no key, so writing then reading an unset model yields "" rather
        // than null.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), webViewParams.params);
        }
        return result;
    }
}
