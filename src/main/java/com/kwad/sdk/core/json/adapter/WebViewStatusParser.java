/*
 * Converts a WebViewStatus.WebViewStatusInfo to and from a JSONObject with an integer status, an
 * integer errorCode and a text errorMsg. The public methods cast the model and forward it to the
 * static helpers. Defaults of 0 and empty text are left out on write and restored on read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.handler.WebViewStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStatusParser implements JsonConverter {
    private static void fromJson(WebViewStatus.WebViewStatusInfo webViewStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both integers read as 0 when their keys are absent or hold non-numeric values.
        webViewStatusInfo.status = json.optInt(StringDecoder.decode("", ""));
        webViewStatusInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
        webViewStatusInfo.errorMsg = json.optString(StringDecoder.decode("", ""));
        // A JSON null for errorMsg, or the literal text matching JSONObject.NULL.toString(),
        // becomes an empty string.
        if (JSONObject.NULL.toString().equals(webViewStatusInfo.errorMsg)) {
            webViewStatusInfo.errorMsg = "";
        }
    }

    /**
     * A non-null json argument receives the fields in place and is returned as is.
     */
    private static JSONObject toJson(WebViewStatus.WebViewStatusInfo webViewStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status or errorCode of 0 is omitted. For example, status 1 with errorCode 0 writes
        // only the status key.
        if (webViewStatusInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewStatusInfo.status);
        }
        if (webViewStatusInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewStatusInfo.errorCode);
        }
        // errorMsg is added only when non-null and non-empty.
        if (webViewStatusInfo.errorMsg != null && !webViewStatusInfo.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewStatusInfo.errorMsg);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException for a model that is not a WebViewStatusInfo.
        fromJson((WebViewStatus.WebViewStatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewStatus.WebViewStatusInfo) model, json);
    }
}
