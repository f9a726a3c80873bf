/*
 * Converts an AdInfo.AdTrackInfo, an integer type plus a list of strings, to and from a
 * JSONObject. parseJson and toJson cast the model and pass it to private static methods that use
 * one key for each field.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTrackInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdTrackInfo((AdInfo.AdTrackInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonAdTrackInfo((AdInfo.AdTrackInfo) jsonModel, json);
    }

    private static void parseAdTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adTrackInfo.type = json.optInt(StringDecoder.decode("", ""));
        // The list is replaced on every call, so an absent array gives an empty list.
        adTrackInfo.urls = new ArrayList<>();
        JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // An element that is not a string, including a JSON null, which opt returns as
                // JSONObject.NULL, makes the cast throw ClassCastException.
                adTrackInfo.urls.add((String) optJSONArray.opt(i));
            }
        }
    }

    private static JSONObject toJsonAdTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero type is left out and reads back as optInt's default 0.
        if (adTrackInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTrackInfo.type);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTrackInfo.urls);
        return json;
    }
}
