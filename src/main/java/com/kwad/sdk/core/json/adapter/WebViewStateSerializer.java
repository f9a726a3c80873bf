/*
 * Copies the single enabled flag of a WebViewStateInfo between the model and a JSONObject.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewStateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        WebViewStateInfo webViewStateInfo = (WebViewStateInfo) jsonModel;
        // Without an object, the flag keeps its value. An absent or non-boolean key reads as
        // false.
        if (jsonObject == null) {
            return;
        }
        webViewStateInfo.enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        WebViewStateInfo webViewStateInfo = (WebViewStateInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written, so false and absent look the same in the JSON and both parse back
        // as false.
        if (webViewStateInfo.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewStateInfo.enabled);
        }
        return jsonObject;
    }
}
