/*
 * Converts AdMatrixInfo.ActivityMiddlePageInfo to and from JSON. parseJson reads its single
 * boolean flag from a JSONObject, and toJson writes the flag into the caller's object or a new
 * one. Both entry points cast the model to that type, so passing any other JsonModel throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivityMiddlePageInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseActivityMiddlePageInfo((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildActivityMiddlePageInfoJson((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
    }

    private static void parseActivityMiddlePageInfo(AdMatrixInfo.ActivityMiddlePageInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-boolean value yields false, and a null json leaves the flag unchanged.
        info.showHeaderBar = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject buildActivityMiddlePageInfoJson(AdMatrixInfo.ActivityMiddlePageInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only true is written; false is what parsing gives for an absent key, so leaving it out
        // still round-trips.
        if (info.showHeaderBar) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.showHeaderBar);
        }

        return json;
    }
}
