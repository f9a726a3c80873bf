/*
 * Converts WebPageInfo's three string fields, url, title and params, to and from a JSONObject.
 * Each is read with optString and has the "null" text of a JSON null reset to empty, and toJson
 * writes only those that are neither null nor empty. A missing key therefore becomes empty and is
 * then omitted, so a round trip keeps just the non-empty strings. The public overrides cast the
 * JsonModel to WebPageInfo.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.model.WebPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebPageInfoConverter implements JsonConverter {
    private static void parseFields(WebPageInfo webPageInfo, JSONObject jSONObject) {
        // A null source leaves all three fields unchanged.
        if (jSONObject == null) {
            return;
        }
        webPageInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        // A real string "null" is cleared too, not only a JSON null.
        if (JSONObject.NULL.toString().equals(webPageInfo.url)) {
            webPageInfo.url = "";
        }
        webPageInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageInfo.title)) {
            webPageInfo.title = "";
        }
        // params is taken as a single string; its contents are not parsed here.
        webPageInfo.params = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageInfo.params)) {
            webPageInfo.params = "";
        }
    }

    private static JSONObject toJson(WebPageInfo webPageInfo, JSONObject jSONObject) {
        // A null target gets a new object; otherwise the given one is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webPageInfo.url != null && !webPageInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.url);
        }
        if (webPageInfo.title != null && !webPageInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.title);
        }
        // params is written only when non-empty, like url and title.
        if (webPageInfo.params != null && !webPageInfo.params.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.params);
        }
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((WebPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebPageInfo) jsonModel, jSONObject);
    }
}
