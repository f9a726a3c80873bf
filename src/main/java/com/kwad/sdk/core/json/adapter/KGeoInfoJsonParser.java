/*
 * Maps a KGeoInfo location record to and from a JSONObject, reading two doubles with optDouble and
 * two ints with optInt. The public methods cast the JsonModel and hand off to static helpers.
 * Serialization skips any field equal to zero and adds keys to the caller's object, creating a new
 * one only when null is passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KGeoInfoJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseFields((KGeoInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((KGeoInfo) model, json);
    }

    private static void parseFields(KGeoInfo info, JSONObject json) {
        if (json != null) {
            // optDouble yields NaN, not 0, when the key is missing or not a number, so an absent
            // coordinate stays NaN here.
            info.latitude = json.optDouble(StringDecoder.decode("", ""));
            info.longitude = json.optDouble(StringDecoder.decode("", ""));
            info.range = json.optInt(StringDecoder.decode("", ""));
            info.rate = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(KGeoInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (info.latitude != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.latitude);
        }

        if (info.longitude != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.longitude);
        }

        if (info.range != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.range);
        }

        if (info.rate != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.rate);
        }

        return json;
    }
}
