/*
 * Copies two integer fields of an ActivityInfo between the model and a JSONObject, under keys
 * produced by StringDecoder.decode. parseJson reads them and toJson writes them back, so each call
 * reverses the other.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivityInfoSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        ActivityInfo activityInfo = (ActivityInfo) jsonModel;
        // A null object leaves the model unchanged. A missing key reads as 0 through optInt.
        if (jsonObject == null) {
            return;
        }
        activityInfo.actTypeId = jsonObject.optInt(StringDecoder.decode("", ""));
        activityInfo.sceneTypeId = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        ActivityInfo activityInfo = (ActivityInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is skipped to match the 0 that optInt gives for a missing key. So an actTypeId of 0
        // is left out and parses back as 0.
        if (activityInfo.actTypeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), activityInfo.actTypeId);
        }
        if (activityInfo.sceneTypeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), activityInfo.sceneTypeId);
        }
        return jsonObject;
    }
}
