/*
 * Converts a WebViewCountModel's int count to and from a JSONObject, using a parsed fallback on
 * read and always writing the count.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewCountModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewCountJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((WebViewCountModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((WebViewCountModel) jsonModel, json);
    }

    private static void readFields(WebViewCountModel webViewCountModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is the decoded text parsed by the Integer constructor, which throws
        // NumberFormatException if it is not a decimal int; optInt uses it for a missing or
        // non-numeric key.
        webViewCountModel.count = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeFields(WebViewCountModel webViewCountModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The count is written even at 0, since an omitted key would read back as the fallback.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewCountModel.count);
        return json;
    }
}
