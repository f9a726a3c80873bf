/*
 * Serializes a bridge response made of a code, a message and a nested view position. readJson and
 * writeJson cast and delegate to private static helpers. The code and message skip 0 and "" on
 * write and default to them on read. The position goes through ViewPosition.parseJson and
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.model.ViewPosition;
import com.kwad.sdk.core.webview.bridge.model.WebViewResponse;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewResponseJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        readFields((WebViewResponse) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((WebViewResponse) model, json);
    }

    private static void readFields(WebViewResponse response, JSONObject json) {
        // A null json returns early, leaving code, message and position as they were.
        if (json == null) {
            return;
        }
        response.code = json.optInt(StringDecoder.decode("", ""));
        response.message = json.optString(StringDecoder.decode("", ""));
        // A JSON null message arrives from optString as "null" and is stored as "".
        if (JSONObject.NULL.toString().equals(response.message)) {
            response.message = "";
        }
        // A fresh ViewPosition is made on every read, replacing any earlier one even when the
        // object has no position entry.
        response.viewPosition = new ViewPosition();
        response.viewPosition.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(WebViewResponse response, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // A code of 0 is not written and reads back as 0 via optInt.
        if (response.code != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.code);
        }
        String str = response.message;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), response.message);
        }
        // The position is handed over as is, with no null check; how a null position is written is
        // decided by putJsonModel.
        JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), response.viewPosition);
        return result;
    }
}
