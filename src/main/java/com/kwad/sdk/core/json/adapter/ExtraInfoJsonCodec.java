/*
 * Converts a WebViewResourceBody's four text fields, url, mimeType, encoding and content, to and
 * from a JSONObject. The public JsonConverter methods cast the model and delegate to private
 * static overloads. Reading turns missing keys and JSON null into empty strings. Writing omits any
 * field that is null or empty, so such fields come back as empty strings after a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.cache.model.WebViewResourceBody;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraInfoJsonCodec implements JsonConverter {
    /**
     * The cast fails with ClassCastException unless the model is a WebViewResourceBody.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((WebViewResourceBody) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebViewResourceBody) jsonModel, jsonObject);
    }

    /**
     * A null jsonObject leaves the body untouched; otherwise all four fields are overwritten, with
     * absent keys giving empty strings.
     */
    private static void parseJson(WebViewResourceBody webViewResourceBody, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewResourceBody.url = jsonObject.optString(StringDecoder.decode("", ""));
        // Compared against "null" because optString returns that text for a JSON null value, and a
        // real string "null" is blanked the same way.
        if (JSONObject.NULL.toString().equals(webViewResourceBody.url)) {
            webViewResourceBody.url = "";
        }
        webViewResourceBody.mimeType = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewResourceBody.mimeType)) {
            webViewResourceBody.mimeType = "";
        }
        webViewResourceBody.encoding = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewResourceBody.encoding)) {
            webViewResourceBody.encoding = "";
        }
        webViewResourceBody.content = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewResourceBody.content)) {
            webViewResourceBody.content = "";
        }
    }

    /**
     * Reuses jsonObject when one is given and creates one only when it is null. The content field
     * is written like the others, with no size limit applied here.
     */
    private static JSONObject toJson(WebViewResourceBody webViewResourceBody, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewResourceBody.url != null && !webViewResourceBody.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewResourceBody.url);
        }
        if (webViewResourceBody.mimeType != null && !webViewResourceBody.mimeType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewResourceBody.mimeType);
        }
        if (webViewResourceBody.encoding != null && !webViewResourceBody.encoding.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewResourceBody.encoding);
        }
        if (webViewResourceBody.content != null && !webViewResourceBody.content.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewResourceBody.content);
        }
        return jsonObject;
    }
}
