/*
 * Converts a KeyValueHandler.KeyValue to and from a JSONObject holding two string fields, key and
 * value. The public JsonConverter methods cast the generic model and hand it to private static
 * helpers. Reading fills both fields from the object, and writing adds only the fields that hold
 * non-empty text.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.KeyValueHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KeyValueParser implements JsonConverter {
    /**
     * A null json leaves the model untouched. Otherwise both fields are always overwritten, so
     * earlier values are lost even when the keys are absent.
     */
    private static void fromJson(KeyValueHandler.KeyValue keyValue, JSONObject json) {
        if (json == null) {
            return;
        }
        keyValue.key = json.optString(StringDecoder.decode("", ""));
        // optString gives an empty string for a missing key. A JSON null read as text equals
        // JSONObject.NULL.toString(), so it is turned into an empty string too.
        if (JSONObject.NULL.toString().equals(keyValue.key)) {
            keyValue.key = "";
        }
        keyValue.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(keyValue.value)) {
            keyValue.value = "";
        }
    }

    private static JSONObject toJson(KeyValueHandler.KeyValue keyValue, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both skipped. Reading the result back therefore yields an
        // empty string for either.
        if (keyValue.key != null && !keyValue.key.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), keyValue.key);
        }
        if (keyValue.value != null && !keyValue.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), keyValue.value);
        }
        return json;
    }

    /**
     * Casts without a check, so a model of another type throws ClassCastException.
     */
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((KeyValueHandler.KeyValue) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((KeyValueHandler.KeyValue) model, json);
    }
}
