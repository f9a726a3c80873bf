/*
 * Converts WebViewInfo's url, title, integer state and params string to and from a JSONObject.
 * parseFields reads strings with optString, clearing the "null" text of a JSON null, and reads
 * state with optInt so a missing value becomes 0. toJson writes only non-empty strings and a
 * nonzero state, so a view with state 0 and empty params produces an object with url and title
 * only. The public overrides cast the JsonModel to WebViewInfo.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.model.WebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewInfoConverter implements JsonConverter {
    private static void parseFields(WebViewInfo webViewInfo, JSONObject jSONObject) {
        // A null source leaves every field as it was.
        if (jSONObject == null) {
            return;
        }
        webViewInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewInfo.url)) {
            webViewInfo.url = "";
        }
        webViewInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewInfo.title)) {
            webViewInfo.title = "";
        }
        // state is 0 when the key is missing or not numeric.
        webViewInfo.state = jSONObject.optInt(StringDecoder.decode("", ""));
        // params is kept as one string with the same "null"-to-empty rule as url and title.
        webViewInfo.params = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewInfo.params)) {
            webViewInfo.params = "";
        }
    }

    private static JSONObject toJson(WebViewInfo webViewInfo, JSONObject jSONObject) {
        // A null target gets a new object; a given one is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewInfo.url != null && !webViewInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewInfo.url);
        }
        if (webViewInfo.title != null && !webViewInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewInfo.title);
        }
        // A state of 0 is omitted, so it reads back the same as a missing state.
        if (webViewInfo.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewInfo.state);
        }
        // params is written only when non-empty.
        if (webViewInfo.params != null && !webViewInfo.params.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewInfo.params);
        }
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((WebViewInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewInfo) jsonModel, jSONObject);
    }
}
