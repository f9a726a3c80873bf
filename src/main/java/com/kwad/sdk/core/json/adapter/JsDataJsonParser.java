/*
 * Moves the single string field of a bridge DataMessage into and out of a JSONObject under one
 * key. Reading turns an absent key or a JSON null into an empty string, and writing adds the field
 * only when it is non-empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.data.DataMessage;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsDataJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((DataMessage) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((DataMessage) jsonModel, json);
    }

    private static void fillFromJson(DataMessage message, JSONObject json) {
        if (json == null) {
            return;
        }
        message.data = json.optString(StringDecoder.decrypt("", ""));
        // optString returns the text of JSONObject.NULL for a JSON null, so it is replaced by an
        // empty string.
        if (JSONObject.NULL.toString().equals(message.data)) {
            message.data = "";
        }
    }

    private static JSONObject toJson(DataMessage message, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (message.data != null && !message.data.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), message.data);
        }
        return json;
    }

}
