/*
 * Converts a cached web resource response to and from a JSONObject: status, content encoding, MIME
 * type, URL and a nested body. The scalar fields follow the usual rule of skipping 0 and empty
 * values on write and defaulting them on read. The body is handed to its own parseJson and to
 * JsonUtils.putJsonModel, so its layout is handled outside this class.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.cache.model.WebViewResourceBody;
import com.kwad.sdk.core.webview.cache.model.WebViewResourceResponse;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewResourceResponseJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel type.
        readFields((WebViewResourceResponse) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((WebViewResourceResponse) model, json);
    }

    private static void readFields(WebViewResourceResponse response, JSONObject json) {
        // A null json returns early, keeping the previous status, strings and body.
        if (json == null) {
            return;
        }
        response.status = json.optInt(StringDecoder.decode("", ""));
        response.contentEncoding = json.optString(StringDecoder.decode("", ""));
        // optString gives a JSON null as the text "null"; each string field maps that back to "".
        if (JSONObject.NULL.toString().equals(response.contentEncoding)) {
            response.contentEncoding = "";
        }
        response.mimeType = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(response.mimeType)) {
            response.mimeType = "";
        }
        response.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(response.url)) {
            response.url = "";
        }
        // A new body is created on every read and replaces any earlier one. optJSONObject yields
        // null when the key is missing or not an object, and how parseJson handles that is up to
        // WebViewResourceBody.
        response.body = new WebViewResourceBody();
        response.body.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(WebViewResourceResponse response, JSONObject json) {
        // A non-null json is written into and returned, so the caller's object changes; null
        // yields a new object.
        JSONObject result = json == null ? new JSONObject() : json;
        // A status of 0 is not written and reads back as 0 through optInt.
        if (response.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.status);
        }
        String contentEncoding = response.contentEncoding;
        if (contentEncoding != null && !contentEncoding.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.contentEncoding);
        }
        String mimeType = response.mimeType;
        if (mimeType != null && !mimeType.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.mimeType);
        }
        String url = response.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.url);
        }
        // The body is passed without a null check here; whether a null body adds a key is up to
        // putJsonModel.
        JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), response.body);
        return result;
    }
}
