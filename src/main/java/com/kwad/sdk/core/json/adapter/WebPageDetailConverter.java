/*
 * Converts WebPageDetail's url, title and offline flag to and from a JSONObject. parseFields turns
 * missing or JSON-null strings into empty and a missing flag into false; toJson writes only
 * non-empty strings and a true flag. The public overrides cast the JsonModel to WebPageDetail.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.page.model.WebPageDetail;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebPageDetailConverter implements JsonConverter {
    private static void parseFields(WebPageDetail webPageDetail, JSONObject jSONObject) {
        // A null source leaves the model as it was.
        if (jSONObject == null) {
            return;
        }
        webPageDetail.url = jSONObject.optString(StringDecoder.decode("", ""));
        // org.json returns the text "null" for a JSON null, so that text is cleared to empty.
        if (JSONObject.NULL.toString().equals(webPageDetail.url)) {
            webPageDetail.url = "";
        }
        webPageDetail.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageDetail.title)) {
            webPageDetail.title = "";
        }
        // optBoolean gives false when the key is missing.
        webPageDetail.offline = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebPageDetail webPageDetail, JSONObject jSONObject) {
        // A null target gets a new object; a given one is filled in and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webPageDetail.url != null && !webPageDetail.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageDetail.url);
        }
        if (webPageDetail.title != null && !webPageDetail.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageDetail.title);
        }
        // Only true is written, so false and a missing key read back the same.
        if (webPageDetail.offline) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageDetail.offline);
        }
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((WebPageDetail) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebPageDetail) jsonModel, jSONObject);
    }
}
