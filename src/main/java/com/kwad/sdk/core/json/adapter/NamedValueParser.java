/*
 * Converts a NamedValue to and from a JSONObject with two string fields, name and value. The
 * public JsonConverter methods cast the model and delegate to the private static helpers. Writing
 * omits empty text, and reading normalises absent or null text to an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.report.model.NamedValue;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NamedValueParser implements JsonConverter {
    /**
     * With a null json the model keeps its values. Otherwise each field is set from optString,
     * which returns an empty string when its key is missing.
     */
    private static void fromJson(NamedValue namedValue, JSONObject json) {
        if (json == null) {
            return;
        }
        namedValue.name = json.optString(StringDecoder.decode("", ""));
        // Text equal to JSONObject.NULL.toString() is stored as an empty string. This covers both
        // a JSON null and the literal word.
        if (JSONObject.NULL.toString().equals(namedValue.name)) {
            namedValue.name = "";
        }
        namedValue.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(namedValue.value)) {
            namedValue.value = "";
        }
    }

    /**
     * When json is non-null the fields go into that same instance, which is also the return value.
     */
    private static JSONObject toJson(NamedValue namedValue, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only non-null, non-empty strings are added. A model whose fields are both empty gives
        // back the passed object unchanged.
        if (namedValue.name != null && !namedValue.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), namedValue.name);
        }
        if (namedValue.value != null && !namedValue.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), namedValue.value);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((NamedValue) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((NamedValue) model, json);
    }
}
