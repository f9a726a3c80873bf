/*
 * Maps WebViewState's page state and visibility flag to and from JSON, with the JsonConverter
 * methods casting the model and handing it to static helpers that share no state.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateParser implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonmodel, JSONObject json) {
        readWebViewState((WebViewState) jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
        return writeWebViewState((WebViewState) jsonmodel, json);
    }

    private static void readWebViewState(WebViewState webviewstate, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key yields 0 for pageState and false for isVisible, while a null source leaves
        // both fields unchanged.
        webviewstate.pageState = json.optInt(StringDecoder.decode("", ""));
        webviewstate.isVisible = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeWebViewState(WebViewState webviewstate, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only non-default values are written, so a state of 0 that is not visible adds no keys,
        // and reading that output back gives the same 0 and false.
        if (webviewstate.pageState != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webviewstate.pageState);
        }
        if (webviewstate.isVisible) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webviewstate.isVisible);
        }
        return json;
    }
}
