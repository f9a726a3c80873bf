/*
 * Converts an IntTriple to and from a JSONObject under the generic JsonConverter contract: both
 * public methods cast the JsonModel and delegate to private static helpers. Reading fills all
 * three int fields, and a missing or non-numeric key becomes 0. Writing puts only non-zero fields,
 * so after a round trip a zero field and an absent key look the same.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.model.IntTriple;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class IntTripleJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not an IntTriple.
        parseFields((IntTriple) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((IntTriple) model, json);
    }

    private static void parseFields(IntTriple triple, JSONObject json) {
        if (json != null) {
            triple.first = json.optInt(StringDecoder.decode("", ""));
            triple.second = json.optInt(StringDecoder.decode("", ""));
            triple.third = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(IntTriple triple, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (triple.first != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), triple.first);
        }

        if (triple.second != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), triple.second);
        }

        if (triple.third != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), triple.third);
        }

        return json;
    }
}
