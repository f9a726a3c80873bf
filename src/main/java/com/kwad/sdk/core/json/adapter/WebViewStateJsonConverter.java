/*
 * Maps the single integer state of a WebViewPageState to and from JSON. The value 0 is both left
 * out on write and returned on read when the key is absent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.page.model.WebViewPageState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readWebViewState((WebViewPageState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeWebViewState((WebViewPageState) jsonModel, jSONObject);
    }

    private static void readWebViewState(WebViewPageState webViewPageState, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing key or a value that cannot be read as a number, so such
        // input looks the same as state 0.
        webViewPageState.state = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeWebViewState(WebViewPageState webViewPageState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = webViewPageState.state;
        // Skipping 0 loses nothing, since the reader restores 0 for a missing key. State 5, for
        // example, is written and read back as 5.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        return jSONObject;
    }
}
