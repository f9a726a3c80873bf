/*
 * Serializes the two int values of a RewardInfo to and from JSON through JsonConverter methods
 * that cast the model. Unlike the secondary value, the primary one has its own fallback when read
 * and is always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardInfoJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseFields((RewardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((RewardInfo) model, json);
    }

    private static void parseFields(RewardInfo info, JSONObject json) {
        if (json != null) {
            // The fallback value is parsed from a string constant.
            info.primaryValue = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            info.secondaryValue = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(RewardInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Written even when 0, so a zero here survives a round trip instead of being replaced by
        // the fallback on the next read.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), info.primaryValue);
        if (info.secondaryValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.secondaryValue);
        }

        return json;
    }
}
