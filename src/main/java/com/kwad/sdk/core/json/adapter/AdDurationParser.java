/*
 * Converts an AdDurationArgs model to and from JSON as a long duration and an int count, with each
 * key decoded through StringDecoder at every call. parseJson casts the model and copies the values
 * out of the object, and toJson writes them into the given object or a new one. Zero values are
 * left out on write; optLong and optInt read a missing key back as 0, so a round trip keeps them.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.ad.frequency.record.AdDurationArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdDurationParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other JsonModel is passed in.
        readFields((AdDurationArgs) jsonModel, jSONObject);
    }

    private static void readFields(AdDurationArgs args, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        args.duration = jSONObject.optLong(StringDecoder.decode("", ""));
        args.count = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdDurationArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(AdDurationArgs args, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (args.duration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), args.duration);
        }
        if (args.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), args.count);
        }
        return jSONObject;
    }
}
