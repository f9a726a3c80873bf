/*
 * Maps the enabled flag and int type of WebViewState to and from a JSONObject via the
 * JsonConverter interface, casting the generic model before calling static helpers keyed by
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateJsonParser2 implements JsonConverter {
    @Override
    public final void applyJson(JsonModel model, JSONObject json) {
        applyJson((WebViewState) model, json);
    }

    @Override
    public final JSONObject buildJson(JsonModel model, JSONObject json) {
        return buildJson((WebViewState) model, json);
    }

    private static void applyJson(WebViewState state, JSONObject json) {
        // Skipped for a null json; otherwise a missing key gives false or 0.
        if (json != null) {
            state.enabled = json.optBoolean(StringDecoder.decode("", ""));
            state.type = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject buildJson(WebViewState state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true and non-zero values are written, since the defaults parse back unchanged; the
        // given object is reused and a new one is made only when it is null.
        if (state.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.enabled);
        }
        if (state.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.type);
        }
        return json;
    }
}
